/*
 * Touch listener for the login scroll area that tracks a press with a shared AtomicBoolean and a
 * Handler.
 */
package com.banking.bankinglibrary.activities;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoginScrollTouchListener implements View.OnTouchListener {
    public final LoginActivity activity;
    public final View anchorView;
    public final AtomicBoolean pressed;
    public final Handler handler;

    public LoginScrollTouchListener(LoginActivity loginActivity, View view, AtomicBoolean atomicBoolean, Handler handler) {
        activity = loginActivity;
        this.anchorView = view;
        this.pressed = atomicBoolean;
        this.handler = handler;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LoginActivity loginActivity = activity;
        loginActivity.getClass();
        int action = motionEvent.getAction();
        // Up and cancel post the runnable 300 ms later and set pressed. Move and scroll compare
        // heights, and other actions are ignored. False is always returned, so the view still
        // handles every event.
        if (action != MotionEvent.ACTION_UP) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (action != MotionEvent.ACTION_CANCEL) {
                    if (action != MotionEvent.ACTION_SCROLL) {
                        return false;
                    }
                } else {
                    this.handler.postDelayed(new DeferredRunnable(this.activity, this.pressed, 0), 300L);
                    // pressed is set after posting, so a move arriving within the 300 ms delay
                    // sees it true and can cancel the pending runnable.
                    this.pressed.set(true);
                    return false;
                }
            }
            LoginActivity loginActivity2 = this.activity;
            if (loginActivity2.loginScrollView.getHeight() < this.anchorView.getHeight()) {
                if (this.pressed.get()) {
                    this.pressed.set(false);
                    // A null token removes every pending callback and message on this handler, not
                    // only the DeferredRunnable posted here.
                    this.handler.removeCallbacksAndMessages(null);
                }
                // Quick balance is blocked whether or not a press was pending.
                loginActivity2.quickBalanceBlocked = true;
                return false;
            }
            // Once the scroll view is at least as tall as the anchor, the listener removes itself
            // and later touches skip all of this.
            loginActivity2.loginScrollView.setOnTouchListener(null);
            return false;
        }
        this.handler.postDelayed(new DeferredRunnable(this.activity, this.pressed, 0), 300L);
        this.pressed.set(true);
        return false;
    }
}
