/*
 * Enum of login page kinds; retail is the only one.
 */
package com.banking.bankinglibrary.epoxylogin;

/**
 * The kind of login page shown.
 */
public enum LoginPageType {
    RETAIL
}
