/*
 * One listener object serves five callback interfaces, each with its own target: an app-bar
 * fragment, an SQL event repository, a Zelle activity, an uploader and an Application. Each method
 * casts the stored target to its own type, so wiring a callback to the wrong target throws
 * ClassCastException.
 */
package com.banking.bankinglibrary.activities

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.core.widget.NestedScrollView
import callbacks.ValueListener
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.AppBarScrollFragment
import com.banking.bankinglibrary.components.errorhandler.ErrorHandler.ErrorHandlerListener
import com.banking.bankinglibrary.components.errorhandler.ErrorStatus
import com.banking.bankinglibrary.utils.Utils
import com.banking.cardhub.CardHubConfigurator
import com.google.android.material.appbar.AppBarLayout
import eventstore.SqlEventRepository
import sync.LockGuard
import upload.Uploader
import util.Dimensions

// Shared callback; each callback casts the target to the type it was created for.
class ScrollListenerAdapter(val target: Any?) : ErrorHandlerListener, NestedScrollView.OnScrollChangeListener, ValueListener, LockGuard.CriticalSection, SqlEventRepository.DbFunction {
    // Lifts the app bar once the content has been scrolled beneath it.
    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val fragment = target as AppBarScrollFragment
        val appBarLayout: AppBarLayout? = fragment.appBarLayout
        if (appBarLayout != null) {
            // Elevation steps with scroll position: scrollY 0 gives no shadow, 1 to 39 uses the
            // smallest margin dimension, and 40 or more uses the very small one. Each dimension is
            // converted from dp to pixels.
            if (scrollY == 0) {
                appBarLayout.setElevation(0.0f)
            } else if (scrollY < 40) {
                appBarLayout.setElevation(Dimensions.dpToPx(fragment.requireContext(), Utils.getDimension(R.dimen.margin_padding_smallest).toInt()))
            } else {
                appBarLayout.setElevation(Dimensions.dpToPx(fragment.requireContext(), Utils.getDimension(R.dimen.margin_padding_very_small).toInt()))
            }
        }
    }

    override fun apply(input: Any?): Any? {
        val repository = target as SqlEventRepository
        val database = input as SQLiteDatabase
        // Dropped-event rows are cleared first, and then the metrics upload time is stamped with
        // the repository clock's time.
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + repository.clock.getTime()).execute()
        return null
    }

    override fun onAction(action: ErrorStatus.Action) {
        val activity = target as JackHenryZelleActivity
        // Only BACK or DISMISS finishes the activity, and other actions do nothing.
        if (ErrorStatus.Action.BACK == action || ErrorStatus.Action.DISMISS == action) {
            activity.finish()
        }
    }

    override fun execute(): Any? {
        (target as Uploader).store.reset()
        return null
    }

    override fun onValue(value: Int) {
        val app = target as Application
        // The received value is ignored, so every call configures CardHub with the application.
        CardHubConfigurator.configure(app)
    }
}
