// Stand-in for the ad service's listener: the callbacks that the app overrides, none of which the
// stand-in ever calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
