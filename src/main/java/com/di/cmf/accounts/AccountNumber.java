/*
 * Holds seven string forms of one account number, each set once by the constructor and returned
 * unchanged by its getter. No value is parsed, checked or derived from another, so the host, raw
 * host and display forms differ only as the caller supplies them. toString prints every field for
 * logging or debugging.
 */
package com.di.cmf.accounts;

public final class AccountNumber {
    final String mBillPayValue;
    final String mDisplayValue;
    final String mHostValue;
    final String mPfmValue;
    final String mPlasticCardValue;
    final String mRawHostValue;
    final String mRdcAccountValue;

    /**
     * Arguments arrive in a different order from the field declarations, and nulls are stored as
     * given because no argument is checked.
     */
    public AccountNumber(String hostValue, String displayValue, String billPayValue, String pfmValue, String plasticCardValue, String rdcAccountValue, String rawHostValue) {
        this.mHostValue = hostValue;
        this.mDisplayValue = displayValue;
        this.mBillPayValue = billPayValue;
        this.mPfmValue = pfmValue;
        this.mPlasticCardValue = plasticCardValue;
        this.mRdcAccountValue = rdcAccountValue;
        this.mRawHostValue = rawHostValue;
    }

    public String getBillPayValue() {
        return this.mBillPayValue;
    }

    public String getDisplayValue() {
        return this.mDisplayValue;
    }

    public String getHostValue() {
        return this.mHostValue;
    }

    public String getPfmValue() {
        return this.mPfmValue;
    }

    public String getPlasticCardValue() {
        return this.mPlasticCardValue;
    }

    public String getRawHostValue() {
        return this.mRawHostValue;
    }

    public String getRdcAccountValue() {
        return this.mRdcAccountValue;
    }

    @Override
    public String toString() {
        // Fields are written in constructor-argument order, and a null field appends the text null
        // instead of throwing.
        StringBuilder sb = new StringBuilder();
        sb.append("AccountNumber{mHostValue=");
        sb.append(this.mHostValue);
        sb.append(",mDisplayValue=");
        sb.append(this.mDisplayValue);
        sb.append(",mBillPayValue=");
        sb.append(this.mBillPayValue);
        sb.append(",mPfmValue=");
        sb.append(this.mPfmValue);
        sb.append(",mPlasticCardValue=");
        sb.append(this.mPlasticCardValue);
        sb.append(",mRdcAccountValue=");
        sb.append(this.mRdcAccountValue);
        sb.append(",mRawHostValue=");
        sb.append(this.mRawHostValue);
        sb.append("}");
        return sb.toString();
    }
}
