/*
 * One listener object serves four callback interfaces, each with its own target: a drag handle, a
 * map that groups event metadata, a Zelle activity and a web interface host. Each method casts the
 * stored target to its own type, so a mismatched pairing throws ClassCastException.
 */
package com.banking.bankinglibrary.activities

import android.app.Activity
import android.database.Cursor
import android.view.View
import com.banking.bankinglibrary.components.errorhandler.ErrorHandler.ErrorHandlerListener
import com.banking.bankinglibrary.components.errorhandler.ErrorStatus
import com.banking.bankinglibrary.webinterface.WebInterfaceHost
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import eventstore.SqlEventRepository
import viewcommand.ViewCommand
import java.util.HashSet

// Shared callback; each callback casts the target to the type it was created for.
class HandlerCallbackAdapter(val target: Any?) : ErrorHandlerListener, OnCompleteListener<Any?>, SqlEventRepository.DbFunction, ViewCommand {
    override fun perform(view: View): Boolean {
        val handle = target as BottomSheetDragHandleView
        return handle.c()
    }

    // Groups the metadata rows of the cursor by their event id.
    override fun apply(input: Any?): Any? {
        val map = target as MutableMap<Long, MutableSet<SqlEventRepository.Metadata>>
        val cursor = input as Cursor?
        while (cursor!!.moveToNext()) {
            val key = cursor.getLong(0)
            var set = map[key]
            if (set == null) {
                set = HashSet()
                map[key] = set
            }
            // Column 0 holds the event id, and columns 1 and 2 build the Metadata. For example,
            // rows (5, a, b) and (5, c, d) put two entries in the set under key 5.
            set.add(SqlEventRepository.Metadata(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun onAction(action: ErrorStatus.Action) {
        val activity: Activity = target as FiservZelleActivity
        // Only BACK or DISMISS closes the activity, and other actions are ignored.
        if (ErrorStatus.Action.BACK == action || ErrorStatus.Action.DISMISS == action) {
            activity.finish()
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val host = target as WebInterfaceHost
        // Failed or cancelled tasks are ignored.
        if (task.isSuccessful) {
            host.onTaskSucceeded()
        }
    }
}
