/*
 * Opens three single-fragment screens through AppStart.show and checks that each one hosts its
 * registered fragment. Each test also checks one more thing about its screen: the transfer title,
 * the home button finishing the screen without starting another, or the activity type. The helper
 * open builds an explicit intent against the Robolectric application.
 */
package com.banking.bankinglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.banking.bankinglibrary.activities.TransferDetailActivity;
import com.banking.bankinglibrary.activities.VertifiImageProcessingActivity;
import com.banking.bankinglibrary.activities.XSellActivity;
import com.banking.bankinglibrary.activities.fragment.TransferDetailFragment;
import com.banking.bankinglibrary.activities.fragment.VertifiImageProcessingFragment;
import com.banking.bankinglibrary.activities.fragment.XSellFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostedScreensTest {
    /**
     * JUnit builds a new instance for every test, so this is always the application of the test
     * that is running.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private IFSActivityController open(Class<?> screen) throws Exception {
        // The cast requires that every screen under test extends IFSActivityController; any other
        // activity fails here with a ClassCastException.
        return (IFSActivityController) AppStart.show(new Intent(app, screen));
    }

    @Test
    public void transferDetailShowsTheConfirmation() throws Exception {
        IFSActivityController activity = open(TransferDetailActivity.class);
        assertEquals("Transfer Complete", activity.getTitle().toString());
        assertTrue(activity.getRegisteredFragment(R.id.fragment_transferdetail) instanceof TransferDetailFragment);
    }

    @Test
    public void xsellShowsTheOfferAndHomeLeavesIt() throws Exception {
        IFSActivityController activity = open(XSellActivity.class);
        assertTrue(activity.getRegisteredFragment(R.id.fragment_xsell) instanceof XSellFragment);
        // clickMenuItem returns true only when the activity handled the home item.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        // Together with the isFinishing check, this shows that home only finishes the screen and
        // starts nothing in its place.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void vertifiProcessingHostsItsFragment() throws Exception {
        IFSActivityController activity = open(VertifiImageProcessingActivity.class);
        assertTrue(activity.getRegisteredFragment(R.id.fragment_rdcVertifyImageProcessing) instanceof VertifiImageProcessingFragment);
        assertEquals(6, activity.getActivityType());
    }
}
