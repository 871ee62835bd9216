/*
 * Session events that an implementer must handle, in four callbacks.
 */
package app.session;

public interface SessionCallback {
    void onSessionExpired();

    void refreshSession();

    void getCryptoCurrencyUser();

    void clearSession();
}
