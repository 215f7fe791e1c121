/*
 * Robolectric tests that run the app against a local GameServer, which points coco.host at itself.
 * Each test waits for the config fetch to set haveGetConfig and layers its own app settings on
 * top. It then starts a Cocos2dxActivity, waits for the user report, and checks the splash,
 * sign-in gate, hot-run splash, ad results or location lookup. appConfig, builders and the
 * server's lists are shared across tests, so tests set what they depend on and startGame clears
 * the user list.
 */
package com.valnetec.ad.mi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.location.*;
import android.provider.Settings;
import android.view.ViewGroup;

import com.valnetec.ad.core.*;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.net.TTApiReport;
import com.valnetec.ad.mi.activity.SplashActivity;

import demo.MyApplication;
import example.games.GameServer;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static GameServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The null check keeps a single server even if BeforeClass runs again, since the field is
		// static.
		if (server == null) server = new GameServer();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 50 ms up to 100 times, about 5 s, then asserts, so a condition that never
		// holds fails instead of hanging.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	static boolean logged(String text) {
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
	}

	static void idle(int seconds) {
		// Advances the paused main looper's clock and runs the tasks due by then; idle(0) runs
		// only those already due.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Starts the game with these app settings once the config is held; waits for its user report. */
	static ActivityController<Cocos2dxActivity> startGame(String deviceId, String... settings) throws Exception {
		// This ANDROID_ID becomes the openid the app sends to the server.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
		waitFor(() -> TTApiReport.haveGetConfig);
		// Settings alternate key and value and are applied after the fetch, so the fetched
		// appConfig does not replace them.
		for (int i = 0; i < settings.length; i += 2) AdAppContextInterface.appConfig.put(settings[i], settings[i + 1]);
		server.users.clear();
		// setup runs create, start and resume, which fires the application's lifecycle callbacks.
		ActivityController<Cocos2dxActivity> game = Robolectric.buildActivity(Cocos2dxActivity.class).setup();
		waitFor(() -> !server.users.isEmpty());
		return game;
	}

	static Activity startGatedGame(String deviceId, String fakegetnameshow) throws Exception {
		return startGame(deviceId, "zs_version", "1", "app_platform_login", "false", "fakegetnameshow", fakegetnameshow).get();
	}

	@Test
	public void startShowsSplashWithPrivacyPolicyAndSignsIn() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		Activity game = startGame("device-1").get();
		assertEquals("splash-1", AdCoCoManager.getAdCoCoBuilderConfig("100", "ad_id"));
		assertNotEquals("", server.users.get(0));
		waitFor(() -> logged("小米登录成功"));
		// Builds the splash from the intent the game activity started, as the system would.
		Activity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, splash.getRequestedOrientation());
		ViewGroup root = AdCoCoFactory.adRootView;
		// Child 0 is the privacy link; its click is expected to add the policy as child 1, whose
		// click removes it again.
		root.getChildAt(0).performClick();
		root.getChildAt(1).performClick();
		assertEquals(1, root.getChildCount());
		// The ad reports after 3 s, so the splash is still open at 2 s and finishing at 3 s.
		idle(2);
		assertFalse(splash.isFinishing());
		idle(1);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gateShowsPromptInsteadOfSignIn() throws Exception {
		// A gated start, with zs_version 1 and platform login off, is expected to report an empty
		// uid instead of signing in.
		Activity game = startGatedGame("device-2", "1");
		assertEquals(List.of(""), server.users);
		assertFalse(logged("小米登录成功"));
		idle(0);
		game.findViewById(R.id.coco_fake_close).performClick();
		assertNull(game.findViewById(R.id.coco_fake_close));
	}

	@Test
	public void gatePromptWaitsFakegetnameshowSeconds() throws Exception {
		Activity game = startGatedGame("device-3", "2");
		// With fakegetnameshow 2 the sure button is absent at first and present after a real 2.2 s
		// sleep, so that delay follows wall-clock time, not the looper's clock.
		idle(0);
		assertNull(game.findViewById(R.id.coco_fake_sure));
		Thread.sleep(2200);
		idle(0);
		game.findViewById(R.id.coco_fake_sure).performClick();
		assertNull(game.findViewById(R.id.coco_fake_sure));
	}

	@Test
	public void shieldedDeviceSignsInPastTheGate() throws Exception {
		// The server answers this openid's login with is_shielded 1; the app is expected to sign
		// in and reset zs_version to 0.
		server.shielded.add("device-4");
		startGatedGame("device-4", "1");
		assertNotEquals("", server.users.get(0));
		assertEquals("0", AdAppContextInterface.appConfig.get("zs_version"));
	}

	@Test
	public void splashSwitchAndHotRunInterval() throws Exception {
		waitFor(() -> TTApiReport.haveGetConfig);
		// Changed only after haveGetConfig, so the fetch cannot overwrite it.
		AdCoCoManager.getAdCoCoBuilder("100").put("splash_ad_switch", "false");
		ActivityController<Cocos2dxActivity> game = startGame("device-5");
		assertNull(shadowOf(game.get()).getNextStartedActivity());
		AdCoCoManager.getAdCoCoBuilder("100").remove("splash_ad_switch");
		// The first return to the foreground is expected to show no splash, since less than the 30
		// s hot_run_splash_delay_time has passed on the looper clock.
		game.pause().stop().restart();
		assertNull(shadowOf(game.get()).getNextStartedActivity());
		game.resume().pause().stop();
		// Idling moves SystemClock on by 30 s, so the next return to the foreground starts the
		// splash.
		idle(30);
		game.restart();
		assertNotNull(shadowOf(game.get()).getNextStartedActivity());
	}

	@Test
	public void adsHandTheirResultToTheScript() throws Exception {
		startGame("device-6");
		AdCoCoManager.showRewardVideo();
		AdCoCoManager.showAutoJumpFeed();
		// Builder 999 has no ad_id, so its failure reports at once; the others report success
		// after the 3 s ad.
		AdCoCoManager.showFeed("999");
		assertTrue(logged("window.onFeed(false)"));
		idle(3);
		assertTrue(logged("window.onRewardVideo(true)") && logged("window.onAutoJumpFeed(true)"));
	}

	/**
	 * Shadow Geocoder whose single address has locality "at " plus the latitude, showing which
	 * location was looked up.
	 */
	@Implements(Geocoder.class)
	public static class LatitudeGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CHINA);
			address.setLocality("at " + latitude);
			return List.of(address);
		}
	}

	@Test
	@Config(shadows = LatitudeGeocoder.class)
	public void cityByLocationNeedsPermissionAndALocation() {
		// getCityByLocation is expected to give "" without the coarse location permission, and ""
		// with it but no last known network location. Once a location is set, it should give the
		// geocoded locality.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertEquals("", MiAppContextInterface.getCityByLocation(activity));
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		assertEquals("", MiAppContextInterface.getCityByLocation(activity));
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(39.5);
		shadowOf(activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		assertEquals("at 39.5", MiAppContextInterface.getCityByLocation(activity));
	}
}
