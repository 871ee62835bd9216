/*
 * Contract for a screen that closes its dialog and acts on an action code.
 */
package screens;

/**
 * A screen that shows dialogs and acts on their buttons.
 */
public interface DialogHost {
    void dismissDialog();

    void handleAction(int action);
}
