package com.banking.bankinglibrary.controller;

/**
 * Base of the app's controllers.
 */
public abstract class BaseController {
}
