/*
 * Shows an author's name and description passed in the intent extras, then opens
 * SingleQuoteinSearch when the close button is pressed. onCreate chooses a layout by screen
 * height, stores the extras in static fields and fills two TextViews, shortening long names.
 * Failures there are swallowed, so the close button still gets its listener.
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

public class SearchAuthorInfo1 extends Activity
{
	public static String authorinfo1=null;
	public static String authorname1=null;
	private Button close=null;
	private TextView authorinfo=null;
	private TextView authorName=null;
	protected int getting_screen_hight() 
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		try
		{
		 super.onCreate(savedInstanceState);
		try
		 {
				// Heights of 800 or 854 pixels use authorinfo1 and 1024 uses authorinfo2; anything
				// else uses the default authorinfo layout.
				if(getting_screen_hight()==854||getting_screen_hight()==800)
				{		
					setContentView(R.layout.authorinfo1);
				}
				else if(getting_screen_hight()==1024)
				{		
					setContentView(R.layout.authorinfo2);
				}
				else
				{
					setContentView(R.layout.authorinfo);
				}
			authorname1=(String)getIntent().getSerializableExtra("authorname1");
			 authorinfo1=(String)getIntent().getSerializableExtra("authorinfo1");
			 authorinfo=(TextView)findViewById(R.id.authorinfo);
			 authorName=(TextView)findViewById(R.id.authorName);
		   authorinfo.setText(""+authorinfo1);
		   authorinfo.setText(""+authorinfo1);
		   // A name longer than 22 characters is cut to its first 22 followed by "...", giving 25
		   // visible characters. A missing name extra throws here, and this code never sets the
		   // name view.
		   if(authorname1.length()>22)
			{
			     authorName.setText(authorname1.substring(0,22)+"...");
			}
			else
			{
				 authorName.setText(authorname1);
			}
		 }
		 catch(Exception e){}
		close=(Button)findViewById(R.id.btnclose);						
		close.setBackgroundResource(R.drawable.customclose);
		
		// Any exception raised while launching the activity is printed rather than passed on, so
		// the current screen stays open.
		close.setOnClickListener(new View.OnClickListener() 
			 {
				    public void onClick(View v) 
					{	
				    	try
						{
						Intent i= new Intent();
				        i.addCategory(Intent.ACTION_PICK_ACTIVITY );          
				        i.setClassName("com.melrevia.quotes","com.melrevia.quotes.SingleQuoteinSearch");      
				        startActivity(i);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						
					}
			   });
	}
	catch (OutOfMemoryError e) 
	{
	    e.printStackTrace();
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
   }
	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		Toast.makeText(getApplicationContext(),"Memory is too low! Please free up some memory! ",
				Toast.LENGTH_SHORT).show();
	}
}
