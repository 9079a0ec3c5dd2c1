/*
 * Shows a terms screen and saves the user's answer as the boolean "terms" in the private
 * preferences file PREFS_NAME, then closes itself. Pressing btn_OK stores true and btn_NOK stores
 * false; either way the activity finishes, so the screen that launched it can read the flag
 * afterwards.
 */
package com.dormeTia.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class Disclaimer extends Activity {
	 
	 // Declare resources
	    // Context to access resources anywhere
	    public static Context mContext;
	    // Configuration preferences
	    SharedPreferences config;
	    // Configuration storage file name
	    public static final String PREFS_NAME = "WIGET_Settings";
	 
	 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Define a context to resources anywhere
	        mContext = this;
	        
        // The layout must be set before the findViewById lookups below, because they find views
        // only in the content already set.
        setContentView(R.layout.displaimer);
        // Reading the configuration file
	    	config = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    	
	    	Button button_OK = (Button) findViewById(R.id.btn_OK);
	    	button_OK.setOnClickListener(new View.OnClickListener() {
	    		public void onClick(View v) {
	    			SharedPreferences.Editor configEditor = config.edit();
	    			configEditor.putBoolean("terms", true);
	    			// commit writes synchronously, so the true value is saved before finish closes
	    			// the screen.
	    			configEditor.commit();
	    			Log.i("Hub", "terms=TRUE");
	    			finish();
	    		}
			});

	    	Button button_NOK = (Button) findViewById(R.id.btn_NOK);
	    	button_NOK.setOnClickListener(new View.OnClickListener() {
	    		public void onClick(View v) {
	    			SharedPreferences.Editor configEditor = config.edit();
	    			configEditor.putBoolean("terms", false);
	    			Log.i("Hub", "terms=FALSE");
	    			// Same path as OK but with false; the log line runs before commit here, and
	    			// only the commit changes the saved value.
	    			configEditor.commit();
	    			finish();
	    		}
	    	});
    }
}
