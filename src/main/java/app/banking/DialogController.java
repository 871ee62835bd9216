/*
 * A mutable holder for the DialogHost that dialog listeners act on.
 */
package app.banking;

import screens.DialogHost;

/**
 * Holds the screen that shows the current dialog; the dialog's button listeners act on it.
 */
public class DialogController {
    public DialogHost host;
}
