// Stand-in for the BioCatch SDK: the optional settings of a client start (none are set here).
package com.biocatch.client.android.sdk.contract;

public class ExtendedOptions {
}
