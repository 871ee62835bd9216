/*
 * Holds typed references to the views of the crypto balance layout and builds them by inflating
 * that layout. inflate creates the root without attaching it, adds it to parent, then looks up
 * each required ID in a fixed order. The first ID that finds no view stops the lookups and is
 * reported by its resource name in a NullPointerException. The fields hold the root, the two
 * balance texts, the portfolio title and the info icon.
 */
package app.crypto.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.banking.nydig.R;

public final class CryptoBalanceLayoutBinding {

    /**
     * The inflated root; inflate casts it to RelativeLayout, so the layout's top element must be
     * one.
     */
    @NonNull public final RelativeLayout rootLayout;

    @NonNull public final TextView bitcoinBalanceText;

    @NonNull public final ImageView infoIcon;

    @NonNull public final TextView portfolioBalanceTitle;

    @NonNull public final TextView usdBalanceText;

    /**
     * Stores the given views with no checks; inflate is the usual caller and passes views it has
     * already checked for null.
     */
    public CryptoBalanceLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView bitcoinBalanceText,
            @NonNull ImageView infoIcon,
            @NonNull TextView portfolioBalanceTitle,
            @NonNull TextView usdBalanceText) {
        this.rootLayout = rootView;
        this.bitcoinBalanceText = bitcoinBalanceText;
        this.infoIcon = infoIcon;
        this.portfolioBalanceTitle = portfolioBalanceTitle;
        this.usdBalanceText = usdBalanceText;
    }

    @NonNull
    public static CryptoBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // attachToRoot is false, so the call returns the layout's own root rather than parent,
        // which the cast and lookups below need; the next line attaches it.
        View rootView = inflater.inflate(R.layout.view_crypto_balance, parent, false);
        parent.addView(rootView);
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Any break leaves this block with id naming the view that was not found; the success path
        // returns inside, so the code after the block runs only on a miss.
        missingId: {
            id = R.id.balance_header;
            ConstraintLayout balanceHeader = (ConstraintLayout) rootView.findViewById(id);
            if (balanceHeader == null) {
                break missingId;
            }

            // A missing header above also fails the call, even though no field keeps it; lookups
            // stop at the first miss, so only one ID is ever reported.
            id = R.id.bitcoin_balance_textview;
            TextView bitcoinBalanceText = (TextView) rootView.findViewById(id);
            if (bitcoinBalanceText == null) {
                break missingId;
            }

            id = R.id.bitcoin_icon;
            ImageView bitcoinIcon = (ImageView) rootView.findViewById(id);
            if (bitcoinIcon == null) {
                break missingId;
            }

            id = R.id.info_icon;
            ImageView infoIcon = (ImageView) rootView.findViewById(id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.portfolio_balance_title;
            TextView portfolioBalanceTitle = (TextView) rootView.findViewById(id);
            if (portfolioBalanceTitle == null) {
                break missingId;
            }

            id = R.id.usd_balance_textview;
            TextView usdBalanceText = (TextView) rootView.findViewById(id);
            if (usdBalanceText == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view; a root of another type throws
            // ClassCastException here instead.
            return new CryptoBalanceLayoutBinding((RelativeLayout) rootView, bitcoinBalanceText,
                    infoIcon, portfolioBalanceTitle, usdBalanceText);
        }
        // Example: if info_icon is absent, id still holds R.id.info_icon and the message ends with
        // its full name in the form package:id/info_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
