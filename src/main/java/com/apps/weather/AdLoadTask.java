/*
 * Reads adView() when it runs, not when it is made, so it loads whichever ad the settings hold at
 * that moment, using an empty request.
 */
package com.apps.weather;

import com.google.android.gms.ads.AdRequest;

/**
 * Loads the settings' current interstitial ad; WeatherSettings.loadAd posts it on the main thread.
 */
public class AdLoadTask implements Runnable {
	private final WeatherSettings settings;

	public AdLoadTask(WeatherSettings settings) {
		this.settings = settings;
	}
	@Override
	public void run() {
		settings.adView().loadAd(new AdRequest.Builder().build());
	}
}
