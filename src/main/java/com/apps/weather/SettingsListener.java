/*
 * The method takes no arguments, so listeners read what they need back from the settings.
 */
package com.apps.weather;

/**
 * Told by WeatherSettings when it is added and on each change of the settings.
 */
public interface SettingsListener {
	void onSettingsChanged();
}
