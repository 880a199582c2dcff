/*
 * Shows one author's name and biography, passed in by the launching activity as the string extras
 * "authorname1" and "authorinfo1", plus a close button that starts SingleQuoteByAuthor. onCreate
 * picks one of three layouts from the display height in pixels, copies the extras into the two
 * public static fields and then fills the text views. Errors while reading extras or filling views
 * are caught on their own, so the close button is still wired when they fail.
 */
package com.melrevia.quotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class BrowseAuthorInfo extends Activity
{
	private Button close = null;
	private TextView authorinfo = null;
	private TextView authorName = null;
	public static String authorinfo1 = null;
	public static String authorname1 = null;
	
	/**
	 * Returns the default display's height in pixels; onCreate compares it against exact values to
	 * choose a layout.
	 */
	protected int getting_screen_hight() 
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		try
		{
			super.onCreate(savedInstanceState);
			
			// Heights of 854 or 800 select authorinfo1, 1024 selects authorinfo2, and any other
			// height (for example 480) falls back to authorinfo; the height is queried again for
			// each comparison.
			if(getting_screen_hight() == 854 || getting_screen_hight() == 800 )
			{
				setContentView(R.layout.authorinfo1);
			}
			else 
			if(getting_screen_hight() == 1024)
			{
				setContentView(R.layout.authorinfo2);
			}
			else
			{
				setContentView(R.layout.authorinfo);
			}
			
			try
			{
				authorname1 = (String)getIntent().getSerializableExtra("authorname1");
				authorinfo1 = (String)getIntent().getSerializableExtra("authorinfo1");
	 			authorinfo	= (TextView)findViewById(R.id.authorinfo);
	 			authorName	= (TextView)findViewById(R.id.authorName);
	 			// Concatenating with an empty string turns a missing extra into the text "null"
	 			// instead of throwing.
	 			authorinfo.setText(""+authorinfo1);
	 			// Names longer than 22 characters are cut to their first 22 plus "...", so a
	 			// 30-character name shows as 25 characters; a null name throws here and the catch
	 			// below leaves the name view unset.
	 			if(authorname1.length() > 22)
	 			authorName.setText(authorname1.substring(0,22) + "...");
				else
					authorName.setText(authorname1);
			}
			catch(Exception e){}

			
			close		 = (Button)findViewById(R.id.btnclose);
			close.setBackgroundResource(R.drawable.customclose);
			
			close.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View argg0)  
				{
					try
					{
						Intent intent	= new Intent();
	  					// Close starts SingleQuoteByAuthor by explicit class name instead of
	  					// finishing this activity.
	  					intent.addCategory("android.intent.action.PICK_ACTIVITY");		
						intent.setClassName("com.melrevia.quotes","com.melrevia.quotes.SingleQuoteByAuthor");
						startActivity(intent);
					}
					catch(Exception e){e.printStackTrace();}

				}
			});
		}
		catch(OutOfMemoryError e)
		{
			e.printStackTrace();
		}
		catch(Exception e){e.printStackTrace();}
	}
	
	public void onLowMemory() 
	{
		super.onLowMemory();
		
		Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ",Toast.LENGTH_SHORT).show(); 
	}
}
