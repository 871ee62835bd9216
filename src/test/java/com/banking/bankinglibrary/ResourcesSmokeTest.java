package com.banking.bankinglibrary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesSmokeTest {
    @Test
    public void appNameResolves() {
        assertEquals("Banking", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
