/*
 * Hosts the transfer screens in a ViewPager2 with tabs. Business sessions get a single
 * BmaTransferFragment with hidden tabs. Other sessions get a TransferFragment, plus a
 * ScheduledTransfersFragment tab when scheduled transfers are enabled. Fragments are registered by
 * id so that onActivityResult can hand a newly added recipient to the TransferFragment.
 */
package com.banking.bankinglibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.BmaTransferFragment;
import com.banking.bankinglibrary.activities.fragment.ScheduledTransfersFragment;
import com.banking.bankinglibrary.activities.fragment.TabTitleStrategy;
import com.banking.bankinglibrary.activities.fragment.TransferFragment;
import com.banking.bankinglibrary.adapters.FragmentTabAdapter;
import com.banking.bankinglibrary.analytics.IfsAppSection;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.controller.IFSFragmentController;
import com.banking.bankinglibrary.model.datacontainer.intraFI.EpoxyIntraFIRecipientsResponse;
import com.banking.bankinglibrary.model.datacontainer.intraFI.IntraFIRecipientsDataContainer;
import com.banking.bankinglibrary.navigation.StaticNavigationItem;
import com.banking.bankinglibrary.utils.TransferUtils;
import com.banking.bankinglibrary.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import analytics.AnalyticsTracker;
import events.RecipientAddedEvent;
import app.core.ServiceLocator;
import branding.BrandColors;

public class TransferActivity extends IFSActivityController {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithFragments(R.layout.transfer_activity, null, false);
        // Opened from the bottom navigation, the screen disables its back action; otherwise back
        // is enabled.
        boolean booleanExtra = getIntent().getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false);
        isBottomNavigationItem = booleanExtra;
        toolbarManager.setBackEnabled(!booleanExtra);
        TabLayout tabs = findViewById(R.id.common_tab_layout);
        ViewPager2 viewPager2 = findViewById(R.id.transfer_view_pager);

        FragmentTabAdapter adapter = new FragmentTabAdapter(this);
        //Adding bundle argument for fragment
        String payeePartyIdFromPayToTransferTab = getIntent().getStringExtra("pay button to Transfer");
        Bundle bundle = new Bundle();
        bundle.putString("pay button to Transfer", payeePartyIdFromPayToTransferTab);
        // Business sessions always get a single tab, whatever the scheduled transfers setting.
        if (ServiceLocator.getInstance().isBusiness) {
            tabs.setVisibility(View.GONE);
            // Adding One fragment for transfers
            String transfersTabTitle = Utils.getString(R.string.transfer_tab_title_transfers);
            adapter.addFragment(R.id.transfer_fragment_id, bundle, BmaTransferFragment.class, transfersTabTitle);
        } else {
            if (TransferUtils.isScheduledTransfersEnabled()) {
                tabs.setVisibility(View.VISIBLE);
                tabs.setBackgroundColor(BrandColors.getPrimaryColor());
                tabs.setSelectedTabIndicatorColor(BrandColors.getAccentColor());
                // Unselected tab text uses a color derived from the primary color, while the
                // selected text and the indicator use the accent color.
                tabs.setTabTextColors(Utils.getUnselectedColor(BrandColors.getPrimaryColor()), BrandColors.getAccentColor());
                // Toolbar scroll flags
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                // The toolbar gets scroll flags only in the two-tab layout, with the value 5
                // passed as is.
                params.setScrollFlags(5);
                String transfersTabTitle = Utils.getString(R.string.transfer_tab_title_transfers);
                adapter.addFragment(R.id.transfer_fragment_id, bundle, TransferFragment.class, transfersTabTitle);
                String scheduleTransfersTabTitle = Utils.getString(R.string.transfer_tab_title_scheduled);
                adapter.addFragment(R.id.schedule_transfer_fragment_id, null, ScheduledTransfersFragment.class, scheduleTransfersTabTitle);
                // Tab order follows the addFragment calls, so position 0 is the transfers tab.
                viewPager2.setCurrentItem(0);
            } else {
                tabs.setVisibility(View.GONE);
                // Adding One fragment for transfers
                String transfersTabTitle = Utils.getString(R.string.transfer_tab_title_transfers);
                adapter.addFragment(R.id.transfer_fragment_id, bundle, TransferFragment.class, transfersTabTitle);
            }
        }
        // The adapter is set before the mediator attaches, because TabLayoutMediator.attach needs
        // a ViewPager2 that already has an adapter; TabTitleStrategy reads the tab titles from the
        // adapter.
        viewPager2.setAdapter(adapter);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabs, viewPager2, new TabTitleStrategy(adapter));
        tabLayoutMediator.attach();
        // After recreation the fragment manager restores the fragments itself, so they are
        // registered again under their ids, letting getRegisteredFragment in onActivityResult find
        // the restored TransferFragment.
        if(savedInstanceState != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TransferFragment) {
                    registerFragment((IFSFragmentController)fragment, R.id.transfer_fragment_id);
                }
                else if (fragment instanceof ScheduledTransfersFragment) {
                    registerFragment((IFSFragmentController)fragment, R.id.schedule_transfer_fragment_id);
                }
            }
        }
    }
    /**
     * Uses the same isBusiness flag that chose the fragments in onCreate.
     */
    @Override
    public final StaticNavigationItem getNavigationItem() {
        return ServiceLocator.getInstance().isBusiness ? StaticNavigationItem.BMA_TRANSFERS : StaticNavigationItem.TRANSFERS;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.trackResume(this);
        // Every resume records the TRANSFER_SCHEDULE state and the TRANSFERS section.
        AnalyticsTracker.trackState(IfsAppState.TRANSFER_SCHEDULE);
        AnalyticsTracker.setSection(IfsAppSection.TRANSFERS);
    }

    /**
     * Request code 99 with non-null data is handled here and never passed to super, even for
     * result codes other than 3; request 99 with null data, and every other request, go to super.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        int addRecipientRequest = 99;
        if (addRecipientRequest == requestCode && data != null) {
            int recipientAddedResult = 3;
            if (recipientAddedResult == resultCode) {
                // The new recipient id is wrapped in a RecipientAddedEvent for the registered
                // TransferFragment.
                String intraFIRecipientID = data.getStringExtra("ADD_INTRA_FI_RECIPIENT_ID_KEY");
                RecipientAddedEvent intraFiRecipients = new RecipientAddedEvent(intraFIRecipientID);
                TransferFragment fragment = (TransferFragment) getRegisteredFragment(R.id.transfer_fragment_id);
                if (fragment != null) {
                    fragment.onRecipientAdded(intraFiRecipients);
                } else {
                    // When no TransferFragment is registered, both cached recipient containers are
                    // removed from ServiceLocator, keyed by their class names.
                    String key1 = IntraFIRecipientsDataContainer.class.getName();
                    ServiceLocator.getInstance().remove(key1);
                    String key2 = EpoxyIntraFIRecipientsResponse.class.getName();
                    ServiceLocator.getInstance().remove(key2);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        AnalyticsTracker.trackPause();
    }

    @Override
    public final boolean isNavigationRoot() {
        return true;
    }
}
