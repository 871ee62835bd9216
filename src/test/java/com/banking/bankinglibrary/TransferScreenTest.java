/*
 * Drives TransferActivity under Robolectric and checks how it builds its tabs. Scheduled transfers
 * enabled gives two visible tabs. Business mode, or the flag turned off, gives one hidden tab.
 * Each test opens the screen with the same intent, whose "pay button to Transfer" extra must reach
 * the transfer fragment's arguments. Business mode lives on the shared ServiceLocator singleton,
 * so it is reset after every test. The last two tests check that fragments restored on recreation
 * are registered again, and that an added-recipient result goes to the transfer tab or, with no
 * tab yet, drops the cached recipient data.
 */
package com.banking.bankinglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.banking.bankinglibrary.activities.TransferActivity;
import com.banking.bankinglibrary.activities.fragment.BmaTransferFragment;
import com.banking.bankinglibrary.activities.fragment.ScheduledTransfersFragment;
import com.banking.bankinglibrary.activities.fragment.TransferFragment;
import com.banking.bankinglibrary.model.datacontainer.intraFI.EpoxyIntraFIRecipientsResponse;
import com.banking.bankinglibrary.model.datacontainer.intraFI.IntraFIRecipientsDataContainer;
import com.banking.bankinglibrary.navigation.StaticNavigationItem;
import com.banking.bankinglibrary.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.core.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class TransferScreenTest {
    /**
     * The Robolectric application, used as the context for intents and for the resources that the
     * flag override wraps.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * ServiceLocator is a process-wide singleton; businessModeGivesOneHiddenTab sets isBusiness to
     * true, and without this reset every later test would build the business screen.
     */
    @After
    public void consumerMode() {
        ServiceLocator.getInstance().isBusiness = false;
    }

    private Intent transfers() {
        // The extra value P7 is only a marker: scheduledTransfersOnGivesTwoTabs checks that it
        // arrives unchanged in the transfer fragment's arguments.
        return new Intent(app, TransferActivity.class).putExtra("pay button to Transfer", "P7");
    }

    /**
     * Shared check for the single-tab cases: the tab strip is GONE, holds exactly one tab, and the
     * fragment registered under transfer_fragment_id is exactly the given class, not a subclass.
     */
    private static void assertOneHiddenTab(TransferActivity activity, Class<?> fragment) {
        TabLayout tabs = activity.findViewById(R.id.common_tab_layout);
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(1, tabs.getTabCount());
        assertSame(fragment, activity.getRegisteredFragment(R.id.transfer_fragment_id).getClass());
    }

    @Test
    public void scheduledTransfersOnGivesTwoTabs() throws Exception {
        // With the default resources the scheduled-transfers flag is on, so two tabs are shown,
        // titled Transfers and Scheduled in that order.
        TransferActivity activity = (TransferActivity) AppStart.show(transfers());
        TabLayout tabs = activity.findViewById(R.id.common_tab_layout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertEquals("Transfers", tabs.getTabAt(0).getText().toString());
        assertEquals("Scheduled", tabs.getTabAt(1).getText().toString());
        Fragment transfer = (Fragment) activity.getRegisteredFragment(R.id.transfer_fragment_id);
        assertSame(TransferFragment.class, transfer.getClass());
        assertEquals("P7", transfer.getArguments().getString("pay button to Transfer"));
        assertEquals(StaticNavigationItem.TRANSFERS, activity.getNavigationItem());
        // The toolbar's scroll flags must be exactly 5, and for this intent the action bar shows
        // the up arrow.
        assertEquals(5, ((AppBarLayout.LayoutParams) activity.toolbar.getLayoutParams()).getScrollFlags());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void businessModeGivesOneHiddenTab() throws Exception {
        // Business mode plus the bottom-navigation extra: the up arrow is absent, the only tab
        // holds BmaTransferFragment, and the navigation item is BMA_TRANSFERS instead of
        // TRANSFERS.
        ServiceLocator.getInstance().isBusiness = true;
        TransferActivity activity = (TransferActivity) AppStart.show(transfers().putExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", true));
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertOneHiddenTab(activity, BmaTransferFragment.class);
        assertEquals(StaticNavigationItem.BMA_TRANSFERS, activity.getNavigationItem());
    }

    @Test
    public void scheduledTransfersOffGivesOneTransferTab() throws Exception {
        Resources res = app.getResources();
        // Utils.context is replaced by a wrapper whose Resources only change the
        // scheduled_transfers_enabled answer, so the test relies on the activity reading that flag
        // through Utils.context.
        Utils.context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        // The && short-circuits: for the flag id it returns false without asking
                        // the real resources, and every other id is delegated unchanged.
                        return id != R.bool.scheduled_transfers_enabled && super.getBoolean(id);
                    }
                };
            }
        };
        // With the flag off only the plain TransferFragment tab remains, and it is hidden.
        assertOneHiddenTab((TransferActivity) AppStart.show(transfers()), TransferFragment.class);
    }

    @Test
    public void recreationRegistersTheRestoredFragments() {
        // setup runs create, start and resume; moving the pager to item 1 makes it create the
        // Scheduled page's fragment, so both fragments exist to be restored.
        ActivityController<TransferActivity> controller = Robolectric.buildActivity(TransferActivity.class, transfers()).setup();
        controller.get().<ViewPager2>findViewById(R.id.transfer_view_pager).setCurrentItem(1, false);
        // Idling the main looper lets the pager's posted work finish before recreate, and the
        // second idle lets the restored fragments attach before the checks.
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        TransferActivity activity = controller.get();
        // Every fragment the manager restored must be the very instance registered under its id:
        // the scheduled one under schedule_transfer_fragment_id, any other under
        // transfer_fragment_id.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            int id = fragment instanceof ScheduledTransfersFragment ? R.id.schedule_transfer_fragment_id : R.id.transfer_fragment_id;
            assertSame(fragment, activity.getRegisteredFragment(id));
        }
        assertTrue(activity.getRegisteredFragment(R.id.schedule_transfer_fragment_id) instanceof ScheduledTransfersFragment);
    }

    @Test
    public void addedRecipientReachesTheTransferTabOrDropsTheCache() throws Exception {
        // The result data carries recipient id R42; request code 99 is the same in every call, so
        // only the result code varies.
        Intent data = new Intent().putExtra("ADD_INTRA_FI_RECIPIENT_ID_KEY", "R42");
        TransferActivity activity = (TransferActivity) AppStart.show(transfers());
        TransferFragment fragment = (TransferFragment) activity.getRegisteredFragment(R.id.transfer_fragment_id);
        // Result code 2 leaves selectedRecipientId at null; result code 3 delivers R42 to the
        // registered transfer fragment.
        activity.onActivityResult(99, 2, data);
        assertNull(fragment.selectedRecipientId);
        activity.onActivityResult(99, 3, data);
        assertEquals("R42", fragment.selectedRecipientId);

        ServiceLocator locator = ServiceLocator.getInstance();
        // Both recipient caches are seeded so that their removal can be observed.
        locator.putDataContainer(new IntraFIRecipientsDataContainer());
        locator.putDataContainer(new EpoxyIntraFIRecipientsResponse());
        // Created but not yet laid out: the pager has made no tab fragment.
        activity = Robolectric.buildActivity(TransferActivity.class, transfers()).create().get();
        // With no transfer fragment registered, the same code-3 result removes both cached
        // recipient containers from the ServiceLocator instead of delivering the id.
        activity.onActivityResult(99, 3, data);
        assertNull(locator.getDataContainer(IntraFIRecipientsDataContainer.class.getName()));
        assertNull(locator.getDataContainer(EpoxyIntraFIRecipientsResponse.class.getName()));
    }
}
