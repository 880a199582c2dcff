/*
 * Offers the same quote actions as MoreOptionsByMoreByAuthor, but starts from only a quote id
 * passed in the "QuoteId" extra and loads everything else from DbManager. At creation the quote
 * record gives the author id, and that id looks up the author name. The quote text itself is
 * fetched again inside each copy and share handler just before use. The layout choice and the
 * favorite check deciding whether add or delete shows follow the same steps as the other menu. So
 * do the network check on sharing and the visibility swap on each favorite click. Cancel opens the
 * single-quote search screen instead of finishing.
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

public class MoreOptionsBySearch extends Activity {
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
	 * Static, shared across the process; overwritten each time the share button runs.
	 */
	public static String strfacebook;
	public static String author;
	/**
	 * Quote is filled by the click handlers; Author and Authorid are set once in onCreate from the
	 * database.
	 */
	String Quote;
	String Author;
	boolean deleteFromFavorites;
	boolean addToFavorites;
	boolean flag;
	String Quoteid;
	String Authorid;

	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			try {
				// Same height table as the other menu: 854 or 800, then 1024, otherwise the
				// default layout.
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
				 
				
				// The extra key here is "QuoteId". If it is absent, Quoteid is null and the string
				// concatenations below pass the text "null" to DbManager.
				Quoteid = (String) getIntent().getSerializableExtra("QuoteId");
				// Index 3 of the quote record is used as the author id, and index 1 of the author
				// record as the name. Prefixing "" turns whatever object is stored into a string.
				// If either lookup throws, Author stays null and the rest of this block, including
				// the favorite check, is skipped.
				Authorid = ""+DbManager.getQuoteWithID(Quoteid).get(3);
				Author = ""+DbManager.getAuthorWithID(Authorid).get(1);
				addtofavorites = (Button) findViewById(R.id.btnaddtofavorites);
				toggletodelete = (Button) findViewById(R.id.btndeltofavorites);

				if (DbManager.checkIfQuoteIsInFavorites(""+Quoteid)) {
					addtofavorites.setVisibility(View.GONE);
					toggletodelete.setVisibility(View.VISIBLE);
				} else {
					// Both buttons are set explicitly here, so the initial state does not depend
					// on the layout's own visibility settings.
					addtofavorites.setVisibility(View.VISIBLE);
					toggletodelete.setVisibility(View.GONE);
				}
			} catch(Exception e){}

			this.clipboard = (Button) findViewById(R.id.btncopytoclipboard);
			clipboard.setBackgroundResource(R.drawable.customclipboard);
			this.clipboard.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						// Index 1 of the quote record is the text. It is read on each click, so a
						// change in the database shows up without recreating the activity.
						Quote = ""+DbManager.getQuoteWithID(Quoteid).get(1);
						ClipboardManager ClipMan = (ClipboardManager) MoreOptionsBySearch.this.getSystemService(CLIPBOARD_SERVICE);
						ClipMan.setText(Quote + "\n by " + Author);
						
						Toast.makeText(
								MoreOptionsBySearch.this,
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
						Quote = ""+DbManager.getQuoteWithID(Quoteid).get(1);
						strfacebook = Quote;

						author = Author;

						// Builds the shared text as the other menu does: quote Q and author A give
						// "Q (by A)" wrapped in double quotes. It then opens that activity by
						// explicit class name and finishes.
						Constants.Quote = "\"" + strfacebook + " (by " + author + ")\"";

						Intent rocket = new Intent();
						rocket.addCategory(Intent.ACTION_PICK_ACTIVITY);
						rocket.setClassName("com.melrevia.quotes",
								"com.melrevia.quotes.FacebookRocket");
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
						Quote = ""+DbManager.getQuoteWithID(Quoteid).get(1);
						ClipboardManager ClipMan = (ClipboardManager) MoreOptionsBySearch.this.getSystemService(CLIPBOARD_SERVICE);

						/** Prepare email **/
						Intent sendIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						// Single-entry arrays holding an empty string fill the address fields. The
						// subject carries Author and the body only the quote text. Unlike the
						// share button, an exception in this handler is dropped without printing.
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
								"A quote by: " + Author);
						sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,
								Quote);

						startActivity(Intent.createChooser(sendIntent, ""));
						finish();
						}else{
							Toast.makeText(getApplicationContext(), "                No Internet connection\n" +
					                "Sharing a quote is only possible if you have an internet connection.", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
					}
				}
			});
			this.addtofavorites = (Button) findViewById(R.id.btnaddtofavorites);
			addtofavorites.setBackgroundResource(R.drawable.customaddtofavorites);
			this.addtofavorites.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						System.out.println("In Add");
						// The buttons swap before the database call, so a failing write still
						// leaves the new visibility in place.
						addtofavorites.setVisibility(View.GONE);
						toggletodelete.setVisibility(View.VISIBLE);
						DbManager.addToFavoritesQuoteWithID(""+Quoteid);
						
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
						// Mirrors the add handler: the buttons swap first, then the id is removed
						// from favorites.
						toggletodelete.setVisibility(View.GONE);
						addtofavorites.setVisibility(View.VISIBLE);
						DbManager.removeFromFavoritesQuoteWithID(""+Quoteid);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			
			this.more = (Button) findViewById(R.id.btnmorebythisauthor);
			more.setBackgroundResource(R.drawable.freeze);
			this.more.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
				}
			});
			
			this.cancel = (Button) findViewById(R.id.btncancel);
			cancel.setBackgroundResource(R.drawable.customcancel);		
			this.cancel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						// Cancel opens SingleQuoteinSearch by explicit class name. Unlike the
						// share paths it does not call finish(), so this menu stays on the back
						// stack beneath it.
						Intent rocket = new Intent();
						rocket.addCategory(Intent.ACTION_PICK_ACTIVITY);
						rocket.setClassName("com.melrevia.quotes", "com.melrevia.quotes.SingleQuoteinSearch");
						startActivity(rocket);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (OutOfMemoryError oom) {
			// Running out of memory during setup is caught here, and the activity stays open with
			// whatever was set up before the failure.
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
