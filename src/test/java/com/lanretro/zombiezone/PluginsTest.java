/*
 * Checks what the game relies on from each plug-in: the country string, the order of location
 * providers, the mock-location flag, the activity StartKarimism starts and the messaging
 * permission. setUp builds a new Activity and new plug-in instances before every test, so a
 * context set in one test is not seen by the next. Device state is faked through Robolectric
 * shadows and Settings.Secure on that Activity.
 */
package com.lanretro.zombiezone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.LanreTro.milpluginexception.HandleExceptionClass;
import com.LanreTro.milplugingetcountrycode.GetCountryCodeClass;
import com.LanreTro.milplugingetlatlng.GetLatLngClass;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plug-ins as the Unity game calls them, with this app's manifest. */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
	Activity game;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// The singletons outlive a test; a new one replaces each.
		new GetCountryCodeClass();
		new GetLatLngClass();
	}

	@Test
	public void countryCodeJoinsSimNetworkAndLocale() {
		// Before setContext the plug-in has no context and answers "XX".
		assertEquals("XX", GetCountryCodeClass.instance().getDeviceCountryCode());
		TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimCountryIso("us");
		shadowOf(tm).setNetworkCountryIso("gb");
		Locale.setDefault(Locale.FRANCE);
		GetCountryCodeClass.instance().setContext(game);
		// Each part ends with a semicolon: SIM ISO "us", network ISO "gb", then "FR" from the
		// default locale Locale.FRANCE.
		assertEquals("us;gb;FR;", GetCountryCodeClass.instance().getDeviceCountryCode());
	}

	@Test
	public void locationTakesGpsFirstThenNetwork() {
		GetLatLngClass plugin = GetLatLngClass.instance();
		// Without a context the plug-in reports {-200, -200}, outside any valid latitude or
		// longitude.
		assertArrayEquals(new double[] {-200, -200}, plugin.getLatLng(), 0);
		plugin.setContext(game);
		LocationManager lm = (LocationManager) game.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).simulateLocation(location(LocationManager.NETWORK_PROVIDER, 3, 4));
		// Only the network provider has a fix so far, so its coordinates come back and isFromGPS
		// is false; once GPS has a fix it is preferred.
		assertArrayEquals(new double[] {3, 4}, plugin.getLatLng(), 0);
		assertFalse(plugin.isFromGPS());
		shadowOf(lm).simulateLocation(location(LocationManager.GPS_PROVIDER, 1, 2));
		assertArrayEquals(new double[] {1, 2}, plugin.getLatLng(), 0);
		assertTrue(plugin.isFromGPS());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// With GPS disabled the plug-in falls back to the network's last fix, {3, 4}.
		assertArrayEquals(new double[] {3, 4}, plugin.getLatLng(), 0);
		assertFalse(plugin.isFromGPS());
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		assertFalse(plugin.getLocation(game));
	}

	/**
	 * Package-private so GameExample can reuse it for its GPS fix.
	 */
	static Location location(String provider, double lat, double lng) {
		Location loc = new Location(provider);
		loc.setLatitude(lat);
		loc.setLongitude(lng);
		return loc;
	}

	@Test
	public void mockLocationIsOnForAnyValueButZero() {
		assertFalse(GetLatLngClass.instance().isMockSettingsON());
		GetLatLngClass.instance().setContext(game);
		// An unset setting counts as off, as does "0"; a value such as "1" turns it on.
		assertFalse(GetLatLngClass.instance().isMockSettingsON());
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "0");
		assertFalse(GetLatLngClass.instance().isMockSettingsON());
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "1");
		assertTrue(GetLatLngClass.instance().isMockSettingsON());
	}

	@Test
	public void startKarimismStartsTheDeclaredActivityWhichCrashes() {
		HandleExceptionClass.StartKarimism(0, game);
		Intent intent = shadowOf(game).getNextStartedActivity();
		// The intent names HandleExceptionClass and resolves, so this app's manifest declares that
		// activity.
		assertEquals(HandleExceptionClass.class.getName(), intent.getComponent().getClassName());
		assertNotNull(intent.resolveActivityInfo(game.getPackageManager(), 0));
		// GameExample catches this NullPointerException and prints it.
		assertThrows(NullPointerException.class,
				() -> Robolectric.buildActivity(HandleExceptionClass.class, intent).create());
	}

	@Test
	public void messagingPermissionIsDeclaredByTheApp() throws Exception {
		// The app's Manifest and the messaging library's Manifest must name the same permission
		// string.
		assertEquals(Manifest.permission.C2D_MESSAGE,
				com.ixsafen.GoogleCloudMessaging.Manifest.permission.C2D_MESSAGE);
		// The permission is defined under this app's own package, as the package manager reports
		// it.
		assertEquals(game.getPackageName(),
				game.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).packageName);
	}
}
