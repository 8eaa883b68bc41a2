// Stand-in for AdMob's interstitial: there is no ad network, so a load makes an ad ready at once.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {
	private static final String TAG = "InterstitialAd";
	private final String adUnitId;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		ready = true;
		Log.i(TAG, "loadAd " + adUnitId);
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		Log.i(TAG, ready ? "show " + adUnitId : "show: no ad ready");
		ready = false;
	}
}
