/*
 * Watches global layout passes of one view and turns the space hidden below its visible frame into
 * shown or hidden keyboard callbacks. register must be called for any callbacks to arrive. The
 * shown flag starts false and is shared by every registered layout listener, so a listener is
 * called only when the state flips.
 */
package helpers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard opens or closes over a view, from the view's visible
 * height.
 */
public class KeyboardVisibilityObserver {
    public interface Listener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    private final View view;
    private boolean shown;

    public KeyboardVisibilityObserver(View view) {
        this.view = view;
    }

    public void register(final Listener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                view.getWindowVisibleDisplayFrame(visible);
                int screenHeight = view.getRootView().getHeight();
                // Height of the screen lying below the visible frame; for example a 2000-pixel
                // root with a visible bottom of 1200 gives 800.
                int keyboardHeight = screenHeight - visible.bottom;
                // A keyboard covers more than 15% of the screen; less is a system bar.
                boolean nowShown = keyboardHeight > screenHeight * 0.15;
                // Reports only changes: with 800 against a 300 threshold the first pass calls
                // onKeyboardShown(800), and later passes stay silent until the height drops to 300
                // or less.
                if (nowShown != shown) {
                    shown = nowShown;
                    if (nowShown) {
                        listener.onKeyboardShown(keyboardHeight);
                    } else {
                        listener.onKeyboardHidden();
                    }
                }
            }
        });
    }
}
