/*
 * Lets the user enter a keyword, looks up matching quotes through DbManager and hands them to the
 * result list screen. The search button and the keyboard's Done action run the same steps: text of
 * two characters or fewer is rejected with a toast, and otherwise the text is trimmed and matched.
 * The results and the entered text go into public static fields that SearchResultList reads after
 * it starts, so they are set before that activity is launched. When results exist, this screen
 * starts SearchResultList and finishes itself; the back button opens MoreOptions instead.
 */
package com.melrevia.quotes;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.db.DbManager;

import java.util.ArrayList;

public class SearchResults extends Activity{
	public static Button back=null;
	public static Button search=null;
	public  static EditText searchText=null;
	public  static String searchTextEntered,str;
	/**
	 * Set by each search and read by SearchResultList for its row count and contents; null until
	 * the first search.
	 */
	public static ArrayList searchQuotes=null;
	public static ArrayList searchQ=null;
	ListView lv=null;
	
	protected int getting_screen_hight() {
		DisplayMetrics dm = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	public void onCreate(Bundle icicle) {
		try {
			super.onCreate(icicle);
			
			// 854 or 800 pixels picks searchresults1, 1024 picks searchresults2, and any other
			// height picks the default layout.
			if(getting_screen_hight()==854 ||getting_screen_hight()==800){
				setContentView(R.layout.searchresults1);
			}
			else if(getting_screen_hight()==1024){
				setContentView(R.layout.searchresults2);
			}
			else {
				setContentView(R.layout.searchresults);
			}
			
			
			back=(Button)findViewById(R.id.backarrow);
			back.setBackgroundResource(R.drawable.custombackarrow);
			/**
			 * Used to handle onClick
			 */
			back.setOnClickListener(new View.OnClickListener() {
	
				// Opens MoreOptions explicitly and finishes, so this screen is not left below it.
				public void onClick(View arg0) {
					
				
					try
					{                
					    Intent testIntent = new Intent();
						testIntent.addCategory("android.intent.action.PICK_ACTIVITY");                   
						testIntent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MoreOptions");
						startActivity(testIntent);
						finish();
					}
					catch(Exception e){e.printStackTrace();}
		
				
				}
			});
			search=(Button)findViewById(R.id.btndosearch);
			search.setBackgroundResource(R.drawable.customsearchin);
			/**
			* Method used to get the quotes corresponding to the search string entered by user 
			* and open the next activity to show them
			* @see SearchResultList
			*/
			search.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {try
				{
					
					
					searchText=(EditText) findViewById(R.id.searchText);
				    searchTextEntered=searchText.getText().toString();
				    // The length is checked before trimming, so "  ab" (4 characters) passes and
				    // is searched as "ab", while "ab" alone is rejected.
				    if(searchTextEntered.length()<=2)
					{
					Toast.makeText(getApplicationContext(),"Please, enter a keyword longer than 2 characters",Toast.LENGTH_SHORT).show();
					}else
					{
					searchTextEntered=searchTextEntered.trim();
					/**
					 * search method is used below to get the relevant values realted to search query 
					 */
					searchQuotes=new ArrayList();
					searchQuotes=DbManager.getAllQuotesMatchingKeyword(searchTextEntered);
						// Empty results keep the user on this screen with a toast.
						if(searchQuotes.isEmpty()) 
						{
							Toast.makeText(SearchResults.this.getApplicationContext(),"No results found.\nPlease try using different keyword ",Toast.LENGTH_LONG).show();
						}
						else 
						{
							Intent testIntent = new Intent();
							testIntent.addCategory("android.intent.action.PICK_ACTIVITY");          
							testIntent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.SearchResultList");
							// SearchResultList reads searchQuotes and searchTextEntered from this
							// class once it starts; finish() takes this screen off the back stack.
							startActivity(testIntent);
							finish();
						}
					}
				}
						
				catch (Exception e) {e.printStackTrace();}
				}
			});
			/**
			 * Runs the search when the keyboard's Done action is pressed
			 */
			searchText=(EditText) findViewById(R.id.searchText);
			searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {            
			     public boolean onEditorAction(TextView v, 
			       int actionId, KeyEvent event) {
				    try
				    {
					     // Only the Done action triggers a search; other editor actions fall
					     // through to return false.
					     if (actionId == EditorInfo.IME_ACTION_DONE) {   
					    	 searchText=(EditText) findViewById(R.id.searchText);
							    searchTextEntered=searchText.getText().toString();
							    if(searchTextEntered.length()<=2)
								{
								Toast.makeText(getApplicationContext(),"Please, enter a keyword longer than 2 characters",Toast.LENGTH_SHORT).show();
								}else
								{
								searchTextEntered=searchTextEntered.trim();
								searchQuotes=new ArrayList();
								searchQuotes=DbManager.getAllQuotesMatchingKeyword(searchTextEntered);
									if(searchQuotes.isEmpty()) 
									{
										Toast.makeText(SearchResults.this.getApplicationContext(),"No results found.\nPlease try using different keyword ",Toast.LENGTH_LONG).show();
									}
									else 
									{
										Intent testIntent = new Intent();
										testIntent.addCategory("android.intent.action.PICK_ACTIVITY");                   
										testIntent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.SearchResultList");
										startActivity(testIntent);
										finish();
									}
								}
					     }
				     }catch (Exception e) {e.printStackTrace();}
				            // Returning false reports the action as not handled, so the system's
				            // default handling for it still runs.
				            return false;
				     }                   
				   });
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		 
	}
	/**
	 * Same rule as in SearchResultList: true once any network reports CONNECTED, otherwise false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(
				CONNECTIVITY_SERVICE);

		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {

				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Toast.makeText(getApplicationContext(),
				"Memory is too low! Please free up some memory! ",
				Toast.LENGTH_SHORT).show();
	}
	
	

}
