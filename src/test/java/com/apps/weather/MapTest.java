/*
 * Tests how the seven day maps are redrawn from a city's forecasts. A fixed last-update time makes
 * DAY_ONE's period equal the key of Oran's only forecast. The tests read each WebView's last
 * loaded URL: a redrawn map holds a javascript: URL with the city's element id, image paths and
 * number, while a map the settings left alone still shows the map page.
 */
package com.apps.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.apps.util.BeanFactory;
import com.apps.views.MapMode;
import com.mobilesoft.algeriaweatherarabic.R;

import org.junit.Before;
import org.junit.Test;

import java.util.GregorianCalendar;

public class MapTest extends LaunchedAppTest {
	private static final String MAP_PAGE = "file:///android_asset/map.html";
	private City oran;

	@Before
	public void addOran() {
		// Calendar months count from zero, so 11 is December, and DAY_ONE's period, formatted
		// yyyy-MM-dd, equals the key of the forecast added below.
		settings.setLastUpdate(new GregorianCalendar(2026, 11, 15, 12, 0).getTimeInMillis());
		oran = new City("Oran");
		// 30 °C, clear, wind 10 km/h from 90°, pop 80 %, humidity 50 %.
		oran.addForecast("2026-12-15", DayState.NIGHT, new Forecast(30, 1, 10, 90, 80, 50));
		((CityRepository) BeanFactory.getBean(CityRepository.class.getName())).addCity(oran);
	}

	private String script(int webViewId) {
		// Robolectric's shadow records the last URL passed to loadUrl, including the javascript:
		// URLs that the settings redraw with.
		return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
	}

	@Test
	public void conditionPushesTheCityForecastIntoDayOne() {
		// Day one's state is NIGHT before any change, since the night forecast is the one drawn.
		settings.setCondition(MapMode.WEATHER_CONDITION);

		String script = script(R.id.webview);
		assertTrue(script, script.startsWith("javascript:"));
		assertTrue(script, script.contains("getElementById('Oran')"));
		// 30 °C is at or above 25, so the temperature band is high; code 1 at night gives
		// clear_night.
		assertTrue(script, script.contains("child.src ='images/temp_high.png'"));
		assertTrue(script, script.contains("src= 'images/clear_night.png'"));
		assertTrue(script, script.contains("innerHTML = 30;"));
		// Day two has no forecast for its period, so its view keeps the map page.
		assertEquals(MAP_PAGE, script(R.id.webview2));
	}

	@Test
	public void unitsAndModesSwapTheNumberAndImages() {
		settings.setTemperatureUnit(TemperatureUnit.F);
		settings.setCondition(MapMode.WEATHER_CONDITION);
		// toFahrenheit(30) is 86, but the image band still uses Celsius, so the image stays high.
		assertTrue(script(R.id.webview).contains("innerHTML = 86;"));
		assertTrue(script(R.id.webview).contains("'images/temp_high.png'"));

		settings.setCondition(MapMode.WIND);
		// 10 km/h is below 20, so the band is low; direction 90 divided by 45 is 2, the "e" arrow.
		assertTrue(script(R.id.webview).contains("'images/wind_low.png'"));
		assertTrue(script(R.id.webview).contains("'images/arrow_e.png'"));
		assertTrue(script(R.id.webview).contains("innerHTML = 10;"));

		settings.setCondition(MapMode.POP);
		// 80 is at or above 70, so both images are high.
		assertTrue(script(R.id.webview).contains("'images/pop_high.png'"));
		assertTrue(script(R.id.webview).contains("'images/pop_icon_high.png'"));
		assertTrue(script(R.id.webview).contains("innerHTML = 80;"));

		settings.setCondition(MapMode.HUMIDITY);
		assertTrue(script(R.id.webview).contains("'images/temp_high.png'"));
		// getValueIcon(50): 50 / 45 is about 1.11, which rounds to 1, "ne".
		assertTrue(script(R.id.webview).contains("'images/arrow_ne.png'"));
		assertTrue(script(R.id.webview).contains("innerHTML = 50;"));
	}

	@Test
	public void tideForcesTheFirstFourDaysToMorning() {
		settings.setCondition(MapMode.TIDE);

		// TIDE sets days one to four to MORNING and leaves days five to seven at NIGHT.
		assertEquals(DayState.MORNING, settings.getDayState(Day.DAY_ONE));
		assertEquals(DayState.MORNING, settings.getDayState(Day.DAY_FOUR));
		assertEquals(DayState.NIGHT, settings.getDayState(Day.DAY_FIVE));
		assertEquals(DayState.NIGHT, settings.getDayState(Day.DAY_SEVEN));
		// Oran has no morning forecast, so day one is left as it was.
		assertEquals(MAP_PAGE, script(R.id.webview));
	}

	@Test
	public void dayStateRedrawsOnlyItsOwnDayWithItsIcon() {
		// Day two's period is one day after the last update.
		oran.addForecast("2026-12-16", DayState.EVENING, new Forecast(5, 3, 0, 0, 0, 0));

		settings.setDayState(Day.DAY_TWO, DayState.EVENING);
		// 5 °C is below 10, so the band is low; code 3 is rain, and before the season changes an
		// evening draws the night icon.
		assertTrue(script(R.id.webview2).contains("'images/temp_low.png'"));
		assertTrue(script(R.id.webview2).contains("'images/rain_night.png'"));
		// Only day two is redrawn; days one and three keep the map page.
		assertEquals(MAP_PAGE, script(R.id.webview));
		assertEquals(MAP_PAGE, script(R.id.webview3));

		settings.setSeason(Season.SUMMER);
		// Setting the same state again redraws day two, now with the day icon for SUMMER.
		settings.setDayState(Day.DAY_TWO, DayState.EVENING);
		assertTrue(script(R.id.webview2).contains("'images/rain_day.png'"));
	}
}
