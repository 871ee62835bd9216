/*
 * Checks that three account value classes print each field as name=value in constructor order,
 * with nulls shown as null.
 */
package com.di.cmf.accounts;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountValuesTest {
    @Test
    public void toStringListsEachValueInConstructorOrder() {
        assertEquals("AccountNumber{mHostValue=H,mDisplayValue=D,mBillPayValue=B,mPfmValue=P,mPlasticCardValue=C,"
                + "mRdcAccountValue=R,mRawHostValue=null}", new AccountNumber("H", "D", "B", "P", "C", "R", null).toString());
        // Numbers are passed and printed as strings, so 9.50 keeps its trailing zero.
        assertEquals("HostPromotion{mSequenceNumber=1,mName=N,mType=CD,mBalance=9.50,mRate=1.5,mEffectiveDate=E,"
                + "mExpiredDate=X,mTerminationDate=T}", new HostPromotion("1", "N", "CD", "9.50", "1.5", "E", "X", "T").toString());
        assertEquals("NativeAccountAttribute{mType=null,mLabel=L,mValue=V}", new NativeAccountAttribute(null, "L", "V").toString());
    }
}
