/*
 * The parts of a day; City stores each period's forecasts under one of these.
 */
package com.apps.weather;

public enum DayState {
	MORNING, EVENING, NIGHT
}
