package androidx.appcompat.app;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.utils.Utils;

/**
 * Provides the bank server address the bank API is created for.
 */
public final class t_2 {
    public static String u() {
        return Utils.getString(R.string.bank_server_url);
    }
}
