/*
 * Sets the layout, then turns on JavaScript in each of the seven WebViews and loads the bundled
 * map page into each. Only after that does it hand itself to the shared WeatherSettings bean,
 * which later redraws these views.
 */
package com.mobilesoft.algeriaweatherarabic;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.apps.util.BeanFactory;
import com.apps.weather.WeatherSettings;

/**
 * The launcher: seven day maps, each a WebView of the map page, driven by the shared settings.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		for (int id : new int[] {R.id.webview, R.id.webview2, R.id.webview3, R.id.webview4, R.id.webview5, R.id.webview6, R.id.webview7}) {
			WebView webView = findViewById(id);
			// The settings redraw the maps through javascript: URLs, and these run only when
			// JavaScript is on.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl("file:///android_asset/map.html");
		}
		((WeatherSettings) BeanFactory.getBean(WeatherSettings.class.getName())).setActivity(this);
	}
}
