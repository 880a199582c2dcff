/*
 * Shows a reduced options screen for one quote whose id, text and author come from the launching
 * intent rather than from Author's lists. onCreate picks one of three layouts by screen height,
 * reads the extras, and sets which favorites button is visible from DbManager. It then wires copy,
 * Facebook, email, add and remove favorite, and cancel, while the more-by-author button gets a
 * handler that does nothing. Sharing happens only when isNetworkAvailable finds a connected
 * network.
 */
package com.melrevia.quotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.Beans.Constants;
import com.db.DbManager;

public class MoreOptionsByBrowse extends Activity{

	
	
	private Button clipboard=null;
	private Button facebook=null;
	private Button email=null;
	boolean addToFavorites;
	boolean deleteFromFavorites;
	private Button addtofavorites=null;
	private Button showfavorites=null;
	private Button search=null;
	private Button browse=null;
	private Button more=null;
	private Button cancel=null;
	private Button toggletoadd=null;
	private Button toggletodelete=null;
	public static String author,strfacebook;
	
	/**
	 * Read once in onCreate and captured by the click handlers; AuthId, read from the AuthorId
	 * extra, is the key passed to every favorites call in DbManager.
	 */
	String AUTHOR;
	String QUOTE;
	String AuthId;
	
	boolean flag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		try {
			super.onCreate(savedInstanceState);
		
		try{
			
			 // Heights of 854 or 800 pixels get limitedmoreoptions1, 1024 gets
			 // limitedmoreoptions2, and any other height, such as 480, gets limitedmoreoptions;
			 // the height is measured again for each comparison.
			 if(getting_screen_hight() == 854 || getting_screen_hight() == 800){
				   	setContentView(R.layout.limitedmoreoptions1);
				   	LayoutInflater.from(this).inflate(R.layout.limitedmoreoptions1, null);
				 }
				else if(getting_screen_hight() == 1024){
				    setContentView(R.layout.limitedmoreoptions2);
				    LayoutInflater.from(MoreOptionsByBrowse.this).inflate(R.layout.limitedmoreoptions2, null);
				    
				}
				else{
					setContentView(R.layout.limitedmoreoptions);
					LayoutInflater.from(MoreOptionsByBrowse.this).inflate(R.layout.limitedmoreoptions, null);
				}
			
			
			//Collecting data from previous activity
			
			AuthId	= (String) (getIntent().getSerializableExtra("AuthorId"));
			// Each extra is cast to String; a missing one yields null, which the string
			// concatenations below turn into the text null.
			QUOTE = (String) (getIntent().getSerializableExtra("QUOTE"));
			AUTHOR = (String) (getIntent().getSerializableExtra("AUTHOR"));		
			
			
			
			
			{
			// show either the add or the delete button, depending on whether the quote is a favorite
					addtofavorites = (Button) findViewById(R.id.btnaddtofavorites);
							
							toggletodelete=(Button) findViewById(R.id.btndeltofavorites);
			      try{
			       
			        // Decides which of the two favorites buttons starts visible; when the quote is
			        // not a favorite, the add button keeps its layout visibility.
			        if(DbManager.checkIfQuoteIsInFavorites(AuthId+"")){
				       addtofavorites.setVisibility(View.GONE);
				       toggletodelete.setVisibility(View.VISIBLE);
			    	  		 
			       }else{
				       toggletodelete.setVisibility(View.GONE);
			       }
			        
			      }catch(Exception e){
			      }
							}
					
					
					
				}catch(Exception e){}
			
			

			clipboard=(Button) findViewById(R.id.btncopytoclipboard);
			clipboard.setBackgroundResource(R.drawable.customclipboard);
			clipboard.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						try {
				        ClipboardManager ClipMan=(ClipboardManager) getSystemService("clipboard"); 
				        // Copies the quote, a newline, and "by" plus the author, all taken from
				        // the extras.
				        ClipMan.setText(""+QUOTE+"\n by "+AUTHOR);
				        Toast.makeText(MoreOptionsByBrowse.this, "The quote was copied to your clipboard. You can now paste it anywhere you want.", Toast.LENGTH_LONG).show();
						 }
						catch(Exception e){}
					}
				});
		
						
			facebook=(Button) findViewById(R.id.btnsharefacebook);
			facebook.setBackgroundResource(R.drawable.customfacebook);
			facebook.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					try{
						if(isNetworkAvailable()){
						strfacebook = QUOTE;
						author = AUTHOR;
						// The share text goes through the static Constants.Quote before
						// FacebookRocket starts; for QUOTE Be kind and AUTHOR A it holds Be kind
						// (by A) in double quotes.
						Constants.Quote = "\""+strfacebook+ " (by "+ author+  ")\"";
						
						Intent i1=new Intent();
						i1.addCategory(Intent.ACTION_PICK_ACTIVITY);
						i1.setClassName("com.melrevia.quotes", "com.melrevia.quotes.FacebookRocket");
						startActivity(i1);
						finish();
						}else{
							Toast.makeText(getApplicationContext(), "                No Internet connection\nSharing a quote is only possible if you have an internet connection.", Toast.LENGTH_SHORT).show();
						}
					}
					catch(Exception e){}
				}
			});

		email=(Button) findViewById(R.id.btnshareemail);
		email.setBackgroundResource(R.drawable.customemail);
		email.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				try {
					if(isNetworkAvailable()){
					ClipboardManager clipmgr;
					clipmgr = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
					// Builds the same mail intent as MoreOptions, except that the subject and body
					// come from AUTHOR and QUOTE.
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
					emailIntent.putExtra(Intent.EXTRA_CC, new String[]{""});
					emailIntent.putExtra(Intent.EXTRA_BCC, new String[]{""});
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "A quote by: "+AUTHOR);
					emailIntent.putExtra(Intent.EXTRA_TEXT, QUOTE);
					startActivity(Intent.createChooser(emailIntent, ""));
					finish();
					}else{
						Toast.makeText(getApplicationContext(), "                No Internet connection\nSharing a quote is only possible if you have an internet connection.", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
				}
			}
		});
		
		{
			
			// Looked up again after the favorites check; the same id returns the same view, so the
			// visibility set earlier still holds.
			addtofavorites=(Button) findViewById(R.id.btnaddtofavorites);
			addtofavorites.setBackgroundResource(R.drawable.customaddtofavorites);
			addtofavorites.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					try {
						// Swapping the buttons before the DbManager call keeps the screen showing
						// the new state; any exception from the write is caught and ignored.
						addtofavorites.setVisibility(View.GONE);
						toggletodelete.setVisibility(View.VISIBLE);
						DbManager.addToFavoritesQuoteWithID(""+AuthId);

						
					} catch (Exception e) {

					}
				}
			});
			
			
			toggletodelete=(Button) findViewById(R.id.btndeltofavorites);
			toggletodelete.setBackgroundResource(R.drawable.customdeletefromfavorites);
			toggletodelete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						// Mirrors the add handler: the buttons swap back first, then the favorite
						// keyed by AuthId is removed.
						toggletodelete.setVisibility(View.GONE);
						addtofavorites.setVisibility(View.VISIBLE);
			        	DbManager.removeFromFavoritesQuoteWithID(""+AuthId);

					} catch (Exception e) {

					}
				}
			});
			
		}
	
		
			    more=(Button) findViewById(R.id.btnmorebythisauthor);
				more.setBackgroundResource(R.drawable.freeze);
				// disabled on this screen
				more.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					}
				});
				
				
				
				cancel=(Button) findViewById(R.id.btncancel);
				cancel.setBackgroundResource(R.drawable.customcancel);
				cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					
						try{
							// Closes this screen and returns to whichever activity launched it,
							// instead of starting Author as MoreOptions does.
							finish();
						}
						catch(Exception e){}
						
					}
				});
			
			}catch(OutOfMemoryError e){
				// Any error from the setup above lands in one of these handlers and is only
				// printed.
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}	
		}
		
	
	
	/**
	 * Height of the default display in pixels, used only to choose the layout.
	 */
	protected int getting_screen_hight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	
	/**
	 * Same check as in MoreOptions: true once any reported network is CONNECTED, and false when
	 * there is no manager, no list or no connected entry.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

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

}
