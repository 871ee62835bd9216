/*
 * Checks that each notification event's toString names its class, its type and its payload fields,
 * including a nested payload's own toString.
 */
package app.notifications.events;

import static org.junit.Assert.assertEquals;

import com.banking.bankinglibrary.notifications.ns.DestinationList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NSEventTest {
    @Test
    public void eventsPrintTheirTypeAndPayload() {
        assertEquals("NSEvent{mType=SYNC_TRACKING}", new SyncTrackingEvent().toString());
        assertEquals("NSDeleteDestinationSuccessEvent{mDestinationId='D7', mType=DELETE_DESTINATION}",
                new DeleteDestinationSuccessEvent("D7").toString());
        // An empty DestinationList prints its destinations as null, and that text sits inside the
        // event's own string.
        assertEquals("NSGetDestinationsSuccessEvent{mDestinations=DestinationList{destinations=null}, mType=GET_DESTINATIONS}",
                new GetDestinationsSuccessEvent(new DestinationList()).toString());
    }
}
