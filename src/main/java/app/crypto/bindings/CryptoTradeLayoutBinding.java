/*
 * Inflates the trade layout and exposes its ViewPager2 and TabLayout. inflate attaches the new
 * root to parent and requires the root to be a LinearLayout. It then resolves pager and then
 * tab_layout, throwing a NullPointerException that names the first one missing.
 */
package app.crypto.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.banking.nydig.R;
import com.google.android.material.tabs.TabLayout;

public final class CryptoTradeLayoutBinding {

    @NonNull public final ViewPager2 pager;

    @NonNull public final TabLayout tabLayout;

    public CryptoTradeLayoutBinding(@NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static CryptoTradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.view_crypto_trade, parent, false);
        parent.addView(rootView);
        // The root view must be a LinearLayout.
        LinearLayout rootLayout = (LinearLayout) rootView;
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            return new CryptoTradeLayoutBinding(pager, tabLayout);
        }
        // Example: if pager exists but tab_layout does not, id still holds R.id.tab_layout and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
