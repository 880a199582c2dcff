/*
 * Shows a menu of actions for one quote whose text, author and id arrive as intent extras: copy to
 * the clipboard, share through a separate activity or an email chooser, and add the quote to or
 * remove it from favorites. onCreate picks a layout by screen height, reads the extras and asks
 * DbManager whether the quote is already a favorite, which decides which of the two favorite
 * buttons is visible. It then wires each button. The add and delete buttons swap visibility with
 * each other on every click, so the pair alternates. Sharing depends on isNetworkAvailable, and
 * both share paths close this activity after launching the next one.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.Beans.Constants;
import com.db.DbManager;

public class MoreOptionsByMoreByAuthor extends Activity {
	private Button clipboard = null;
	private Button facebook = null;
	private Button email = null;
	private Button addtofavorites = null;
	private Button showfavorites = null;
	private Button search = null;
	private Button browse = null;
	private Button more = null;
	private Button cancel = null;
	private Button toggletoadd = null;
	private Button toggletodelete = null;
	/**
	 * Static, so the last shared quote and author stay readable across the whole process after
	 * this activity finishes; the share button overwrites them on each click.
	 */
	public static String strfacebook;
	public static String author;
	/**
	 * Quote text, author and quote id are copied once from the intent extras "QUOTE", "AUTHOR" and
	 * "quoteid"; every click handler reads these fields rather than the intent.
	 */
	String AUTHOR;
	String QUOTE;
	boolean deleteFromFavorites;
	boolean addToFavorites;
	boolean flag;
	String Quoteid;

	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			
			try {
				// Exact pixel heights pick the layout. Heights of 854 or 800 use
				// limitedmoreoptions1, 1024 uses limitedmoreoptions2, and any other height, such
				// as 720, falls through to limitedmoreoptions. The height is queried again for
				// each comparison.
				if (getting_screen_hight() == 854 || getting_screen_hight() == 800 ) {
					setContentView(R.layout.limitedmoreoptions1);
					LayoutInflater.from(this).inflate(R.layout.limitedmoreoptions1, null);
				} else {
					if (getting_screen_hight() == 1024) {
						setContentView(R.layout.limitedmoreoptions2);
						LayoutInflater.from(this).inflate(R.layout.limitedmoreoptions2, null);
					} else {
						setContentView(R.layout.limitedmoreoptions);
						LayoutInflater.from(this).inflate(R.layout.limitedmoreoptions, null);
					}
				}
				
	
				QUOTE = (String) getIntent().getSerializableExtra("QUOTE");
				AUTHOR = (String) getIntent().getSerializableExtra("AUTHOR");
				Quoteid = (String) getIntent().getSerializableExtra("quoteid");
				addtofavorites = (Button) findViewById(R.id.btnaddtofavorites);
				toggletodelete = (Button) findViewById(R.id.btndeltofavorites);
	
				// Runs once at creation: a quote that is already a favorite shows only the delete
				// button. In the else branch only the delete button is hidden, so the add button
				// keeps whatever visibility the layout gives it.
				if (DbManager.checkIfQuoteIsInFavorites(Quoteid)) {
					addtofavorites.setVisibility(View.GONE);
					toggletodelete.setVisibility(View.VISIBLE);
				} else {
					toggletodelete.setVisibility(View.GONE);
				}
				
			}catch(Exception e){}

			// Any exception in the block above, including one from the database check, is dropped
			// silently, so the buttons below are still wired.
			this.clipboard = (Button) findViewById(R.id.btncopytoclipboard);
			clipboard.setBackgroundResource(R.drawable.customclipboard);
			this.clipboard.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						ClipboardManager ClipMan = (ClipboardManager) MoreOptionsByMoreByAuthor.this.getSystemService(CLIPBOARD_SERVICE);
						// The clipboard gets the quote, a newline, then " by " and the author; a
						// null extra appears as the word null.
						ClipMan.setText(QUOTE + "\n by " + AUTHOR);
						Toast.makeText(
								MoreOptionsByMoreByAuthor.this,
								"The quote was copied to your clipboard. You can now paste it anywhere you want.",
								Toast.LENGTH_LONG).show();
					} catch (Exception e) {
					}
				}
			});
			this.facebook = (Button) findViewById(R.id.btnsharefacebook);
			facebook.setBackgroundResource(R.drawable.customfacebook);
			this.facebook.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						if(isNetworkAvailable()){
						
						strfacebook = QUOTE;
		
						author = AUTHOR;
		
						// The shared text is stored in Constants.Quote for the launched activity
						// to read. With quote Q and author A it becomes "Q (by A)", including the
						// surrounding double quotes.
						Constants.Quote = "\"" + strfacebook + " (by " + author + ")\"";
		
						Intent rocket = new Intent();
						rocket.addCategory(Intent.ACTION_PICK_ACTIVITY);
						// The target activity is named explicitly by package and class; finish()
						// then closes this menu, so back returns to the screen before it.
						rocket.setClassName("com.melrevia.quotes","com.melrevia.quotes.FacebookRocket");
						startActivity(rocket);
						finish();
						}else{
							Toast.makeText(getApplicationContext(), "                No Internet connection\n" +
					                "Sharing a quote is only possible if you have an internet connection.", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			this.email = (Button) findViewById(R.id.btnshareemail);
			email.setBackgroundResource(R.drawable.customemail);
			this.email.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						if(isNetworkAvailable()){
						ClipboardManager ClipMan = (ClipboardManager) MoreOptionsByMoreByAuthor.this.getSystemService(CLIPBOARD_SERVICE);
		
						/** Prepare email **/
						Intent sendIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						// Recipient, CC and BCC each get a one-element array holding an empty
						// string. The subject names the author and the body is the quote alone.
						String aEmailList[] = { "" };
						String aEmailCCList[] = { "" };
						String aEmailBCCList[] = { "" };
		
						sendIntent.setType("text/plain");
		
						sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
								aEmailList);
						sendIntent.putExtra(android.content.Intent.EXTRA_CC,
								aEmailCCList);
						sendIntent.putExtra(android.content.Intent.EXTRA_BCC,
								aEmailBCCList);
						sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
								"A quote by: " + AUTHOR);
						sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,
								QUOTE);
						
						// The chooser offers every app that handles a text/plain ACTION_SEND, with
						// an empty title.
						startActivity(Intent.createChooser(sendIntent, ""));
						finish();
						
						} else{
							Toast.makeText(getApplicationContext(), "                No Internet connection\n" +
					                "Sharing a quote is only possible if you have an internet connection.", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			this.addtofavorites = (Button) findViewById(R.id.btnaddtofavorites);
			addtofavorites.setBackgroundResource(R.drawable.customaddtofavorites);
			this.addtofavorites.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						System.out.println("In Add");
						// Visibility is swapped before the database write, so if
						// addToFavoritesQuoteWithID throws, the buttons already show the favorite
						// state while the exception is only printed.
						addtofavorites.setVisibility(View.GONE);
						toggletodelete.setVisibility(View.VISIBLE);
						DbManager.addToFavoritesQuoteWithID(Quoteid);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			this.toggletodelete = (Button) findViewById(R.id.btndeltofavorites);
			toggletodelete.setBackgroundResource(R.drawable.customdeletefromfavorites);
			this.toggletodelete.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						System.out.println("In Delete");
						// Mirrors the add handler: the buttons swap first, then Quoteid is removed
						// from favorites.
						toggletodelete.setVisibility(View.GONE);
						addtofavorites.setVisibility(View.VISIBLE);
						
						DbManager.removeFromFavoritesQuoteWithID(Quoteid);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			 
			this.more = (Button) findViewById(R.id.btnmorebythisauthor);
			this.more.setBackgroundResource(R.drawable.freeze);
			this.more.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
				}
			});
			this.cancel = (Button) findViewById(R.id.btncancel);
			cancel.setBackgroundResource(R.drawable.customcancel);
			this.cancel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (OutOfMemoryError oom) {
			// Running out of memory while setting layouts or backgrounds is caught here, and the
			// activity stays open with whatever was set up before the failure.
			oom.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns heightPixels from the default display.
	 */
	protected int getting_screen_hight() {


	       DisplayMetrics dm = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	        return dm.heightPixels;
	  }
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
	            .getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connectivity != null) {
	        NetworkInfo[] info = connectivity.getAllNetworkInfo();
	        if (info != null) {
	            // Returns true as soon as any network reports CONNECTED; a missing manager, a null
	            // array or an empty array all give false.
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
