/*
 * One static map shared by the whole process and read or changed directly by any code.
 */
package com.banking.bankinglibrary.controller;

import java.util.HashMap;

/**
 * The user's active sessions by name; emptied whenever the user is sent back to login.
 */
public final class SessionController {
    public static final HashMap<String, Object> activeSessions = new HashMap<>();
}
