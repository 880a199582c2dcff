/*
 * Shows an author's name and description, then opens SingleQuotInSearchResult when the close
 * button is pressed. onCreate picks one of three layouts by screen height, copies the name and
 * text from the intent extras into static fields, and fills two TextViews, clipping long names.
 * Errors while filling the views are dropped, so the close button is still set up.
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

import com.db.DbManager;

public class SearchAuthorInfo extends Activity 
{
	/**
	 * These are public and static, so they keep the values from the most recent onCreate and other
	 * classes can read them.
	 */
	public static String authorinfo1=null;
	public static String authorname1=null;
	private Button close=null;
	private TextView authorinfo=null;
	private  TextView authorName=null;
	/**
	 * Returns the default display's height in pixels.
	 */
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
			// A height of 800 or 854 pixels gets authorinfo1 and exactly 1024 gets authorinfo2;
			// any other height, such as 1280, falls back to authorinfo.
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
		  DbManager.getQuoteWithID(SearchResultList.tempquoteid).get(2).toString();
		  authorName.setText(""+SingleQuotInSearchResult.Author);
		authorinfo.setText(""+authorinfo1);
		// A name longer than 22 characters keeps its first 22 plus "...", so a 30-character name
		// shows as 25 characters. If the name extra is missing, length() throws, the catch below
		// swallows it, and the author set above stays shown.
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
		
		close.setOnClickListener(new View.OnClickListener() 
		 {
			    public void onClick(View v) 
				{	
			    	
			    	try
					{	
			    		Intent i= new Intent();
				          i.addCategory(Intent.ACTION_PICK_ACTIVITY );          
				          i.setClassName("com.melrevia.quotes","com.melrevia.quotes.SingleQuotInSearchResult");      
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
