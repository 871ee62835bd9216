/*
 * Holds the Action enum; back and dismiss are the only choices offered.
 */
package com.banking.bankinglibrary.components.errorhandler;

/**
 * The state of an error shown to the user.
 */
public class ErrorStatus {

    /** The actions the user can take on an error. */
    public enum Action {
        BACK,
        DISMISS
    }
}
