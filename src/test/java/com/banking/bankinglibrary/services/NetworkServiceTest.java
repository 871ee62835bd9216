/*
 * Sends login requests through the ServiceLocator queue and a NetworkService started by request
 * id, then checks the Message the request's registered listener receives. In that Message, arg1
 * carries the outcome code and arg2 the request type. Bank errors are checked through
 * ServiceLocator's error container for that type.
 */
package com.banking.bankinglibrary.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Message;

import com.banking.bankinglibrary.model.request.beans.AuthTokenInfoObj;
import com.banking.bankinglibrary.model.request.beans.BaseRequestInfoObj;
import com.banking.bankinglibrary.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.core.ServiceLocator;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {
    /** The listener of the request gets 2008 with the bank's error kept under the type, 2016, or 2007 with no bank. */
    @Test
    public void failedRequestsReachTheirListenerWithTheirCode() throws Exception {
        BankServer server = BankServer.start();
        try {
            // A wrong password gives ERROR_CONTAINER with LOGIN_REQUEST as arg2, and the bank's
            // error code AUTH_10001 is kept in ServiceLocator under that request type.
            Message reply = login("carol", "wrong");
            assertEquals(AppConstants.ERROR_CONTAINER, reply.arg1);
            assertEquals(AppConstants.LOGIN_REQUEST, reply.arg2);
            assertEquals("AUTH_10001", ServiceLocator.getInstance().getErrorContainer(reply.arg2).getErrorCode());
            // heidi's login is answered with SERVICE_UNAVAILABLE.
            assertEquals(AppConstants.SERVICE_UNAVAILABLE, login("heidi", "Passw0rd!").arg1);
        } finally {
            server.stop();
        }
        // Once the server is stopped no bank answers, so even correct credentials give
        // NETWORK_ERROR.
        assertEquals(AppConstants.NETWORK_ERROR, login("carol", "Passw0rd!").arg1);
    }

    private static Message login(String user, String password) throws Exception {
        AuthTokenInfoObj request = new AuthTokenInfoObj();
        request.setUserName(user);
        request.setPassword(password);
        return send(request);
    }

    /** Queues the request and starts NetworkService on it as the screens do; returns the reply its listener gets. */
    public static Message send(BaseRequestInfoObj request) throws Exception {
        final Message[] reply = new Message[1];
        // The listener is registered before the request is queued and the service started, so the
        // reply cannot arrive before anyone listens.
        ServiceLocator.getInstance().registerListener(request.getRequestId(), msg -> reply[0] = msg);
        ServiceLocator.getInstance().sendRequest(request, request.getRequestId());
        // The service finds the queued request through the requestId extra.
        Robolectric.buildService(NetworkService.class, new Intent().putExtra("requestId", request.getRequestId()))
                .create().startCommand(0, 1);
        // Polls up to 200 times at 50 ms, about 10 seconds, idling the main looper so replies
        // posted there reach the listener; returns null if none came.
        for (int i = 0; i < 200 && reply[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return reply[0];
    }
}
