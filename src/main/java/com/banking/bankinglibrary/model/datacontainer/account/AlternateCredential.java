/*
 * Built by the app with type, channel and device model before enrolment; id and value have no
 * setters and hold only what parsing of the bank's reply puts there.
 */
package com.banking.bankinglibrary.model.datacontainer.account;

/**
 * One alternate credential: its type (biometric kind), channel and device, the consumer key it
 * belongs to, and the id and secret value the bank gives it.
 */
public class AlternateCredential {
    private String type;
    private String channel;
    private String deviceModel;
    private String consumerKey;
    private String id;
    private String value;

    public AlternateCredential(String type, String channel, String deviceModel) {
        this.type = type;
        this.channel = channel;
        this.deviceModel = deviceModel;
    }

    /**
     * Kept out of the constructor, so a credential has no consumer key until this is called.
     */
    public void setConsumerKey(String consumerKey) {
        this.consumerKey = consumerKey;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
