/*
 * Sends each message at debug level under the fixed tag Logger.
 */
package ui

import android.util.Log

/**
 * The app's debug log, written to the Android log.
 */
object Logger {
    fun log(message: String) {
        Log.d("Logger", message)
    }
}
