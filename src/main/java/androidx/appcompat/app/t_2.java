package androidx.appcompat.app;

import com.banking.bankinglibrary.services.NetworkService;

/**
 * Provides the bank server address the bank API is created for: the one NetworkService talks to.
 */
public final class t_2 {
    public static String u() {
        return NetworkService.baseUrl();
    }
}
