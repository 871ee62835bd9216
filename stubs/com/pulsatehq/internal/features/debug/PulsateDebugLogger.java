/*
 * Stand-in for the Pulsate SDK's debug logging switches: the flags alone.
 */
package com.pulsatehq.internal.features.debug;

public final class PulsateDebugLogger {
    public static boolean LOG_PULSATE;
    public static boolean LOG_PULSATE_MANAGER;
    public static boolean LOG_PULSATE_USER_MANAGER;
    public static boolean LOG_PULSATE_ANALYTICS_MANAGER;
    public static boolean LOG_PULSATE_NEW_RELIC;
    public static boolean LOG_SESSION_MANAGER;
    public static boolean LOG_PULSATE_LIFECYCLE_MANAGER;
    public static boolean LOG_ROOM;
    public static boolean LOG_PULSATE_DATA_MANAGER;
    public static boolean LOG_PULSATE_FCM_MANAGER;
    public static boolean LOG_PULSATE_FCM;
    public static boolean LOG_PULSATE_FEED_MANAGER;
    public static boolean LOG_INBOX_MANAGER;
    public static boolean LOG_IN_APP_MANAGER;
    public static boolean LOG_LOCATION_MANAGER;
    public static boolean LOG_LOCATION_UPDATE;
    public static boolean LOG_GEOFENCE_MANAGER;
    public static boolean LOG_GEOFENCE_EVENTS;
    public static boolean LOG_BEACON_MANAGER;
    public static boolean LOG_BEACON_EVENTS;
    public static boolean PULSATE_TEST_MODE;
    public static boolean UNIT_TEST_MODE;
    public static boolean MULTI_LOGIN_MODE;
    public static boolean PULSATE_LOG_NETWORK;
}
