/*
 * Chosen with setCondition; each mode makes the settings redraw the day maps in its own way.
 */
package com.apps.views;

public enum MapMode {
	WEATHER_CONDITION, TIDE, EPHEMERIS, WIND, POP, HUMIDITY
}
