/*
 * Carries one int, the chosen button's action, from the error dialog to event bus subscribers.
 */
package com.banking.bankinglibrary.events;

/**
 * Posted on the event bus when the user confirms an error dialog; action tells which button.
 */
public class DialogConfirmationEvent {
    public int action;

    public DialogConfirmationEvent(int action) {
        this.action = action;
    }
}
