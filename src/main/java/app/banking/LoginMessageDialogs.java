/*
 * Shows the login message of the day in a dialog that only its close button dismisses, reading the
 * text from whichever configuration source is enabled. showLoginMessageDialog renders the
 * current-locale message as HTML with tappable links. isMessageOfTheDayChanged compares the
 * default-locale message with the copy kept under "MESSAGE_OF_THE_DAY" in PreferenceStore.
 */
package app.banking;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Pair;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration;
import com.banking.bankinglibrary.utils.Utils;

import java.util.HashMap;
import java.util.Set;

public final class LoginMessageDialogs {
    public static void showLoginMessageDialog(FragmentActivity context, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Flag 0 is the legacy HTML parsing mode.
        CharSequence fromHtml = Html.fromHtml(getLoginMessage(false), 0);
        SpannableString spannableString;
        if (fromHtml == null) {
            spannableString = new SpannableString("");
        } else {
            spannableString = new SpannableString(fromHtml);
            // Records each HTML link span with its start and end so it can be restored after
            // Linkify runs.
            HashMap hashMap = new HashMap();
            URLSpan[] urlSpans = (URLSpan[]) spannableString.getSpans(0, fromHtml.length(), URLSpan.class);
            if (urlSpans != null) {
                for (URLSpan urlSpan : urlSpans) {
                    hashMap.put(urlSpan, new Pair(Integer.valueOf(spannableString.getSpanStart(urlSpan)), Integer.valueOf(spannableString.getSpanEnd(urlSpan))));
                }
            }
            // Mask 15 is Linkify.ALL: web URLs, email addresses, phone numbers and map addresses
            // in the plain text become links.
            Linkify.addLinks(spannableString, 15);
            // Linkify drops the existing links, so the ones from the HTML are put back
            for (URLSpan urlSpan : (Set<URLSpan>) hashMap.keySet()) {
                spannableString.setSpan(urlSpan, ((Integer) ((Pair) hashMap.get(urlSpan)).first).intValue(), ((Integer) ((Pair) hashMap.get(urlSpan)).second).intValue(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        builder.setMessage(spannableString);
        // Back presses and outside touches are ignored, so the dialog closes only through the
        // close button, which calls the caller's listener.
        builder.setCancelable(false);
        builder.setNegativeButton(Utils.getString(R.string.close), onClickListener);
        Dialog create = builder.create();
        create.setCanceledOnTouchOutside(false);
        // The message TextView is only found after show() has built the dialog's views, so the
        // settings below are applied afterwards. LinkMovementMethod is what makes the spans
        // respond to taps, and 1.5 is the line-spacing multiplier.
        create.show();
        ((TextView) create.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) create.findViewById(android.R.id.message)).setLineSpacing(0.0f, 1.5f);
        create.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static boolean isMessageOfTheDayChanged() {
        // Compares against the default-locale text, so switching the app language alone does not
        // count as a change. A missing stored value compares as "", and a null message counts as
        // changed.
        return !PreferenceStore.getStringOr("MESSAGE_OF_THE_DAY", "").equals(getLoginMessage(true));
    }

    /**
     * With login-page configuration enabled, returns the default-locale or current-locale entry,
     * or "" when that configuration is absent. Otherwise returns the institution configuration's
     * message of the day.
     */
    public static String getLoginMessage(boolean useEngLocale) {
        String message = "";
        if (Utils.isLoginPageConfigEnabled()) {
            LoginPageConfiguration loginPageConfiguration = ConfigRegistry.get(LoginPageConfiguration.class);
            if (loginPageConfiguration != null) {
                message = useEngLocale ? loginPageConfiguration.getLoginMessageMap().getStringForDefaultLocale() : loginPageConfiguration.getLoginMessageMap().getStringForLocale(Utils.getLocale());
            }
        } else {
            message = ConfigRegistry.get(FISpecificConfiguration.class).getMessageOfTheDay();
        }
        return message;
    }
}
