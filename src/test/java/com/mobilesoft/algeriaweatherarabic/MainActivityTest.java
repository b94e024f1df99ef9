/*
 * Checks what launching MainActivity sets up: seven JavaScript-enabled WebViews, each inside its
 * day layout and loaded with the map page. It also checks that the settings hold the activity and
 * that the day layouts can be reached through the settings by Day.
 */
package com.mobilesoft.algeriaweatherarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.apps.weather.Day;
import com.apps.weather.LaunchedAppTest;

import org.junit.Test;

public class MainActivityTest extends LaunchedAppTest {
	private static final int[] DAY_LAYOUTS = {R.id.day1Layout, R.id.day2Layout, R.id.day3Layout, R.id.day4Layout, R.id.day5Layout, R.id.day6Layout, R.id.day7Layout};

	@Test
	public void startShowsSevenDayMapsAndJoinsTheStoredSettings() {
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("algeriaarabiccityname", "Oran").commit();
		// The preference is written after the first launch, then launch() runs again with a fresh
		// BeanFactory, so the new settings pick up the stored city.
		launch();

		int[] webViews = {R.id.webview, R.id.webview2, R.id.webview3, R.id.webview4, R.id.webview5, R.id.webview6, R.id.webview7};
		for (int i = 0; i < 7; i++) {
			WebView webView = activity.findViewById(webViews[i]);
			// Each WebView sits directly inside the layout with the same index.
			assertSame(activity.findViewById(DAY_LAYOUTS[i]), webView.getParent());
			assertTrue(webView.getSettings().getJavaScriptEnabled());
			assertEquals("file:///android_asset/map.html", shadowOf(webView).getLastLoadedUrl());
		}
		assertSame(activity, settings.activity());
		assertEquals("Oran", settings.getCityName());
	}

	@Test
	public void dayLayoutsComeFromTheActivityAndNoneHasNone() {
		for (int i = 0; i < 7; i++)
			assertSame(activity.findViewById(DAY_LAYOUTS[i]), settings.getDayLayout(Day.values()[i]));
		// NONE, the eighth value, has no layout.
		assertNull(settings.getDayLayout(Day.NONE));
	}
}
