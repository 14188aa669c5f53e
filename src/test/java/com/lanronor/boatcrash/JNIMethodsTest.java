/*
 * Robolectric tests for the static JNIMethods helpers. Each test sets up the game activity, takes
 * it from BoatCrashUltimate.myActivity and calls one helper. It then checks that helper's log
 * lines, toast or return value, or the Intent it started, which is read from the shadow activity's
 * queue of started activities.
 */
package com.lanronor.boatcrash;

import static com.lanronor.boatcrash.BoatCrashUltimateTest.messages;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JNIMethodsTest {

	private Cocos2dxActivity activity;

	@Before
	public void startTheGame() {
		// The controller is not kept, because setup alone stores the activity in the static field
		// read on the next line.
		Robolectric.buildActivity(BoatCrashUltimate.class).setup();
		activity = BoatCrashUltimate.myActivity;
	}

	private Intent started() {
		// Pops the next Intent passed to startActivity, or gives null if none was started, so each
		// call consumes one intent.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void helloWorldAndOpenURLWithALinkOnlyLog() {
		JNIMethods.helloWorld();
		// The one-argument overload only logs, unlike openURL(activity), so no Intent may be
		// started.
		JNIMethods.openURL("https://example.com/boat");
		assertEquals(List.of("HELLO WORLD"), messages("InternetConnection"));
		assertEquals(List.of("Open URL: https://example.com/boat"), messages("Boat Crash"));
		assertNull(started());
	}

	@Test
	public void isInternetConnectionNeedsAConnectedAvailableActiveNetwork() {
		ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// Robolectric's default active network is connected and available, so the first check
		// passes; the helper also shows a toast.
		assertTrue(JNIMethods.isInternetConnection(activity));
		assertEquals("Checking Internet", ShadowToast.getTextOfLatestToast());
		// Each step removes one condition (availability, then connection, then the active network
		// itself), and a null network must give false without throwing.
		shadowOf(network).setAvailableStatus(false);
		assertFalse(JNIMethods.isInternetConnection(activity));
		shadowOf(network).setConnectionStatus(false);
		assertFalse(JNIMethods.isInternetConnection(activity));
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(JNIMethods.isInternetConnection(activity));
	}

	@Test
	public void openURLOpensTheMarketLinkAsANewTask() {
		JNIMethods.openURL(activity);
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(activity.getString(R.string.to_market)), intent.getData());
		// The bit is masked out because other flags may also be set.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareURLSharesTheStoredImageWithTheLink() throws IOException {
		File png = new File(activity.getCacheDir(), "score.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// A real 4 by 4 PNG in the cache dir gives shareURL an existing file, and native
			// graphics mode makes compress and decode work on real pixels.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		JNIMethods.shareURL(activity, png.getPath(), "https://example.com/boat");
		// The started intent wraps the actual share intent in EXTRA_INTENT.
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", share.getType());
		assertEquals("https://example.com/boat", share.getStringExtra(Intent.EXTRA_TEXT));
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		// Decoding through the ContentResolver proves the content URI resolves to the stored PNG.
		assertNotNull(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stream)));
		// For a path that doesn't exist, sharing still starts, but without EXTRA_STREAM.
		JNIMethods.shareURL(activity, png.getParent() + "/missing.png", "https://example.com/boat");
		assertFalse(started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).hasExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void sendATweetOpensTheTweetLink() {
		JNIMethods.sendATweet(activity);
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The expected text is fixed, since no score is passed in.
		assertEquals("https://twitter.com/intent/tweet?text=Hello ! I have just got 123 points in mygame for Android !!!!", intent.getDataString());
	}

	@Test
	public void sendEMailStartsAnEmailToTheContactAddress() {
		JNIMethods.sendEMail(activity);
		Intent intent = started();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("message/rfc822", intent.getType());
		assertArrayEquals(new String[]{"contact@mail.example"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Subject goes here", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Test body goes here", intent.getStringExtra(Intent.EXTRA_TEXT));
	}
}
