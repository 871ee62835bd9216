/*
 * Runs one of three deferred actions chosen by kind. Each action casts target and payload to the
 * types it expects, so a kind paired with the wrong objects throws ClassCastException.
 */
package com.banking.bankinglibrary.activities

import android.graphics.Bitmap
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.webinterface.PopIOWebInterface
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownloadAccess
import screensharing.ScreenSharingRequest

class ActivityRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 ->{
                val activity: AppCompatActivity = target as GliaVisitorCodeActivity
                val screenSharingRequest = payload as ScreenSharingRequest
                // Fails with NumberFormatException when the visitor code is not numeric.
                activity.findViewById<TextView>(R.id.visitor_code)!!.text.toString().toInt()
                // The request is accepted only if the visitor code parsed, because a parse failure
                // throws before this line.
                screenSharingRequest.accept()
            }
            1 -> {
                val webInterface = target as PopIOWebInterface
                val javascript = payload as String
                // A null callback discards whatever value the script returns.
                webInterface.webView.evaluateJavascript(javascript, null)
            }
            else -> {
                // Any kind other than 0 or 1 lands here, with the payload cast to a Bitmap task
                // source.
                ImageDownloadAccess.c(target, payload as TaskCompletionSource<Bitmap>)
            }
        }
    }
}
