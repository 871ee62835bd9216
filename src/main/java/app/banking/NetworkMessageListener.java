/*
 * Listener passed to network requests; onNetworkEvent reads the message's arg1 and keeps no state
 * between events.
 */
package app.banking;

import android.os.Message;

import com.banking.bankinglibrary.interfaces.NetworkEventListener;

public final class NetworkMessageListener implements NetworkEventListener {
    public NetworkMessageListener(String value) {
    }

    @Override // com.banking.bankinglibrary.interfaces.NetworkEventListener
    public final void onNetworkEvent(Message message) {
        int arg1 = message.arg1;
    }
}
