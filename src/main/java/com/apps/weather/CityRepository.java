/*
 * Holds cities keyed by name: addCity fills the map and findCity reads it.
 */
package com.apps.weather;

import java.util.HashMap;
import java.util.Map;

/**
 * The cities by name, each with its forecasts; WeatherSettings looks the map's cities up here.
 */
public class CityRepository {
	private final Map<String, City> cities = new HashMap<String, City>();

	public void addCity(City city) {
		// A city whose name is already present replaces the earlier one.
		cities.put(city.getName(), city);
	}
	// Null when no city of that name was added.
	public City findCity(String name) {
		return cities.get(name);
	}
}
