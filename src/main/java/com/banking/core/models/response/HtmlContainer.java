/*
 * Lets code read the HTML message of any response type that implements it.
 */
package com.banking.core.models.response;

/**
 * A response that carries an HTML message.
 */
public interface HtmlContainer {
    String getHtmlMessage();
}
