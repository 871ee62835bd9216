/*
 * Keeps one staged MCW transaction per signed-in user and validates withdrawal amounts against
 * that user's eligible deposit accounts. A transaction is an id, an amount and an expiry time,
 * stored through McwPrefs. Each accessor builds McwPrefs for the current user via getMcwPrefs and
 * falls back to null, 0 or false when no user id is set. stageMcwTransaction writes the three
 * keys, hasValidMcwTransaction requires all three and clears them once expired, and
 * clearMcwTransaction removes them.
 */
package app.banking;

import android.content.SharedPreferences;
import android.text.TextUtils;

import analytics.AnalyticsTracker;

import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.banking.bankinglibrary.utils.Utils;

import app.core.ServiceLocator;
import session.AppSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class McwHelper {
    /** Formats the amount and drops the last three characters of the result. */
    public static String formatWholeAmount(String amount) {
        // If formatting or trimming throws, the error is logged and the current value of amount is
        // returned. That is the input when formatAmount fails, or the untrimmed formatted text
        // when only substring fails, as on a result shorter than three characters.
        try {
            amount = NumberUtil.formatAmount(amount);
            amount = amount.substring(0, amount.length() - 3);
        } catch (Throwable th) {
            th.getMessage();
            Utils.logError();
        }
        return amount;
    }

    /**
     * Keeps deposit accounts that have an available or current balance and a non-empty plastic
     * card value; returns an empty list when no account container is registered.
     */
    public static ArrayList getEligibleAccounts() {
        ArrayList arrayList = new ArrayList();
        AccountDetailsDataContainer accountDetailsDataContainer = (AccountDetailsDataContainer) ServiceLocator.getInstance()
                .getDataContainer(AccountDetailsDataContainer.class.getName());
        List<Account> list = accountDetailsDataContainer != null ? accountDetailsDataContainer.getList() : Collections.emptyList();
        for (Account account : list) {
            if (Account.AccountCategoryEnum.DEPOSIT == account.getAccountCategoryEnum() && (account.hasAvailableBalance() || account.hasCurrentBalance()) && account.getAccountNumber() != null && !TextUtils.isEmpty(account.getAccountNumber().getPlasticCardValue())) {
                arrayList.add(account);
            }
        }
        return arrayList;
    }

    public static void clearMcwTransaction() {
        McwPrefs mcwPrefs = getMcwPrefs();
        if (mcwPrefs != null) {
            mcwPrefs.remove("KEY_MCW_ID");
            mcwPrefs.remove("KEY_MCW_AMT");
            mcwPrefs.remove("KEY_MCW_STAGED_TRANS_TIMEOUT");
        }
    }

    public static Account findAccountByIdentifier(String acctIdentifier) {
        // Searches only eligible accounts and rebuilds the list on each call; acctIdentifier must
        // be non-null, and a null result means no eligible match.
        Iterator it = ((ArrayList) getEligibleAccounts()).iterator();
        while (it.hasNext()) {
            Account account = (Account) it.next();
            if (acctIdentifier.equals(account.getAcctIdentifier())) {
                return account;
            }
        }
        return null;
    }

    public static String getMcwId() {
        McwPrefs mcwPrefs = getMcwPrefs();
        if (mcwPrefs != null) {
            return mcwPrefs.getString("KEY_MCW_ID");
        }
        return null;
    }

    public static float getMcwAmount() {
        McwPrefs mcwPrefs = getMcwPrefs();
        if (mcwPrefs != null) {
            // Returns 0.0 both when no user is signed in and when no amount is stored.
            return mcwPrefs.prefs.getFloat("KEY_MCW_AMT", 0.0f);
        }
        return 0.0f;
    }

    public static boolean hasValidMcwTransaction() {
        McwPrefs mcwPrefs = getMcwPrefs();
        if (mcwPrefs == null) {
            return false;
        }
        // All three keys must exist. If staged at time T, the stored expiry is T plus 48 hours, so
        // a check at T plus 49 hours finds it in the past: the keys are cleared, the expiry is
        // tracked and false is returned.
        boolean contains = mcwPrefs.contains("KEY_MCW_STAGED_TRANS_TIMEOUT") & mcwPrefs.contains("KEY_MCW_ID") & mcwPrefs.contains("KEY_MCW_AMT");
        if (!contains || mcwPrefs.prefs.getLong("KEY_MCW_STAGED_TRANS_TIMEOUT", Long.MAX_VALUE) >= System.currentTimeMillis()) {
            return contains;
        }
        mcwPrefs.remove("KEY_MCW_ID");
        mcwPrefs.remove("KEY_MCW_AMT");
        mcwPrefs.remove("KEY_MCW_STAGED_TRANS_TIMEOUT");
        AnalyticsTracker.trackState(IfsAppState.MCW_TRANSACTION_EXPIRED);
        return false;
    }

    public static McwPrefs getMcwPrefs() {
        String currentUserId = AppSession.currentUserId();
        if (!TextUtils.isEmpty(currentUserId)) {
            // A fresh McwPrefs on each call, scoped to the current user id, so a transaction
            // staged for one user is not read for another.
            return new McwPrefs(currentUserId);
        }
        return null;
    }

    public static boolean stageMcwTransaction(float amount, String mcwId) {
        McwPrefs mcwPrefs = getMcwPrefs();
        boolean staged = true;
        // Rejects a missing user, an empty id, and amounts that are zero, negative or NaN (!(0 <
        // NaN) is true); nothing is written in those cases.
        if (mcwPrefs == null || TextUtils.isEmpty(mcwId) || !(0.0f < amount)) {
            staged = false;
        } else {
            // The staged transaction expires 48 hours from now
            long currentTimeMillis = System.currentTimeMillis() + 48 * 3600000L;
            // Each value is committed synchronously before the next, expiry first;
            // hasValidMcwTransaction needs all three keys, so it only passes once every write has
            // landed.
            SharedPreferences sharedPreferences = mcwPrefs.prefs;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong("KEY_MCW_STAGED_TRANS_TIMEOUT", currentTimeMillis);
            edit.commit();
            mcwPrefs.putString("KEY_MCW_ID", mcwId);
            SharedPreferences.Editor edit2 = sharedPreferences.edit();
            edit2.putFloat("KEY_MCW_AMT", amount);
            edit2.commit();
        }
        return staged;
    }

    /**
     * Returns 1 for zero, 2 below 20 (negatives included), 3 above maxAmount, 6 when the
     * identifier is empty or names no eligible account, 5 when funds are short or the balance
     * can't be parsed, 4 when the amount is not a whole multiple of 20, and 0 when valid. The
     * checks run in that order, so an amount of 0 yields 1, not 2.
     */
    public static int validateMcwAmount(final float amount, final String acctIdentifier, final float maxAmount) {
        boolean hasFunds = true;
        if (0.0f == amount) {
            return 1;
        }
        if (20.0f > amount) {
            return 2;
        }
        if (maxAmount < amount) {
            return 3;
        }
        if (!TextUtils.isEmpty(acctIdentifier) && findAccountByIdentifier(acctIdentifier) != null) {
            boolean isEmpty = TextUtils.isEmpty(acctIdentifier);
            if (!isEmpty || !(0.0f < amount)) {
                Account account = findAccountByIdentifier(acctIdentifier);
                if (account != null) {
                    String availableBalance = account.getAvailableBalance();
                    // Uses the available balance unless it is null, empty or "0.00"; in those
                    // cases the current balance is compared instead.
                    String balance = (availableBalance == null || TextUtils.isEmpty(availableBalance) || availableBalance.equals("0.00")) ? account.getCurrentBalance() : availableBalance;
                    try {
                        if (!(NumberUtil.parseAmount(balance) >= amount)) {
                            hasFunds = false;
                        }
                    } catch (Throwable th) {
                        th.getMessage();
                        Utils.logError();
                        hasFunds = false;
                    }
                } else {
                    hasFunds = false;
                }
            } else {
                hasFunds = false;
            }
            if (!hasFunds) {
                return 5;
            }
            // The amount has to be a whole multiple of 20
            float multiples = amount / 20.0f;
            // Example: 50 gives 2.5, which rounds to 3, so 4 is returned; 60 gives exactly 3.0 and
            // returns 0.
            return !(0.0f < multiples) || Math.round(multiples) != multiples ? 4 : 0;
        }
        return 6;
    }
}
