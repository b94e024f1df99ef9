package com.mobilesoft.algeriaweatherarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.apps.weather.Day;
import com.apps.weather.LaunchedAppTest;

import org.junit.Test;

public class MainActivityTest extends LaunchedAppTest {
	@Test
	public void startShowsSevenDayMapsAndJoinsTheStoredSettings() {
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("algeriaarabiccityname", "Oran").commit();
		launch();

		int[] layouts = {R.id.day1Layout, R.id.day2Layout, R.id.day3Layout, R.id.day4Layout, R.id.day5Layout, R.id.day6Layout, R.id.day7Layout};
		int[] webViews = {R.id.webview, R.id.webview2, R.id.webview3, R.id.webview4, R.id.webview5, R.id.webview6, R.id.webview7};
		for (int i = 0; i < 7; i++) {
			WebView webView = (WebView) activity.findViewById(webViews[i]);
			assertSame(activity.findViewById(layouts[i]), webView.getParent());
			assertTrue(webView.getSettings().getJavaScriptEnabled());
			assertEquals("file:///android_asset/map.html", shadowOf(webView).getLastLoadedUrl());
		}
		assertSame(activity, settings.activity());
		assertEquals("Oran", settings.getCityName());
	}

	@Test
	public void dayLayoutsComeFromTheActivityAndNoneHasNone() {
		assertSame(activity.findViewById(R.id.day1Layout), settings.getDayLayout(Day.DAY_ONE));
		assertSame(activity.findViewById(R.id.day7Layout), settings.getDayLayout(Day.DAY_SEVEN));
		assertTrue(settings.getDayLayout(Day.DAY_FOUR) instanceof ViewGroup);
		assertNull(settings.getDayLayout(Day.NONE));
	}
}
