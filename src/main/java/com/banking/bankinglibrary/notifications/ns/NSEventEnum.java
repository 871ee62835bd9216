/*
 * Tags posted events; ConvertTask uses CREATE_DESTINATION, UpdateTask CREATE_DESTINATION or
 * UPDATE_DESTINATION.
 */
package com.banking.bankinglibrary.notifications.ns;

/**
 * The notification-service operations an NSEvent reports.
 */
public enum NSEventEnum {
    CREATE_DESTINATION,
    UPDATE_DESTINATION,
    DELETE_DESTINATION,
    GET_DESTINATIONS,
    SYNC_TRACKING,
    REMOVE_TRACKING
}
