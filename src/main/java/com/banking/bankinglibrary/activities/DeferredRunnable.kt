/*
 * Runs one of two deferred actions picked by kind. Kind 0 unblocks quick balance on a
 * LoginActivity and clears the shared flag. Any other kind evaluates JavaScript in a web interface
 * host's WebView.
 */
package com.banking.bankinglibrary.activities

import com.banking.bankinglibrary.webinterface.WebInterfaceHost
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

class DeferredRunnable(
    val target: Any?,
    val payload: Serializable?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as LoginActivity
                val flag = payload as AtomicBoolean

                activity.quickBalanceBlocked = false
                flag.set(false)
            }
            else -> {
                val host = target as WebInterfaceHost
                val javascript = payload as String
                host.webView.evaluateJavascript(javascript, null)
            }
        }
    }
}
