/*
 * Calls WeatherSettings directly under plain JUnit, with no activity or Robolectric runner, after
 * giving it a fresh BeanFactory. Covers the phone code parsed on another thread, the
 * dash-separated checksum and the endpoint fields rebuilt from a server host.
 */
package com.apps.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.apps.util.BeanFactory;

import org.junit.Before;
import org.junit.Test;

public class SettingsCallsTest {
	private WeatherSettings settings;

	@Before
	public void takeSettings() {
		BeanFactory.instance = new BeanFactory();
		settings = (WeatherSettings) BeanFactory.getBean(WeatherSettings.class.getName());
	}

	@Test
	public void phoneCodeBecomesTheRegionCode() throws InterruptedException {
		settings.setPhoneCode("213");
		// setPhoneCode parses on a thread of its own, so the test polls up to 100 times at 50 ms,
		// five seconds in all.
		for (int i = 0; i < 100 && settings.getRegionCode() != 213; i++)
			Thread.sleep(50);
		assertEquals(213, settings.getRegionCode());

		settings.setPhoneCode("+2x");
		// Run inline this time: "+2x" is not a number, so the region code stays 213.
		new PhoneCodeTask(settings).run();
		assertEquals(213, settings.getRegionCode());
	}

	@Test
	public void checksumWeighsTheFourParts() {
		assertEquals("31", settings.computeChecksum("1-2-3-4"));
		// Three parts throw, since the checksum reads a fourth.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> settings.computeChecksum("1-2-3"));
	}

	@Test
	public void serverHostRebuildsTheEndpoints() {
		// Every endpoint field is rebuilt from the host, with an http prefix and its own path.
		settings.setServerHost("127.0.0.1:8080");

		assertEquals("http://127.0.0.1:8080/api/algeriaweatherarabic/index.php", settings.indexUrl);
		assertEquals("http://127.0.0.1:8080/api/algeriaweatherarabic/register.php", settings.registerUrl);
		assertEquals("http://127.0.0.1:8080/api/algeriaweatherarabic/lookupfornearbycity.php?city=", settings.nearbyCityUrl);
		assertEquals("http://127.0.0.1:8080/api/comments/addcom.php", settings.addCommentUrl);
	}
}
