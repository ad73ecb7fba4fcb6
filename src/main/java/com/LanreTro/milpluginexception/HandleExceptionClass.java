/*
 * Starts an activity that crashes the app on purpose: StartKarimism launches it with an explicit
 * Intent from the caller's activity, and its onCreate calls handleKarimism, which throws an
 * unchecked exception.
 */
package com.LanreTro.milpluginexception;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HandleExceptionClass  extends Activity {
	static HandleExceptionClass INSTANCE = null;
	private String TAG = "Plug.HandleExceptionClass";
	
	public HandleExceptionClass()
	{
		// Each construction, including the system's when launching, replaces the shared instance.
		INSTANCE = this;
	}		
	
	/** returns the static instance of the plugin */
	public static HandleExceptionClass instance()
	{
		if( INSTANCE == null )
			INSTANCE = new HandleExceptionClass();
		return INSTANCE;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleKarimism(0);
	}
	
	

	// starts this activity, which crashes deliberately on creation
	public static void StartKarimism(int mode, Activity c)
	{
		Intent myIntent = new Intent(c, HandleExceptionClass.class);
		c.startActivity(myIntent);
	}

	// deliberately throws a runtime exception
	private int handleKarimism(int expno)
	{
		Object o  = null;
		
		// Dereferencing null throws NullPointerException here, so control leaves onCreate
		// uncaught.
		o.toString();
		int i = 1000/0;
		
		if( expno == 0 ) {

			o.toString();
			i = 1000/0;
		}
		return expno;
	}
}
