package com.LanreTro.milplugingetlatlng;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

public class GetLatLngClass {
	static GetLatLngClass INSTANCE = null;
	Context context;
	LocationManager lm;
	boolean gps_enabled=false, network_enabled=false, from_gps=false;
	double[] LatLng = new double[2];

	public  GetLatLngClass()
    {
		INSTANCE = this;
    }

    /** returns the static instance of the plugin */
    public static GetLatLngClass instance()
    {
        if( INSTANCE == null )
                INSTANCE = new GetLatLngClass();
        return INSTANCE;
    }

    public void setContext(Context ctx)
    {
    	context = ctx;
    }
    
    public boolean isFromGPS()
    {
    	return from_gps;
    }
    
    /**
     * Any setting value other than "0" counts as enabled; no context or no value counts as disabled.
     */
    public boolean isMockSettingsON() 
    {
        // returns true if mock location enabled, false if not enabled.
        String mock = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        return mock != null && !mock.equals("0");
    }

    public double[] getLatLng()
    {
    	if( context == null )
        {
        	// -200 lies outside both latitude and longitude ranges and marks that no context was
        	// set.
        	LatLng[0] = -200;
        	LatLng[1] = -200;
        }
    	else
    	{
    		getLocation(context);

    		// The same array is returned on every call; when no location is found, the previous
    		// values, initially 0 and 0, stay in place.
    	}
    	
    	return LatLng;
    }
    
    // reads the last known location, from GPS first and then from the network.
    // returns false if neither provider is enabled
	public boolean getLocation(Context context) 
	{
		// The manager comes from the first context passed and is reused afterwards.
		if( lm == null )
			lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		
		// On an exception the flag keeps its value from the previous call.
		try 
		{ gps_enabled=lm.isProviderEnabled(LocationManager.GPS_PROVIDER); } 
		catch(Exception ex) {}
	
		try 
		{ network_enabled=lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER); } 
		catch(Exception ex) {}
	
		if(!gps_enabled && !network_enabled) 
			return false;
	
		// Reset only after a provider is enabled; with both off, from_gps keeps its old value.
		from_gps = false;
		if (gps_enabled) 
		{
			Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			
			if( loc != null )
			{
				LatLng[0] = loc.getLatitude();
				LatLng[1] = loc.getLongitude();
				from_gps = true;
				return true;
			}
		}	
		
		if (network_enabled) 
		{
			Location loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			
			if( loc != null )
			{
				LatLng[0] = loc.getLatitude();
				LatLng[1] = loc.getLongitude();
				return true;
			}
		}

		// Reached when no enabled provider has a last known location; LatLng is unchanged.
		return true;
	}	
}
