/*
 * Both the settings' activity and the kept intent are checked, so a close before MainActivity has
 * joined the settings, or with no kept intent, starts no activity.
 */
package com.apps.weather;

import com.google.android.gms.ads.AdListener;

/**
 * Starts the intent that handleAction kept back while the interstitial showed, once the ad closes.
 */
public class AdEventListener extends AdListener {
	private final WeatherSettings settings;

	public AdEventListener(WeatherSettings settings) {
		this.settings = settings;
	}
	@Override
	public void onAdClosed() {
		if (settings.activity() != null && settings.intent != null)
			settings.activity().startActivity(settings.intent);
	}
}
