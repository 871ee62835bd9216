/*
 * Checked, message-only, and distinct from java.lang.SecurityException, which is unchecked.
 */
package com.di.mobilesdk.exceptions;

/**
 * Raised when the secure storage of login data fails.
 */
public class SecurityException extends Exception {
    public SecurityException(String message) {
        super(message);
    }
}
