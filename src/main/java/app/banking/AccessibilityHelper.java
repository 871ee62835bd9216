/*
 * Formats amounts for spoken output and sends screen-reader announcements. formatCurrency
 * reformats an amount through Utils. The other two methods each look up the system accessibility
 * service and check that it is enabled before reporting a result or sending anything.
 */
package app.banking;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.DepositInsuranceTextFormatter;
import com.banking.bankinglibrary.utils.Utils;

public final class AccessibilityHelper {
    @TargetApi(9)
    public static String formatCurrency(String amount) {
        String formatted = Utils.formatAmount(amount);
        if (!TextUtils.isEmpty(formatted)) {
            String currencySymbol = Utils.getCurrencySymbol();
            // Moves a leading minus sign behind the currency symbol.
            if (formatted.indexOf(currencySymbol) == 1 && formatted.indexOf("-") == 0) {
                // The builder is seeded from the currency symbol and the minus sign, and
                // substring(2) drops the original two leading characters, so the digits follow the
                // new prefix only once.
                StringBuilder writeTo = DepositInsuranceTextFormatter.newBuilder(currencySymbol, "-");
                writeTo.append(formatted.substring(2));
                formatted = writeTo.toString();
            }
            // The result is formatted again and compared with "$0.00", so a zero amount comes back
            // as the zero_dollars string resource instead of digits.
            if (Utils.formatAmount(formatted).equals("$0.00")) {
                return Utils.getString(R.string.zero_dollars);
            }
            return formatted;
        }
        // Empty formatter output gives an empty string, never null.
        return "";
    }

    public static boolean isAccessibilityEnabled(Context context) {
        // "accessibility" is the value of Context.ACCESSIBILITY_SERVICE; a null manager is treated
        // as disabled.
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
        if (accessibilityManager != null) {
            return accessibilityManager.isEnabled();
        }
        return false;
    }

    public static void announce(Context context, String message) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
        // Nothing is sent when the service is missing or off or when the message is null, so
        // callers need no checks of their own.
        if (accessibilityManager != null && accessibilityManager.isEnabled() && message != null) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.getText().add(message);
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }
}
