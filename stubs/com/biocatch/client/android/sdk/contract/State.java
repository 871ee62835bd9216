// Stand-in for the BioCatch SDK: the states of its client.
package com.biocatch.client.android.sdk.contract;

public enum State {
    STOPPED, STARTED, PAUSED
}
