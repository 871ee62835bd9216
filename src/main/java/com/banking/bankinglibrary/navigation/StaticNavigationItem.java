/*
 * Each constant carries the item id NavigationManager.open compares names against, ignoring case;
 * only some constants have a screen there, and getType is "native" for every constant.
 */
package com.banking.bankinglibrary.navigation;

/**
 * The app's own screens that navigation items can name, with the item id each one has.
 */
public enum StaticNavigationItem {
    ACCOUNTS("Accounts"),
    TRANSFERS("Transfers"),
    BMA_TRANSFERS("BMATransfers"),
    BILLPAY("BillPay"),
    RDC("RDC"),
    P2P("P2P"),
    REWARDS("Rewards"),
    SETTINGS("Settings"),
    MESSAGES("Messages"),
    LOCATIONS("Locations"),
    RECEIPTS("Receipts"),
    NYDIG("NYDIG");

    private final String id;

    StaticNavigationItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The item type of an app screen. */
    public String getType() {
        return "native";
    }
}
