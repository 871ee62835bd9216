/*
 * Holds only the listener interface; the chosen action arrives as an ErrorStatus.Action value.
 */
package com.banking.bankinglibrary.components.errorhandler;

/**
 * Shows an error to the user; the screen that raised it hears which action was chosen.
 */
public class ErrorHandler {

    /** Told the action the user chose on the error. */
    public interface ErrorHandlerListener {
        void onAction(ErrorStatus.Action action);
    }
}
