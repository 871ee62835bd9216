/*
 * Carries one promotion record as eight strings fixed at construction and read back through plain
 * getters. Balance, rate and the three dates stay text, so their format and any parsing rest with
 * whoever builds or reads the object. Nothing here compares the effective, expired or termination
 * dates. toString renders all eight for logs.
 */
package com.di.cmf.accounts;

public final class HostPromotion {
    final String mBalance;
    final String mEffectiveDate;
    final String mExpiredDate;
    final String mName;
    final String mRate;
    final String mSequenceNumber;
    final String mTerminationDate;
    final String mType;

    /**
     * Argument order differs from field declaration order, so a call that swaps two adjacent
     * strings, such as balance and rate, still compiles but stores them under the wrong names.
     */
    public HostPromotion(String sequenceNumber, String name, String type, String balance, String rate, String effectiveDate, String expiredDate, String terminationDate) {
        this.mSequenceNumber = sequenceNumber;
        this.mName = name;
        this.mType = type;
        this.mBalance = balance;
        this.mRate = rate;
        this.mEffectiveDate = effectiveDate;
        this.mExpiredDate = expiredDate;
        this.mTerminationDate = terminationDate;
    }

    public String getBalance() {
        return this.mBalance;
    }

    public String getEffectiveDate() {
        return this.mEffectiveDate;
    }

    public String getExpiredDate() {
        return this.mExpiredDate;
    }

    public String getName() {
        return this.mName;
    }

    public String getRate() {
        return this.mRate;
    }

    public String getSequenceNumber() {
        return this.mSequenceNumber;
    }

    public String getTerminationDate() {
        return this.mTerminationDate;
    }

    public String getType() {
        return this.mType;
    }

    @Override
    public String toString() {
        // Output follows the constructor order, for example
        // HostPromotion{mSequenceNumber=1,mName=..., and a null field prints as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("HostPromotion{mSequenceNumber=");
        sb.append(this.mSequenceNumber);
        sb.append(",mName=");
        sb.append(this.mName);
        sb.append(",mType=");
        sb.append(this.mType);
        sb.append(",mBalance=");
        sb.append(this.mBalance);
        sb.append(",mRate=");
        sb.append(this.mRate);
        sb.append(",mEffectiveDate=");
        sb.append(this.mEffectiveDate);
        sb.append(",mExpiredDate=");
        sb.append(this.mExpiredDate);
        sb.append(",mTerminationDate=");
        sb.append(this.mTerminationDate);
        sb.append("}");
        return sb.toString();
    }
}
