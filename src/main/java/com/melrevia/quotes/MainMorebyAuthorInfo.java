/*
 * Displays an author's name and biography text, passed in the "authorname1" and "authorinfo1"
 * intent extras, and also stores both in static fields. onCreate picks a layout by screen height,
 * fills the two text views, and wires the close button to open SingleQuoteInMainMoreByAuthor.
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

public class MainMorebyAuthorInfo extends Activity
{

	private Button close = null;
	private TextView authorinfo = null;
	public static String authorinfo1;
	public static String authorname1;
	private TextView authorName = null;
	
	protected int getting_screen_hight()                             //For different screen sizes
    {
          
          // Get the screen resolution
    	  DisplayMetrics dm = new DisplayMetrics();
    	  getWindowManager().getDefaultDisplay().getMetrics(dm);
    	  return dm.heightPixels;
    }
	
	 public void onCreate(Bundle savedInstanceState) 
		{
		 try{
			super.onCreate(savedInstanceState);
						
			// Exactly 854 pixels uses authorinfo1, exactly 1024 uses authorinfo2, and any other
			// height uses authorinfo.
			if (this.getting_screen_hight() == 854)
	       	{
	       		setContentView(R.layout.authorinfo1);	
	       	 	
	       	} 
			else if (this.getting_screen_hight() == 1024)
	       	{
	       		setContentView(R.layout.authorinfo2);		
	       	 	
	       	}
			else	
			{
				setContentView(R.layout.authorinfo);				
			}
			
			try{
			
				authorname1=(String) this.getIntent().getSerializableExtra("authorname1");
				authorinfo1=(String) this.getIntent().getSerializableExtra("authorinfo1");
				authorinfo=(TextView) findViewById(R.id.authorinfo);
				authorName= (TextView) findViewById(R.id.authorName);
				
				// Concatenating with "" means a missing info extra shows as the text "null"
				// instead of throwing.
				authorinfo.setText(""+authorinfo1);
			
		
				
				// Names over 22 characters are cut to their first 22 plus "...", so a 30-character
				// name shows as 25 characters. A missing name throws here, and the empty catch
				// leaves authorName unchanged.
				if(authorname1.length()>22)
				{
					authorName.setText(authorname1.substring(0,22)+"...");
				}
				else
				{
					authorName.setText(authorname1);
				}
		
						
			
			}	catch(Exception e){}	
			
		
			close=(Button) findViewById(R.id.btnclose);
			close.setBackgroundResource(R.drawable.customclose);
			close.setOnClickListener(new View.OnClickListener(){
	      	 	public void onClick(View view) {
	      	 		
	      	 		try{
	      	 			
	      	 		// No finish() is called, so this screen stays beneath the newly started one.
	      	 		Intent intent = new Intent();
	      	 		intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
	      	 		intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.SingleQuoteInMainMoreByAuthor");
	      	 		startActivity(intent);
	      	 		
	      	 		
	      	 	
	      	 		}
	      	 		catch(Exception e)
	      	 		{
	      	 			
	      	 		}
	      	 	
	      	 	}
	      });
		
		}
		 catch(OutOfMemoryError e)
		 {
			 e.printStackTrace();
		 }
	 }
	 
	 @Override
		public void onLowMemory() 
		{
			super.onLowMemory();
			// Adds a short warning toast after the default low-memory handling.
			Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ", Toast.LENGTH_SHORT).show();
		}
	 
	 
}
