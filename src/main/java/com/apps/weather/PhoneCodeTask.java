/*
 * Parses the settings' phoneCode field as a decimal int and stores the result with setRegionCode.
 */
package com.apps.weather;

/**
 * Turns the settings' phone code into their region code; setPhoneCode runs it on a thread of its own.
 */
public class PhoneCodeTask implements Runnable {
	private final WeatherSettings settings;

	public PhoneCodeTask(WeatherSettings settings) {
		this.settings = settings;
	}
	@Override
	public void run() {
		try {
			// parseInt accepts a leading + or -, so "+213" gives 213; null, empty or non-digit
			// text throws NumberFormatException and changes nothing.
			settings.setRegionCode(Integer.parseInt(settings.phoneCode));
		} catch (NumberFormatException e) {
			// A code that is not a number leaves the region code as it was.
		}
	}
}
