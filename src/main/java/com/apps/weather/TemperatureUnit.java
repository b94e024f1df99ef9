/*
 * With F, the maps show toFahrenheit of the Celsius forecast value.
 */
package com.apps.weather;

public enum TemperatureUnit {
	C, F
}
