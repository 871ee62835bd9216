/*
 * A NavItem whose single icon serves as both the main and the alternate icon.
 */
package app.banking;

/**
 * An entry of the login screen's menu (locations, sign-up, more).
 */
public class MenuEntry extends NavItem {
    public MenuEntry(int iconRes, int titleRes, int id) {
        super(iconRes, titleRes, id);
    }
}
