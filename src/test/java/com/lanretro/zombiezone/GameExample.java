/*
 * Runs the plug-ins the way the game does under Robolectric, with a US SIM and network, a GPS fix
 * and mock locations set to "0", then prints the country code, the coordinates, the GPS flag and
 * the mock flag. Each plug-in singleton gets the Activity through setContext before it is queried.
 * Last, it creates the activity that StartKarimism started and prints any exception instead of
 * failing.
 */
package com.lanretro.zombiezone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.LanreTro.milpluginexception.HandleExceptionClass;
import com.LanreTro.milplugingetcountrycode.GetCountryCodeClass;
import com.LanreTro.milplugingetlatlng.GetLatLngClass;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's example: the Unity game's part, calling the plug-ins from its Activity. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void run() {
		// Unity's Activity is not rebuilt; a plain Activity stands in for it.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// The device: SIM and network in the US, a GPS fix in London, mock locations off.
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimCountryIso("us");
		shadowOf(tm).setNetworkCountryIso("us");
		LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).simulateLocation(PluginsTest.location(LocationManager.GPS_PROVIDER, 51.5, -0.13));
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "0");

		// Without this call getDeviceCountryCode returns "XX", as PluginsTest checks; with it the
		// output begins "us;us;" and then the default locale's country.
		GetCountryCodeClass.instance().setContext(activity);
		System.out.println("country code: " + GetCountryCodeClass.instance().getDeviceCountryCode());

		GetLatLngClass.instance().setContext(activity);
		// GPS is enabled and holds a fix, so this prints [51.5, -0.13] and the next line prints
		// true.
		System.out.println("lat, lng: " + Arrays.toString(GetLatLngClass.instance().getLatLng()));
		System.out.println("from GPS: " + GetLatLngClass.instance().isFromGPS());
		System.out.println("mock location on: " + GetLatLngClass.instance().isMockSettingsON());

		HandleExceptionClass.StartKarimism(0, activity);
		try {
			// Robolectric records started activities instead of launching them, so the intent is
			// taken from the shadow and the activity is created by hand.
			Robolectric.buildActivity(HandleExceptionClass.class, shadowOf(activity).getNextStartedActivity()).create();
		} catch (RuntimeException e) {
			System.out.println("HandleExceptionClass crashed: " + e);
		}
	}
}
