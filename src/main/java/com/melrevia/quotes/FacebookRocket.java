package com.melrevia.quotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import net.xeomax.FBRocket.FBRocket;
import net.xeomax.FBRocket.Facebook;
import net.xeomax.FBRocket.LoginListener;

public class FacebookRocket extends Activity implements LoginListener
{
    private FBRocket fbRocket;
    public static Facebook facebook_obj;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

                shareFacebook();
        	}

    @Override
	public void onLowMemory() 
	{
		super.onLowMemory();
		Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ", Toast.LENGTH_SHORT).show();
	}

    public void shareFacebook()
    {
		try {
  
    	/* Creates FBRocket instance */
    	  fbRocket = new FBRocket(this, "23,000 GREAT QUOTES","YOUR_FACEBOOK_API_KEY");
		
         
        /* Checks if Facebook is already set in the device */
       if( fbRocket.existsSavedFacebook() )
       { 
            /* Loads Facebook if is already set */
	           fbRocket.loadFacebook();
	          

        }
        else
        {
        	/* If Facebook is not set asks user to authenticate */
            fbRocket.login( R.layout.facebookrocket );
            
                       
        }
	} catch (Exception e) {
		e.printStackTrace();
	}
   }
    


    public void onLoginFail()
    {
	            	
    	/* Retries authentication */
   fbRocket.login( R.layout.facebookrocket );
    }
    
   
    public void onLoginSuccess( Facebook facebook )
    {
                // Kept static so FacebookPost can post through this session after this activity
                // has finished.
                this.facebook_obj=facebook;
    	/* Confirms the login and opens the post screen */
    	fbRocket.displayToast("Login success!");
    	try{
		
	  	 
		Intent intent = new Intent();
		intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
		// Passes only the string form of the session; FacebookPost posts through facebook_obj
		// instead.
		intent.putExtra("FACEBOOK", ""+facebook);
		intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.FacebookPost");
	   	startActivity(intent);
	   	
	   	// Finishing here means back from the post screen does not return to the login screen.
	   	finish();
	   	
    	}catch(Exception e){}
    }

    // user pressed the softkey or hard key (physical button) to go back to the previous activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
		boolean handled = false;
	    switch (keyCode) {
	        case KeyEvent.KEYCODE_BACK:
	        	
	        	FacebookRocket.this.finish();
	            
	            handled = true;
	            break;
	    }

	    return handled;
	}
}
