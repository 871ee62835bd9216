/*
 * A checked exception that only wraps another throwable as its cause.
 */
package com.di.mobilesdk.exceptions;

/**
 * A property of the installed app could not be read.
 */
public class AppPropertyException extends Exception {
    public AppPropertyException(Throwable cause) {
        super(cause);
    }
}
