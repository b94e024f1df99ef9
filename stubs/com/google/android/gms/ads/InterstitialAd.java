// Stand-in for the ad SDK's interstitial, which no registry here serves: it loads and shows no real ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}
	public void loadAd(AdRequest request) {
		// Marks the ad loaded at once and every time, unlike the SDK, whose load finishes later
		// and can fail.
		loaded = true;
	}
	public boolean isLoaded() {
		return loaded;
	}
	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
	// Stands for the ad shown and closed at once.
	public void show() {
		// This runs even when nothing is loaded, unlike the SDK, which then shows nothing.
		if (listener != null)
			listener.onAdClosed();
	}
}
