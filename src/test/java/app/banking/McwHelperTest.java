/*
 * Tests McwHelper against account details put into ServiceLocator before each test: five accounts
 * that differ in category, balance and card number. It covers which accounts are eligible and the
 * validation code for an amount and account. It also covers a staged transaction kept per user,
 * with a 48-hour timeout that is logged once to analytics when it expires.
 */
package app.banking;

import static org.junit.Assert.*;

import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.common.Account;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.AnalyticsTracker;
import app.core.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class McwHelperTest {
    /**
     * Shared singleton: the user name and data containers set here are what McwHelper reads.
     */
    private final ServiceLocator locator = ServiceLocator.getInstance();

    @Before
    public void accounts() {
        locator.userName = "alice";
        // Gson accepts the unquoted names here. nocard has an empty card number, loan has no
        // category and nobalance has no balance.
        locator.putDataContainer(new Gson().fromJson("{accounts:["
                + "{acctIdentifier:chk,accountCategory:DEPOSIT,availableBalance:'100.00',accountNumber:{mPlasticCardValue:'4111'}},"
                + "{acctIdentifier:sav,accountCategory:DEPOSIT,availableBalance:'0.00',currentBalance:'60.00',accountNumber:{mPlasticCardValue:'4222'}},"
                + "{acctIdentifier:nocard,accountCategory:DEPOSIT,availableBalance:'500.00',accountNumber:{mPlasticCardValue:''}},"
                + "{acctIdentifier:loan,availableBalance:'900.00',accountNumber:{mPlasticCardValue:'4333'}},"
                + "{acctIdentifier:nobalance,accountCategory:DEPOSIT,accountNumber:{mPlasticCardValue:'4444'}}]}", AccountDetailsDataContainer.class));
    }

    /** Deposit accounts with a balance and a card, from the account details in the data store. */
    @Test
    public void eligibleAccountsComeFromTheDataStore() {
        List<String> ids = new ArrayList<>();
        for (Object account : McwHelper.getEligibleAccounts()) ids.add(((Account) account).getAcctIdentifier());
        // Only two accounts pass; sav qualifies although its available balance is 0.00.
        assertEquals(Arrays.asList("chk", "sav"), ids);
        // An account that is in the store but has no card is not found.
        assertNull(McwHelper.findAccountByIdentifier("nocard"));
        // Cents are dropped, not rounded: 1234.56 gives 1,234.
        assertEquals("1,234", McwHelper.formatWholeAmount("1234.56"));
        locator.remove(AccountDetailsDataContainer.class.getName());
        // With the container removed there are no accounts at all.
        assertTrue(McwHelper.getEligibleAccounts().isEmpty());
    }

    /** Written order: 1 zero, 2 under 20, 3 over max, 6 account, 5 funds ("0.00" available uses current), 4 multiple of 20, 0. */
    @Test
    public void validationCodesInWrittenOrder() {
        float[] amounts = {0, 10, 520, 40, 40, 110, 80, 50, 100, 60};
        String[] accounts = {"", "", "nocard", "", "nocard", "chk", "sav", "chk", "chk", "sav"};
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < amounts.length; i++) codes.append(McwHelper.validateMcwAmount(amounts[i], accounts[i], 500f));
        // Traced pairs: 0 gives 1 and 10 gives 2. 520 on nocard gives 3, so the maximum is checked
        // before the account. 40 on an empty or cardless id gives 6. 110 on chk gives 5 though it
        // is not a multiple of 20, so funds are checked first. 80 on sav exceeds its 60 current
        // balance and gives 5. 50 on chk gives 4. 100 on chk and 60 on sav pass with 0.
        assertEquals("1236655400", codes.toString());
    }

    /** Staged per user for 48 hours, then expired once, with its analytics event. */
    @Test
    public void stagedTransactionExpiresAfter48Hours() {
        AnalyticsTracker.enabled = true;
        // Analytics is on, so the expiry event shows in the log under the analytics tag.
        AnalyticsTracker.initFirebase(RuntimeEnvironment.getApplication());
        // A zero amount and an empty id are both refused.
        assertFalse(McwHelper.stageMcwTransaction(0f, "mcw-1") || McwHelper.stageMcwTransaction(60f, ""));
        long due = System.currentTimeMillis() + 48 * 3600000L;
        assertTrue(McwHelper.stageMcwTransaction(60f, "mcw-1"));
        // The timeout is stored 48 h ahead, within 1 s of the due time computed just before.
        assertEquals(due, McwHelper.getMcwPrefs().prefs.getLong("KEY_MCW_STAGED_TRANS_TIMEOUT", 0), 1000);
        assertTrue(McwHelper.hasValidMcwTransaction());
        assertEquals("mcw-1 60.0", McwHelper.getMcwId() + " " + McwHelper.getMcwAmount());
        locator.userName = "bob";
        // Another user sees no transaction, so staging is per user.
        assertFalse(McwHelper.hasValidMcwTransaction());
        locator.userName = null;
        // With no user, nothing can be staged or found.
        assertFalse(McwHelper.stageMcwTransaction(60f, "mcw-2") || McwHelper.hasValidMcwTransaction());

        locator.userName = "alice";
        McwHelper.getMcwPrefs().prefs.edit().putLong("KEY_MCW_STAGED_TRANS_TIMEOUT", System.currentTimeMillis() - 1).commit();
        // Checked twice after expiry: both calls are false, and below only one expiry event is
        // logged.
        assertFalse(McwHelper.hasValidMcwTransaction() || McwHelper.hasValidMcwTransaction());
        assertNull(McwHelper.getMcwId());
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(l -> l.msg.contains("MCW_TRANSACTION_EXPIRED")).count());
        assertTrue(McwHelper.stageMcwTransaction(40f, "mcw-3"));
        McwHelper.clearMcwTransaction();
        assertFalse(McwHelper.hasValidMcwTransaction());
    }
}
