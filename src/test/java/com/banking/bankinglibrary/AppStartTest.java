package com.banking.bankinglibrary;

import static org.junit.Assert.assertEquals;

import com.banking.bankinglibrary.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startReachesLoginScreen() throws Exception {
        BankServer server = BankServer.start();
        try {
            assertEquals(LoginActivity.class, AppStart.run(5000).getClass());
        } finally {
            server.stop();
        }
    }
}
