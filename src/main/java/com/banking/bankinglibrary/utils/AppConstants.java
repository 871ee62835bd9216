/*
 * Plain compile-time constants: a long listener key and request id, int request types in the
 * 1025–1120 range, and int reply codes in the 2002–2016 range, so a type never equals a code.
 */
package com.banking.bankinglibrary.utils;

/**
 * Request ids, request types and reply codes shared by the screens and the network services.
 */
public final class AppConstants {
    /** Key of the listener told when a request to the bank times out. */
    public static final long timeout = 1000L;
    /** Request id (and request type) of the unsecured FI configuration. */
    public static final long UNSECURED_CONFIG_REQUEST = 1001L;

    /** Request types (Message.arg2 of a reply). */
    public static final int LOGIN_REQUEST = 1025;
    public static final int CLIENT_CREDENTIAL_REQUEST = 1028;
    public static final int ENROLL_ALTERNATE_CREDENTIAL_REQUEST = 1058;
    public static final int GLOBAL_LOG_REQUEST = 1100;
    public static final int INTEGRATION_USER_TOKEN_REQUEST = 1120;

    /** Reply codes (Message.arg1 of a reply). */
    public static final int SUCCESS = 2002;
    public static final int FAILURE = 2004;
    /**
     * UnSecuredConfigService sends this code when its request throws IOException.
     */
    public static final int NETWORK_ERROR = 2007;
    public static final int ERROR_CONTAINER = 2008;
    public static final int SERVICE_UNAVAILABLE = 2016;
}
