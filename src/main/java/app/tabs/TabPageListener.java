package app.tabs;

/**
 * Listens to the tab pages of a TabPageFactory.
 */
public interface TabPageListener {
}
