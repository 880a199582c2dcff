/*
 * Lets the user edit the current quote and post it as a Facebook status. onCreate picks a layout
 * by screen height, fills the text field from the shared Constants.Quote string, and wires two
 * buttons. Cancel clears the field and closes the screen. Publish checks the text and posts it
 * through the static Facebook object that FacebookRocket stores when login succeeds. The back key
 * closes the screen, and the low-memory callback warns the user.
 */
package com.melrevia.quotes;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.Beans.Constants;

import net.xeomax.FBRocket.FBRocket;
import net.xeomax.FBRocket.ServerErrorException;

public class FacebookPost extends Activity {

	public Button cancel = null;
	public Button ok = null;
	public EditText entry = null;
	
	
	
	String facebook;
	
	private FBRocket fbRocket;



	String searchTextEntered = null;

	/**
	 * Returns the display height in pixels; onCreate compares it with exact values to choose a
	 * layout.
	 */
	protected int getting_screen_hight() {                   //For different screen sizes
	        
	        // Get the screen resolution
		  DisplayMetrics dm = new DisplayMetrics();
		  getWindowManager().getDefaultDisplay().getMetrics(dm);
		  return dm.heightPixels;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Only OutOfMemoryError is caught here; if one is thrown, the steps after it are skipped
		// and the buttons are left without listeners.
		try {
			super.onCreate(savedInstanceState);

			// Only a height of exactly 1024 pixels gets the facebookpost1 layout; every other
			// height, such as 800 or 854, uses facebookpost.
			if (this.getting_screen_hight() == 1024) {
				setContentView(R.layout.facebookpost1);
			} else {
				setContentView(R.layout.facebookpost);
			}

			facebook =(String) this.getIntent().getSerializableExtra("FACEBOOK");
		
			
			entry = (EditText) findViewById(R.id.entry);
			
			// Prefills the field with the string the options menu stored in Constants.Quote, which
			// already holds the quote and its author inside double quotes.
			entry.setText(Constants.Quote);

			cancel = (Button) findViewById(R.id.cancel);
			cancel.setBackgroundResource(R.drawable.customfcancel);
			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					try {

						entry = (EditText) findViewById(R.id.entry);
						entry.setText("");

						finish();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			ok = (Button) findViewById(R.id.post);
			ok.setBackgroundResource(R.drawable.custompublish);
			ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					try {

						// The leading newline counts toward the length check: typing "a" gives
						// length 2 and is rejected, while "ab" gives 3 and goes on to be posted.
						searchTextEntered = "\n"+ entry.getText().toString();

						if (searchTextEntered.length() <= 2)

							Toast.makeText(getApplicationContext(),
									"Please, enter a keyword longer than 2 characters",
									Toast.LENGTH_SHORT).show();

						else {
							// Trimming removes the added newline and any whitespace the user
							// typed; the text is then wrapped with one newline on each side for
							// the status.
							searchTextEntered = searchTextEntered.trim();
						
							FacebookRocket.facebook_obj.setStatus("\n"+ searchTextEntered +"\n");
							
							Toast.makeText(getApplicationContext(),"Status Posted Successfully!!!",Toast.LENGTH_LONG).show();
							
							// The success toast and finish only run if setStatus returns without
							// throwing; a thrown exception is printed and the screen stays open.
							FacebookPost.this.finish();
						}
						
					} catch (net.xeomax.FBRocket.ServerErrorException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	// user pressed the softkey or hard key (physical button) to go back to the previous activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;
		// Only the back key is consumed and returns true; any other key returns false.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			FacebookPost.this.finish();

			handled = true;
			break;
		}

		return handled;
	}
	
	@Override
	public void onLowMemory() 
	{
		super.onLowMemory();
		Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ", Toast.LENGTH_SHORT).show();
	}
}
