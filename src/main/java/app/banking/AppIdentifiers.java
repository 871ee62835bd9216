/*
 * Derives a product name string from two flags: whether the session is a business one and whether
 * the device is a tablet. Both methods compute it the same way, so they always return the same
 * string.
 */
package app.banking;

import app.core.ServiceLocator;

/**
 * Contains Application ID's
 */
public final class AppIdentifiers
{
    /**
     * product name of the application
     */
    public static final String getAppName()
    {
        int bizState = ServiceLocator.getInstance().isBusiness ? 2 : 0;
        // appKind packs both flags: business adds 2 and tablet adds 1, giving 0 to 3. A business
        // phone gives 2 and maps to the Biz name, while 0 falls through to the default.
        int appKind = bizState + (DeviceType.isTablet() ? 1 : 0);
        String logging = "AndroidBankingApp";
        return (appKind == 1) ? "AndroidTabletBankingApp" : (appKind == 2) ? "AndroidBizBankingApp" : (appKind == 3) ? "AndroidTabBizBankingApp" : logging;
    }

    /**
     * product name of the application
     */
    public static final String getAppType()
    {
        // Same computation as getAppName, step for step.
        int bizState = ServiceLocator.getInstance().isBusiness ? 2 : 0;
        int appKind = bizState + (DeviceType.isTablet() ? 1 : 0);
        String logging = "AndroidBankingApp";
        return (appKind == 1) ? "AndroidTabletBankingApp" : (appKind == 2) ? "AndroidBizBankingApp" : (appKind == 3) ? "AndroidTabBizBankingApp" : logging;
    }
}
