/*
 * The seven forecast days in order, plus NONE; getPeriod adds the ordinal as days.
 */
package com.apps.weather;

public enum Day {
	DAY_ONE, DAY_TWO, DAY_THREE, DAY_FOUR, DAY_FIVE, DAY_SIX, DAY_SEVEN, NONE
}
