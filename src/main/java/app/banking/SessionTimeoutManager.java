/*
 * Tracks user idleness so a session can end after a configured number of minutes. A one-shot
 * 30-second Timer adds to idleElapsed on each tick and calls the listener with event 1 once the
 * total passes timeoutMs. checkTimeout adds the time since lastInteraction to the same total and
 * reports expiry directly. The state lives in one lazily created shared instance that both the
 * timer thread and callers read and write.
 */
package app.banking;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import screens.SessionListener;

public final class SessionTimeoutManager {
    /**
     * Resource values are in minutes; for example, 5 becomes 5 * 1000 * 60 = 300000 ms.
     */
    public static final int DEFAULT_TIMEOUT_MS = Utils.getInteger(R.integer.session_time_out) * 1000 * 60;
    public static final int MFA_TIMEOUT_MS = Utils.getInteger(R.integer.mfa_session_time_out) * 1000 * 60;
    public static SessionTimeoutManager instance;
    public long lastInteraction;
    public SessionListener listener;
    public long idleElapsed = 0;
    public Timer timer = null;
    public int timeoutMs = DEFAULT_TIMEOUT_MS;

    public static SessionTimeoutManager getInstance() {
        if (instance == null) {
            instance = new SessionTimeoutManager();
        }
        return instance;
    }

    public final boolean checkTimeout(long now) {
        // Example: lastInteraction 100000, now 160000 and idleElapsed 30000 give 60000 + 30000 =
        // 90000 ms.
        long elapsed = (now - this.lastInteraction) + this.idleElapsed;
        this.lastInteraction = 0L;
        if (elapsed > this.timeoutMs) {
            this.lastInteraction = 0L;
            this.idleElapsed = 0L;
            return true;
        }
        // Below the limit, the timer restarts and the combined total becomes the new idle count.
        restartTimer();
        this.idleElapsed = elapsed;
        return false;
    }

    public final synchronized void restartTimer() {
        cancelTimer();
        scheduleTimer();
    }

    public final synchronized void resetIdle() {
        this.idleElapsed = 0;
    }

    // Ticks every 30 seconds, adding to the idle time until the timeout is passed.
    public final void scheduleTimer() {
        // Nothing is scheduled while a timer exists, so callers restart through restartTimer,
        // which cancels first.
        if (this.timer == null) {
            Timer timer = new Timer();
            this.timer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    SessionTimeoutManager sessionTimeoutManager = SessionTimeoutManager.this;
                    long idleElapsed = sessionTimeoutManager.idleElapsed;
                    long timeoutMs = sessionTimeoutManager.timeoutMs;
                    // The check is strictly greater, so a tick that finds exactly timeoutMs still
                    // adds one more interval before expiry.
                    if (idleElapsed > timeoutMs) {
                        sessionTimeoutManager.idleElapsed = 0L;
                        SessionListener sessionListener = sessionTimeoutManager.listener;
                        if (sessionListener != null) {
                            sessionListener.onSessionEvent(1);
                            return;
                        }
                        return;
                    }
                    // Each Timer runs this task only once, so a fresh timer is scheduled after
                    // 30000 ms are added.
                    sessionTimeoutManager.idleElapsed = idleElapsed + 30000;
                    sessionTimeoutManager.restartTimer();
                }
            }, 30000L);
        }
    }

    /**
     * A cancelled Timer cannot be reused, so the field is cleared to let scheduleTimer create a
     * new one.
     */
    public final void cancelTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
    }
}
