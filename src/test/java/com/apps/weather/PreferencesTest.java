/*
 * Checks that committed SharedPreferences reach the running settings and that listeners hear only
 * real changes. Listeners are told once when added, so heard starts at 1. Each commit that changes
 * a value adds one. Writes equal to the current values, and setDay or setState with the current
 * value, add none.
 */
package com.apps.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mobilesoft.algeriaweatherarabic.AppState;

import org.junit.Before;
import org.junit.Test;

public class PreferencesTest extends LaunchedAppTest {
	private SharedPreferences prefs;
	private int heard;

	@Before
	public void listen() {
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// A lambda works because SettingsListener has a single method; adding it already counts
		// once.
		settings.addListener(() -> heard++);
	}

	@Test
	public void storedTemperatureReachesSettingsAndListeners() {
		assertEquals(1, heard);

		// The stored value is a lower-case "f", which the settings turn into TemperatureUnit.F.
		prefs.edit().putString("temperature", "f").commit();

		assertEquals(TemperatureUnit.F, settings.getTemperatureUnit());
		assertEquals(2, heard);
	}

	@Test
	public void eachKindOfKeyIsAppliedWhileRunning() {
		prefs.edit().putString("algeriaarabicdisplayedfavoriscity", "Oran").commit();
		prefs.edit().putString("algeriaarabiccityname", "Oran").commit();
		prefs.edit().putBoolean("animatedicons", false).commit();
		prefs.edit().putBoolean("favorisdisplay", false).commit();
		prefs.edit().putBoolean("alertdisplay", false).commit();
		prefs.edit().putString("wind", "mph").commit();

		assertEquals("Oran", settings.getDisplayedFavoriCity());
		assertEquals("Oran", settings.getCityName());
		assertFalse(settings.isAnimatedIcons());
		assertFalse(settings.isFavorisDisplay());
		assertFalse(settings.isAlertDisplay());
		assertEquals(WindUnit.MPH, settings.getWindUnit());
		// Six commits, each changing one value, add six to the one from adding the listener.
		assertEquals(7, heard);
	}

	@Test
	public void writesEqualToTheSettingsNotifyNoOne() {
		// One commit of values that all equal the current ones: city Alger, Celsius, km/h and all
		// three flags on.
		prefs.edit().putString("algeriaarabiccityname", "Alger").putString("temperature", "c").putString("wind", "kmph")
				.putBoolean("animatedicons", true).putBoolean("favorisdisplay", true).putBoolean("alertdisplay", true).commit();
		settings.setDay(Day.DAY_ONE);
		// DAY_ONE and NONE are also the current values, so neither call notifies anyone.
		settings.setState(AppState.NONE);
		assertEquals(1, heard);

		settings.setDay(Day.DAY_TWO);
		assertEquals(2, heard);
	}

	@Test
	public void userIdRoundTrip() {
		// With no saved id, loadUserId gives this fixed default.
		assertEquals("algeriaarabicweatherusrid", settings.loadUserId());

		settings.saveUserId("u42", activity);

		assertEquals("u42", settings.loadUserId());
	}
}
