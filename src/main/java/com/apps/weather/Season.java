/*
 * In MapTest, SUMMER makes an evening forecast show the day icon.
 */
package com.apps.weather;

public enum Season {
	WINTER, SUMMER
}
