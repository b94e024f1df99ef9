/*
 * The stored preference values "kmph" and "mph" select these units.
 */
package com.apps.weather;

public enum WindUnit {
	KMPH, MPH
}
