/*
 * Drives the Archery activity under Robolectric and checks its behaviour by reading the messages
 * that UnityPlayer, AdView, InterstitialAd and EasyTracker log under their own tags. Each test
 * builds an activity through start(), and close() tears it down after every test. Ads are turned
 * off by the "isFull" flag in the "RemoveAds" preferences, which tests either set before start()
 * or expect a paid purchase to write. A purchase is answered as paid only inside purchasePaid,
 * whose finally block resets the static billing flag so a failure cannot leak a paid answer into
 * later tests.
 */
package com.fenrizo.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dumadugames.billing.BillingController;
import com.google.ads.AdView;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ArcheryTest {
	private static final String AD_SHOWN = "show YOUR_ADMOB_AD_UNIT_ID";
	/**
	 * The log line expected once a paid purchase reaches the activity; its absence shows the
	 * purchase was ignored.
	 */
	private static final String UNITY_TOLD = "UnitySendMessage ExternalInterfaceHandler Receiver true";
	/**
	 * Holds the most recent activity from start(); tests that restart close it themselves, and
	 * close() runs on it again after the test.
	 */
	private ActivityController<Archery> controller;

	@After
	public void close() {
		controller.close();
		// Stops printing logs to standard output, so only startsTheGame echoes them.
		ShadowLog.stream = null;
	}

	private Archery start() {
		// setup() runs create, start, postCreate, resume and visible, so init and resume are
		// already logged when this returns.
		controller = Robolectric.buildActivity(Archery.class).setup();
		return controller.get();
	}

	private static SharedPreferences removeAds() {
		// Mode 0 is MODE_PRIVATE; the tests expect Archery to read this same file when it starts.
		return RuntimeEnvironment.getApplication().getSharedPreferences("RemoveAds", 0);
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		// Only the message text is kept, in the order it was written during this test.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Buys as Unity does, with the billing stand-in set to answer paid for this call only. */
	private static void purchasePaid(Archery activity) {
		BillingController.setPaid(true);
		try {
			Archery.purchaseItem("remove_ads", activity);
		} finally {
			BillingController.setPaid(false);
		}
	}

	/** The README's start command runs this test: it prints what the stand-ins log. */
	@Test
	public void startsTheGame() {
		// Echoes every log line to standard output while the game starts.
		ShadowLog.stream = System.out;
		Archery activity = start();
		ViewGroup gameView = activity.findViewById(R.id.game_view);
		assertTrue(gameView.getChildAt(0) instanceof UnityPlayer);
		assertTrue(activity.findViewById(R.id.banner_view_bottom) instanceof AdView);
		assertTrue(logs("UnityPlayer").contains("init gles_mode 1"));
	}

	@Test
	public void startLoadsAdsAndTracksTheActivity() {
		start();
		// Exact list equality also fails if a second request was logged.
		assertEquals(List.of("loadAd"), logs("AdView"));
		assertEquals(List.of("loadAd YOUR_ADMOB_AD_UNIT_ID"), logs("InterstitialAd"));
		// The tracker logs by local class name, and stop needs pause first.
		controller.pause().stop();
		assertEquals(List.of("activityStart Archery", "activityStop Archery"), logs("EasyTracker"));
	}

	@Test
	public void startLoadsNoAdsOnceRemoved() {
		// commit() writes synchronously, so the flag is stored before the activity reads it on
		// create.
		removeAds().edit().putBoolean("isFull", true).commit();
		start();
		assertTrue(logs("AdView").isEmpty());
		assertTrue(logs("InterstitialAd").isEmpty());
	}

	@Test
	public void lifecycleReachesThePlayer() {
		Archery activity = start();
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Going through the controller makes the activity's own callbacks run, which must pass
		// each event on to the player.
		controller.configurationChange(landscape).windowFocusChanged(false);
		// KEYCODE_BACK is 4, which is why the expected log reads "onKeyDown 4".
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Finishing before the pause is what makes the test expect quit right after pause.
		activity.finish();
		controller.pause();
		assertEquals(List.of("init gles_mode 1", "resume", "configurationChanged", "windowFocusChanged false",
				"onKeyDown 4", "onKeyUp 4", "pause", "quit"), logs("UnityPlayer"));
	}

	@Test
	public void bannerShowsAndHides() {
		Archery activity = start();
		View banner = activity.findViewById(R.id.banner_view_bottom);
		// The boolean argument differs between the two calls and does not change the expected
		// visibility.
		Archery.hideBanner(true, activity);
		assertEquals(View.GONE, banner.getVisibility());
		Archery.showBanner(false, activity);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void showIntrestitialShowsTheLoadedAd() {
		// The ad was loaded during start, so show finds it ready and logs AD_SHOWN.
		Archery.showIntrestitial(start());
		assertTrue(logs("InterstitialAd").contains(AD_SHOWN));
	}

	@Test
	public void exitPopupShowsTheAdOnceThenFinishes() {
		removeAds().edit().putBoolean("isFull", true).commit();
		Archery noAds = start();
		// With ads removed no interstitial was loaded, so the popup finishes the activity at once.
		Archery.showExitPopup(noAds);
		assertTrue(noAds.isFinishing());
		controller.close();

		removeAds().edit().putBoolean("isFull", false).commit();
		Archery activity = start();
		Archery.showExitPopup(activity);
		assertTrue(logs("InterstitialAd").contains(AD_SHOWN));
		assertFalse(activity.isFinishing());
		controller.close();
		// A fresh activity finishes on its first popup, so the shown-once state outlives a single
		// activity.
		Archery next = start();
		Archery.showExitPopup(next);
		assertTrue(next.isFinishing());
	}

	@Test
	public void paidPurchaseRemovesAdsFromTheNextStart() {
		Archery activity = start();
		// Without setPaid the answer is billing unavailable, so Unity is not told and isFull stays
		// unset.
		Archery.purchaseItem("remove_ads", activity);
		assertFalse(logs("UnityPlayer").contains(UNITY_TOLD));
		assertFalse(removeAds().contains("isFull"));

		purchasePaid(activity);
		assertTrue(logs("UnityPlayer").contains(UNITY_TOLD));
		assertTrue(removeAds().getBoolean("isFull", false));
		controller.close();
		start();
		// Logs accumulate over the test: this single loadAd came from the first start, so the
		// second start requested no banner.
		assertEquals(List.of("loadAd"), logs("AdView"));
	}

	@Test
	public void destroyedActivityHearsNoPurchase() {
		Archery activity = start();
		controller.close();
		// The activity is already destroyed, so the test expects it to have stopped listening to
		// billing.
		purchasePaid(activity);
		assertFalse(logs("UnityPlayer").contains(UNITY_TOLD));
		assertFalse(removeAds().contains("isFull"));
	}
}
