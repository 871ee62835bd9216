package com.banking.bankinglibrary.helper;

/**
 * The app's link to the Glia engagement.
 */
public class GliaService {
}
