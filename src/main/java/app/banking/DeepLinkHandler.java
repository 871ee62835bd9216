/*
 * Routes a quick-link URI to an in-app destination. handleDeepLink first checks the path shape
 * with isQuickLinkUri and pulls out the destination. It then either matches the destination
 * against the fixed navigationTargets table or looks it up by name in NavigationManager. Each
 * outcome records analytics through AppSession's static calls and ends in a log request whose
 * listener (ItemNavigationListener, NamedNavigationListener or NoOpNetworkListener) receives the
 * result. Links with no destination are tracked as unknown and passed to
 * DeepLinkUtils.handleInvalidLink.
 */
package app.banking;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.banking.bankinglibrary.analytics.IfsAppParameter;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.JSON.navigation.item.Item;
import com.banking.bankinglibrary.model.request.beans.GlobalLogInfoObj;
import com.banking.bankinglibrary.navigation.NavigationManager;
import com.banking.bankinglibrary.navigation.StaticNavigationItem;
import com.banking.bankinglibrary.utils.Utils;

import collection.NavigationItemMap;
import session.AppSession;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;

public final class DeepLinkHandler {
    /**
     * Keys are lowercase and lookups lowercase the destination first, so "Accounts" and "ACCOUNTS"
     * both hit the ACCOUNTS entry.
     */
    public static final NavigationItemMap<String, StaticNavigationItem> navigationTargets = new NavigationItemMap<String, StaticNavigationItem>() {
        {
            put("accounts", StaticNavigationItem.ACCOUNTS);
            put("transfers", StaticNavigationItem.TRANSFERS);
            put("billpay", StaticNavigationItem.BILLPAY);
            put("rdc", StaticNavigationItem.RDC);
            put("p2p", StaticNavigationItem.P2P);
            put("rewards", StaticNavigationItem.REWARDS);
            put("settings", StaticNavigationItem.SETTINGS);
            put("messages", StaticNavigationItem.MESSAGES);
            put("locations", StaticNavigationItem.LOCATIONS);
            put("receipts", StaticNavigationItem.RECEIPTS);
            put("nydig", StaticNavigationItem.NYDIG);
        }
    };
    /**
     * Built with mode 0 for each handler; the tracking calls below go through AppSession's static
     * methods rather than this instance.
     */
    public final AppSession sessionStore;

    public DeepLinkHandler(Context context) {
        this.sessionStore = new AppSession(context, 0);
    }

    /**
     * Does nothing unless the URI passes isQuickLinkUri; each branch ends after one tracking and
     * logging sequence.
     */
    public final void handleDeepLink(IFSActivityController deepLinkActivity, Uri uri) {
        if (isQuickLinkUri(uri)) {
            String extractDestination = DeepLinkUtils.extractDestination(uri);
            boolean isEmpty = TextUtils.isEmpty(extractDestination);
            AppSession sessionStore = this.sessionStore;
            if (!isEmpty) {
                extractDestination.toLowerCase();
                NavigationItemMap<String, StaticNavigationItem> navigationItemMap = navigationTargets;
                // A table destination only navigates when NavigationManager also knows the entry's
                // id; otherwise the link is tracked as unknown below.
                if (navigationItemMap.containsKey(extractDestination.toLowerCase())) {
                    StaticNavigationItem orDefault = navigationItemMap.getOrDefault(extractDestination.toLowerCase(), null);
                    if (orDefault != null) {
                        LinkedHashMap<String, Item> navigationItems = NavigationManager.navigationItems;
                        if (NavigationManager.findItem(orDefault.getId()) != null) {
                            // The item is rebuilt from the static entry's id and type. The
                            // DESTINATION parameter and the landing page keep the destination as
                            // extracted, not lowercased, and availability is reported as true.
                            Item item = new Item("0", orDefault.getId(), orDefault.getType());
                            sessionStore.getClass();
                            Hashtable requestParams = AppSession.linkParams(uri);
                            requestParams.put(IfsAppParameter.DESTINATION.getValue(), extractDestination);
                            requestParams.putAll(AppSession.linkAvailability(uri, Boolean.TRUE));
                            AppSession.trackLink(requestParams);
                            // The listener is handed to sendGlobalLog as its callback, so whatever
                            // it does with the item is driven from there rather than called here.
                            ItemNavigationListener deepLinkCallback = new ItemNavigationListener(deepLinkActivity, item);
                            GlobalLogInfoObj createLogInfo = DeepLinkUtils.createLogInfo(uri);
                            createLogInfo.setLandingPage(extractDestination);
                            Utils.sendGlobalLog(createLogInfo, deepLinkCallback);
                            return;
                        }
                    }
                    // Reached when the table entry is null or its id is unknown to
                    // NavigationManager: the link is tracked and logged as unknown, without the
                    // handleInvalidLink call that the empty-destination path makes.
                    sessionStore.getClass();
                    AppSession.trackUnknownLink(uri);
                    AppSession.logLink(uri, new NoOpNetworkListener());
                    return;
                }
                // Destinations outside the table are looked up by their extracted text, case
                // unchanged. They are reported with DESTINATION_SSO_VALUE and the item's label
                // when found, and with DESTINATION_SSO_NOT_AVAILABLE otherwise.
                sessionStore.getClass();
                Hashtable requestParams2 = AppSession.linkParams(uri);
                Item destinationItem = NavigationManager.findItem(extractDestination);
                IfsAppParameter ifsAppParameter = IfsAppParameter.DESTINATION;
                IfsAppParameter ifsAppParameter2 = IfsAppParameter.DESTINATION_SSO_VALUE;
                IfsAppParameter ifsAppParameter3 = IfsAppParameter.DESTINATION_SSO_NOT_AVAILABLE;
                boolean available = false;
                if (destinationItem != null) {
                    String ssoValue = ifsAppParameter2.formatValue(extractDestination, destinationItem.fetchLabel());
                    requestParams2.put(ifsAppParameter.getValue(), ssoValue);
                    available = true;
                } else {
                    requestParams2.put(ifsAppParameter.getValue(), ifsAppParameter3.formatValue(extractDestination));
                }
                requestParams2.putAll(AppSession.linkAvailability(uri, Boolean.valueOf(available)));
                AppSession.trackLink(requestParams2);
                NamedNavigationListener ssoLinkCallback = new NamedNavigationListener(extractDestination);
                GlobalLogInfoObj createLogInfo2 = DeepLinkUtils.createLogInfo(uri);
                // The item is looked up again for the log entry. A miss marks the log as a failed
                // "Expired Link" carrying the expired-link message, and NamedNavigationListener is
                // still passed as the callback.
                Item landingItem = NavigationManager.findItem(extractDestination);
                if (landingItem != null) {
                    createLogInfo2.setLandingPage(ifsAppParameter2.formatValue(extractDestination, landingItem.fetchLabel()));
                } else {
                    createLogInfo2.setLandingPage(ifsAppParameter3.formatValue(extractDestination));
                    createLogInfo2.setSuccess(false);
                    createLogInfo2.setAction("Expired Link");
                    createLogInfo2.setMessage(DeepLinkUtils.getExpiredLinkMessage());
                }
                Utils.sendGlobalLog(createLogInfo2, ssoLinkCallback);
                return;
            }
            // A null or empty destination is tracked as unknown, logged, and then handled as an
            // invalid link.
            sessionStore.getClass();
            AppSession.trackUnknownLink(uri);
            AppSession.logLink(uri, new NoOpNetworkListener());
            DeepLinkUtils.handleInvalidLink(deepLinkActivity);
        }
    }

    /**
     * Matches when the third-to-last path segment is "ql" and the second-to-last is "pers" or
     * "all", ignoring case; the last segment can be anything. For example, segments [ql, pers,
     * transfers] give true, while [ql, pers] has only two segments and gives false. A null URI
     * also gives false.
     */
    public static boolean isQuickLinkUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        List<String> pathSegments = uri.getPathSegments();
        return (pathSegments.size() >= 3 && "pers".equalsIgnoreCase(pathSegments.get(pathSegments.size() - 2)) && "ql".equalsIgnoreCase(pathSegments.get(pathSegments.size() - 3))) || (pathSegments.size() >= 3 && "all".equalsIgnoreCase(pathSegments.get(pathSegments.size() - 2)) && "ql".equalsIgnoreCase(pathSegments.get(pathSegments.size() - 3)));
    }
}
