/*
 * Holds the values of one forecast as plain ints that are fixed at construction, with no range
 * checks. WeatherUtils' image methods take these values, so weatherCode must be 1 to 4 for
 * getWeatherIcon, while windDirection may be any int, because getValueIcon wraps it into 0 to 359.
 */
package com.apps.weather;

/**
 * One forecast of a city for a period and a day state.
 */
public class Forecast {
	private final int temperature;
	private final int weatherCode;
	private final int windSpeed;
	private final int windDirection;
	private final int pop;
	private final int humidity;

	/**
	 * @param temperature in degrees Celsius
	 * @param weatherCode 1 clear, 2 cloudy, 3 rain, 4 storm
	 * @param windSpeed in km/h
	 * @param windDirection in degrees
	 * @param pop chance of rain, in percent
	 * @param humidity in percent
	 */
	public Forecast(int temperature, int weatherCode, int windSpeed, int windDirection, int pop, int humidity) {
		this.temperature = temperature;
		this.weatherCode = weatherCode;
		this.windSpeed = windSpeed;
		this.windDirection = windDirection;
		this.pop = pop;
		this.humidity = humidity;
	}
	public int getTemperature() {
		return temperature;
	}
	public int getWeatherCode() {
		return weatherCode;
	}
	public int getWindSpeed() {
		return windSpeed;
	}
	public int getWindDirection() {
		return windDirection;
	}
	public int getPop() {
		return pop;
	}
	public int getHumidity() {
		return humidity;
	}
}
