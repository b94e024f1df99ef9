/*
 * Keeps a city's name and maps each period to its per-state forecasts; as MapTest shows, the map
 * drawing looks up a day's period and state here and draws nothing when the lookup gives null.
 */
package com.apps.weather;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * A city and its forecasts, by period (yyyy-MM-dd) and day state.
 */
public class City {
	private final String name;
	private final Map<String, Map<DayState, Forecast>> forecasts = new HashMap<String, Map<DayState, Forecast>>();

	public City(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void addForecast(String period, DayState state, Forecast forecast) {
		// Creates the period's EnumMap on first use; a second forecast for the same period and
		// state replaces the first one.
		forecasts.computeIfAbsent(period, p -> new EnumMap<DayState, Forecast>(DayState.class)).put(state, forecast);
	}
	// Null when the city has no forecast for that period and state.
	public Forecast getForecast(String period, DayState state) {
		Map<DayState, Forecast> byState = forecasts.get(period);
		return byState == null ? null : byState.get(state);
	}
}
