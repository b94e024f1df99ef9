/*
 * NONE is the only value; setState(NONE) on fresh settings tells no listener.
 */
package com.mobilesoft.algeriaweatherarabic;

public enum AppState {
	NONE
}
