/*
 * One listener object serves three callback interfaces, each with its own target: a
 * push-notification settings fragment, a Glia controller and an event repository. Each method
 * casts the stored target to its own type, so pairing a callback with the wrong target throws
 * ClassCastException.
 */
package com.banking.bankinglibrary.activities

import android.content.Context
import com.banking.bankinglibrary.activities.fragment.PushNotificationSettingsFragment
import com.banking.bankinglibrary.activities.fragment.dialogFragments.TINAccountSelectionDialog
import com.banking.bankinglibrary.components.errorhandler.ErrorHandler.ErrorHandlerListener
import com.banking.bankinglibrary.components.errorhandler.ErrorStatus
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer
import com.banking.bankinglibrary.pushcampaign.ui.DeepLinkActivity
import eventstore.EventRepository
import session.SessionManager
import sync.LockGuard

// Shared callback; each callback casts the target to the type it was created for.
class NotificationCallbackAdapter(val target: Any?) : ErrorHandlerListener, TINAccountSelectionDialog.OnTINAccountSelectedListener, LockGuard.CriticalSection {
    override fun onTINAccountSelected(account: TINAccount) {
        val fragment = target as PushNotificationSettingsFragment
        // The choice is stored only when the session already has a TIN accounts container, and the
        // call is skipped otherwise.
        SessionManager.getInstance().tinAccountsDataContainer?.setSelectedTINAccountForPushNotification(account)
        val session = SessionManager.getInstance()
        // The picker is updated only after TIN accounts have loaded and a container exists, and it
        // then selects the stored choice's index.
        if (session.tinAccountsLoaded) {
            val container: TINAccountsDataContainer? = session.tinAccountsDataContainer
            if (container != null) {
                fragment.tinAccountPicker.select(container.getSelectedTINAccountForPushNotificationIndexed())
            }
        }
    }

    override fun onAction(action: ErrorStatus.Action) {
        val controller = target as GliaController
        val context: Context = controller.context
        // The action value is not checked, so any action finishes the context, but only when that
        // context is a DeepLinkActivity.
        if (context is DeepLinkActivity) {
            context.finish()
        }
    }

    override fun execute(): Any? {
        // The repository's cleanUp result becomes the guarded section's result.
        return (target as EventRepository).cleanUp()
    }
}
