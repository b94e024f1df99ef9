/*
 * Turns forecast values into what the map page shows: a period string for a day, a Fahrenheit
 * number, and image names picked by sorting a value into low, medium or high bands, by nearest
 * compass arrow or by weather code. All methods are static and keep no state beyond two fixed name
 * tables.
 */
package com.apps.util;

import com.apps.weather.Day;
import com.apps.weather.SettingsStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Periods, unit conversion and the map page's image paths (relative to map.html).
 */
public class WeatherUtils {
	private static final String[] ARROWS = {"n", "ne", "e", "se", "s", "sw", "w", "nw"};
	private static final String[] WEATHER = {"clear", "cloudy", "rain", "storm"};

	// The date of the day's forecasts: day one is the date of the last update, each next day one later.
	public static String getPeriod(Day day, SettingsStore settings) {
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(settings.getLastUpdate());
		// Adds the day's ordinal as whole days, so DAY_ONE adds 0, DAY_TWO adds 1 and NONE adds 7,
		// in the default time zone.
		date.add(Calendar.DAY_OF_MONTH, day.ordinal());
		return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
	}
	public static int toFahrenheit(int celsius) {
		// Multiplies as int before dividing as float: 30 gives 270 / 5 + 32 = 86, and -1 gives
		// 30.2, rounded to 30.
		return Math.round(celsius * 9 / 5f + 32);
	}
	public static String getTemperatureImage(int celsius) {
		return "images/temp_" + band(celsius, 10, 25) + ".png";
	}
	public static String getWindImage(int kmh) {
		return "images/wind_" + band(kmh, 20, 50) + ".png";
	}
	public static String getPopImage(int pop) {
		return "images/pop_" + band(pop, 30, 70) + ".png";
	}
	public static String getPopIcon(int pop) {
		return "images/pop_icon_" + band(pop, 30, 70) + ".png";
	}
	// The arrow of the nearest of the eight compass points, the value read as degrees.
	public static String getValueIcon(int value) {
		// Brings any int, negative ones too, into 0 to 359: -90 becomes 270.
		int degrees = (value % 360 + 360) % 360;
		// Rounds to the nearest 45-degree step: 90 gives 2, "e"; 50 gives 1.11, so 1, "ne"; 350
		// gives 7.78, so 8, which % 8 wraps to "n".
		return "images/arrow_" + ARROWS[Math.round(degrees / 45f) % 8] + ".png";
	}
	// Weather codes 1 to 4: clear, cloudy, rain, storm.
	public static String getWeatherIcon(int code, boolean day) {
		// A code outside 1 to 4 throws ArrayIndexOutOfBoundsException.
		return "images/" + WEATHER[code - 1] + (day ? "_day" : "_night") + ".png";
	}
	private static String band(int value, int medium, int high) {
		// Upper bounds are exclusive: with 10 and 25, a value of 24 is medium and 25 is high.
		return value < medium ? "low" : value < high ? "medium" : "high";
	}
}
