/*
 * Checks, on a launched app with ads active, when handleAction shows the interstitial. Actions add
 * weights to a count; once the count reaches the limit and a loaded ad exists, the ad is shown and
 * the action's intent starts from the close callback instead of directly. A show is detected by
 * adView() returning a new object. The main looper must be idled before a replacement ad counts as
 * loaded.
 */
package com.apps.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdPacingTest extends LaunchedAppTest {
	@Before
	public void activateAds() {
		// Each test starts with ads on; inactiveAdsStartEveryIntentAndShowNone turns them off
		// again itself.
		settings.setAdsActive(true);
	}

	private Intent act(UserAction action, String name) {
		// Names each intent by its action, so that started() can report it.
		Intent intent = new Intent(name);
		settings.handleAction(action, intent, activity);
		return intent;
	}

	// The intents started since the last call, oldest first.
	private List<String> started() {
		List<String> names = new ArrayList<String>();
		// Robolectric hands out the most recent started intent first, so inserting each at the
		// front gives oldest first; the loop also empties the queue for the next call.
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null;)
			names.add(0, i.getAction());
		return names;
	}

	// Showing an ad loads a fresh one in its place.
	private boolean shown(InterstitialAd before) {
		return before != settings.adView();
	}

	@Test
	public void thirdActionShowsTheAdAndStartsItsIntentOnClose() {
		InterstitialAd ad = settings.adView();
		// The launch already loaded the first ad, so no looper idling is needed before the first
		// show.
		assertTrue(ad.isLoaded());

		act(UserAction.MENU_SELECTION, "one");
		act(UserAction.MENU_SELECTION, "two");
		assertEquals(List.of("one", "two"), started());
		// Two menu selections stay below the limit: both intents started directly and no ad was
		// shown.
		assertSame(ad, settings.adView());

		act(UserAction.MENU_SELECTION, "three");
		// The third reaches the limit; "three" still appears because the InterstitialAd here
		// closes as soon as it is shown and AdEventListener then starts the kept intent.
		assertTrue(shown(ad));
		assertEquals(List.of("three"), started());
	}

	@Test
	public void inactiveAdsStartEveryIntentAndShowNone() {
		settings.setAdsActive(false);
		InterstitialAd ad = settings.adView();
		for (int i = 0; i < 4; i++)
			act(UserAction.ALERT_MENU_SELECTION, "a" + i);
		assertEquals(List.of("a0", "a1", "a2", "a3"), started());
		assertSame(ad, settings.adView());
	}

	@Test
	public void adNotLoadedLetsTheIntentStartAndKeepsTheCount() {
		// Swaps in a fresh ad whose load is only posted to the main thread, so it stays unloaded
		// until the looper idles.
		settings.loadAd();
		InterstitialAd ad = settings.adView();
		for (int i = 0; i < 3; i++)
			act(UserAction.PERIOD_SELECTION, "p" + i);
		assertEquals(List.of("p0", "p1", "p2"), started());
		// The three actions reach the limit, but the unloaded ad is not shown and each intent
		// starts directly.
		assertSame(ad, settings.adView());

		// Running the posted load makes the ad ready; the count was not reset, so the very next
		// action shows the ad.
		shadowOf(Looper.getMainLooper()).idle();
		act(UserAction.MAP_SLIDING, "next");
		assertTrue(shown(ad));
		assertEquals(List.of("next"), started());
	}

	@Test
	public void articleWeighsTwoAndAlertThree() {
		InterstitialAd ad = settings.adView();
		act(UserAction.ARTCILE_SELECTION, "article");
		// An article adds two, which is still below three; the mode selection then reaches the
		// limit.
		assertSame(ad, settings.adView());
		act(UserAction.MAP_MODE_SELECTION, "mode");
		assertTrue(shown(ad));

		shadowOf(Looper.getMainLooper()).idle();
		// After a show the limit is six, as the next test shows, so it is set back to three here,
		// letting a single alert, which weighs three, reach it.
		settings.setUpdateCountLimit(3);
		ad = settings.adView();
		act(UserAction.ALERT_MENU_SELECTION, "alert");
		assertTrue(shown(ad));
	}

	@Test
	public void secondAdWaitsForSixActionsAndNoThirdComes() {
		// Three actions with no intent show the first ad, so the count for the second ad starts
		// from zero.
		for (int i = 0; i < 3; i++)
			settings.handleActionNoIntent(UserAction.MENU_SELECTION);
		shadowOf(Looper.getMainLooper()).idle();
		InterstitialAd ad = settings.adView();
		for (int i = 0; i < 5; i++)
			act(UserAction.MENU_SELECTION, "m" + i);
		// Five more actions do not reach the new limit of six.
		assertSame(ad, settings.adView());
		act(UserAction.MENU_SELECTION, "sixth");
		assertTrue(shown(ad));

		shadowOf(Looper.getMainLooper()).idle();
		ad = settings.adView();
		for (int i = 0; i < 12; i++)
			act(UserAction.MENU_SELECTION, "later" + i);
		assertSame(ad, settings.adView());
		// No third ad comes within twelve more actions, and every intent still started: 5 + 1 + 12
		// = 18.
		assertEquals(18, started().size());
	}

	@Test
	public void noIntentActionsShowAtTheThresholdAndStartNothing() {
		InterstitialAd ad = settings.adView();
		settings.handleActionNoIntent(UserAction.MENU_SELECTION);
		settings.handleActionNoIntent(UserAction.MENU_SELECTION);
		assertSame(ad, settings.adView());
		settings.handleActionNoIntent(UserAction.MENU_SELECTION);
		assertTrue(shown(ad));
		// Nothing was kept to start, so the close callback starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
