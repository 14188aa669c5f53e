/*
 * Robolectric tests for the game's main activity. Each test gets a freshly set-up activity from
 * the controller field, drives lifecycle calls, and reads back log lines written by AdView and
 * InterstitialAd to see when the banner loads or is destroyed and when the interstitial shows. The
 * interstitial instance is read from a private static field by reflection.
 */
package com.lanronor.boatcrash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BoatCrashUltimateTest {

	/**
	 * JUnit makes a new instance per test method, so every test starts from its own created,
	 * started and resumed activity with one banner load already logged.
	 */
	private final ActivityController<BoatCrashUltimate> controller = Robolectric.buildActivity(BoatCrashUltimate.class).setup();

	/**
	 * Keeps only the message text of entries with the given tag, in logged order; JNIMethodsTest
	 * also uses this helper.
	 */
	static List<String> messages(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	private static InterstitialAd interstitial() {
		return ReflectionHelpers.getStaticField(BoatCrashUltimate.class, "interstitialAds");
	}

	@Test
	public void startLaysOutTheGameViewAndLoadsTheBanner() {
		assertSame(controller.get(), BoatCrashUltimate.myActivity);
		Cocos2dxGLSurfaceView view = controller.get().findViewById(R.id.game_gl_surfaceview);
		assertTrue(ReflectionHelpers.getField(view, "mRenderer") instanceof Cocos2dxRenderer);
		assertTrue(view.getKeepScreenOn());
		// Exactly one load after setup; a second entry would mean the banner loads twice on start.
		assertEquals(List.of("banner loaded"), messages("AdView"));
	}

	@Test
	public void resumeReloadsTheBannerWithANewInterstitialAndDestroyReleasesIt() {
		InterstitialAd first = interstitial();
		controller.pause().resume();
		assertEquals(List.of("banner loaded", "banner loaded"), messages("AdView"));
		// Each resume stores a new InterstitialAd object, so the one held from before the pause
		// must differ.
		assertNotSame(first, interstitial());
		controller.pause().stop().destroy();
		assertEquals(List.of("banner loaded", "banner loaded", "banner destroyed"), messages("AdView"));
	}

	@Test
	public void interstitialAskedForOnTheGameThreadLoadsAndShowsOnTheMainThread() throws InterruptedException {
		// Calls from a non-main thread, as game code would; join makes sure the call has returned
		// before the check.
		Thread game = new Thread(BoatCrashUltimate::callInterstitialAd);
		game.start();
		game.join();
		// Nothing is logged yet, so the load and show were posted to the main looper instead of
		// running on the calling thread.
		assertTrue(messages("InterstitialAd").isEmpty());
		// Running the queued main-looper tasks calls loadAd, whose listener shows the ad and logs
		// the ad unit id from the string resource.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("showing " + controller.get().getString(R.string.interstitial_ad_unit_id)), messages("InterstitialAd"));
	}
}
