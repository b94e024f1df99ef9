/*
 * Base for the Robolectric tests. Before each test it resets the bean factory, runs MainActivity
 * through setup and takes the WeatherSettings bean. That bean is the same object onCreate handed
 * the activity, because both come from the same factory.
 */
package com.apps.weather;

import com.apps.util.BeanFactory;
import com.mobilesoft.algeriaweatherarabic.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity as the app does, with fresh beans, and takes the settings that it joined.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedAppTest {
	protected MainActivity activity;
	protected WeatherSettings settings;

	@Before
	public void launch() {
		// This must come before the activity is built, or onCreate would join settings left over
		// from an earlier test.
		BeanFactory.instance = new BeanFactory();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settings = (WeatherSettings) BeanFactory.getBean(WeatherSettings.class.getName());
	}
}
