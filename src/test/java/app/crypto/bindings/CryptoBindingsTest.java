/*
 * Verifies the view binding classes of the crypto screens. inflate with a parent attaches each
 * layout and exposes the same view objects that the parent finds by id. bind wraps a view that is
 * already inflated, and bind on a view lacking a required child throws with the missing id in the
 * message.
 */
package app.crypto.bindings;

import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.banking.nydig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CryptoBindingsTest {
    /** Each factory inflates its layout into the parent (or binds it) with its views; a missing view is named. */
    @Test
    public void bindingsTakeTheirLayoutsViews() {
        // The AppCompat theme wrapped around the application lets the AppCompat and Material
        // widgets in these layouts inflate.
        var inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light));
        var parent = new FrameLayout(inflater.getContext());
        assertSame(CryptoBalanceLayoutBinding.inflate(inflater, parent).usdBalanceText, parent.findViewById(R.id.usd_balance_textview));
        assertSame(CryptoRegistrationLayoutBinding.inflate(inflater, parent).radioNo2, parent.findViewById(R.id.radio_no2));
        assertSame(CryptoTradeLayoutBinding.inflate(inflater, parent).tabLayout, parent.findViewById(R.id.tab_layout));
        // Three children show that each inflate attached its root to the parent.
        assertEquals(3, parent.getChildCount());
        // With attachToRoot false these roots are only bound, so the child count stays at 3.
        ToolbarBinding.bind(inflater.inflate(R.layout.toolbar, parent, false));
        ShimmerLayoutBinding.bind(inflater.inflate(R.layout.shimmer_layout, parent, false));
        try {
            ToolbarBinding.bind(parent);
            fail();
        } catch (NullPointerException e) {
            // The message is checked by its ending, which is the resource name of the missing
            // view.
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/crypto_toolbar"));
        }
    }
}
