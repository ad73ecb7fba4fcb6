/*
 * Builds a semicolon-separated string of country codes from the SIM, the mobile network and the
 * default locale, using the Context that setContext stored earlier on the shared instance.
 */
package com.LanreTro.milplugingetcountrycode;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class GetCountryCodeClass {
	static GetCountryCodeClass INSTANCE = null;
	Context context;

	public  GetCountryCodeClass()
    {
		INSTANCE = this;
    }

    /** returns the static instance of the plugin */
    public static GetCountryCodeClass instance()
    {
        if( INSTANCE == null )
                INSTANCE = new GetCountryCodeClass();
        return INSTANCE;
    }

    public void setContext(Context ctx)
    {
    	context = ctx;
    }
    
    public String getDeviceCountryCode()
    {
    	// Kept as the result when no context was set or no telephony service is returned.
    	String ret = "XX";
    	
    	if( context != null )
        {
	        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);    	    
	        if( tm != null )
	        {
	        	// I record all of the following possible sources
	        	ret = tm.getSimCountryIso() + ";";
	        	// Every source ends with a semicolon, giving for example "us;us;US;"; a source
	        	// with no code adds only its semicolon.
	        	ret += tm.getNetworkCountryIso() + ";";
	    	    Locale locale = Locale.getDefault();
	    	    ret += locale.getCountry() + ";";
	        }
        }
    	
    	return ret;
    }

}
