/*
 * Pairs an attribute key with a label and a value, all fixed at construction and read through
 * getters, and toString prints the three for logs.
 */
package com.di.cmf.accounts;

public final class NativeAccountAttribute {
    final String mLabel;
    final NativeAccountAttributeKey mType;
    final String mValue;

    public NativeAccountAttribute(NativeAccountAttributeKey type, String label, String value) {
        this.mType = type;
        this.mLabel = label;
        this.mValue = value;
    }

    public String getLabel() {
        return this.mLabel;
    }

    public NativeAccountAttributeKey getType() {
        return this.mType;
    }

    public String getValue() {
        return this.mValue;
    }

    @Override
    public String toString() {
        // The key is appended through its own toString, and any null field prints as the text
        // null.
        StringBuilder sb = new StringBuilder();
        sb.append("NativeAccountAttribute{mType=");
        sb.append(this.mType);
        sb.append(",mLabel=");
        sb.append(this.mLabel);
        sb.append(",mValue=");
        sb.append(this.mValue);
        sb.append("}");
        return sb.toString();
    }
}
