/*
 * Shows the action menu for one quote, whose id arrives in the "quoteid" intent extra. onCreate
 * chooses a layout by screen height, looks up the author name through DbManager, and shows the
 * favorites button that fits the quote. It then wires the buttons: copy to clipboard, share on
 * Facebook by passing the formatted quote to FacebookRocket through Constants.Quote, share by
 * email through a chooser, add to or remove from favorites, and cancel. Each action reloads the
 * quote text from DbManager by id. Both sharing actions first require isNetworkAvailable, and they
 * close this menu after starting the next screen.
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

public class MainMoreOptions extends Activity {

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

	String Quoteid;
	String Authorid;
	String Quote;
	String QuoteText;
	String Author;

	/**
	 * Static copies of the quote and author last shared to Facebook; they keep their values after
	 * this activity finishes.
	 */
	public static String strfacebook;
	public static String author;

	boolean addToFavorites;
	boolean deleteFromFavorites;

	boolean flag;

	/**
	 * Returns the display height in pixels, which onCreate matches against exact values.
	 */
	protected int getting_screen_hight() // For different screen sizes
	{

		// Get the screen resolution
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)

	{
		// Only OutOfMemoryError is caught at this level; if one is thrown, the buttons set up
		// after that point get no listeners.
		try {
			super.onCreate(savedInstanceState);

			// Heights of exactly 854 or 800 pixels use limitedmoreoptions1, 1024 uses
			// limitedmoreoptions2, and any other height uses limitedmoreoptions.
			if (this.getting_screen_hight() == 854||this.getting_screen_hight() == 800) {
				setContentView(R.layout.limitedmoreoptions1);
				LayoutInflater inf = LayoutInflater.from(this);
				View view = inf.inflate(R.layout.limitedmoreoptions1, null);

			
			} else if (this.getting_screen_hight() == 1024) {
				setContentView(R.layout.limitedmoreoptions2);
				LayoutInflater inf = LayoutInflater.from(this);
				View view = inf.inflate(R.layout.limitedmoreoptions2, null);

			} else {
				setContentView(R.layout.limitedmoreoptions);
				LayoutInflater inf = LayoutInflater.from(this);
				View view = inf.inflate(R.layout.limitedmoreoptions, null);

			}

			// If any step in this block throws, the rest of the block is skipped silently, which
			// can leave Author null or both favorites buttons in their layout state.
			try{
	
				addtofavorites = (Button) findViewById(R.id.btnaddtofavorites);
			toggletodelete = (Button)findViewById(R.id.btndeltofavorites);
		
							
			QuoteText = (String) getIntent().getSerializableExtra("quotetext");
			Quoteid = (String) getIntent().getSerializableExtra("quoteid");
			
			// Column 3 of the quote row supplies the id passed to getAuthorWithID, and column 1 of
			// that author row gives the name; concatenating with "" turns each value, even null,
			// into a String.
			Authorid = ""+ DbManager.getQuoteWithID(Quoteid).get(3);			
			Author= ""+ DbManager.getAuthorWithID(Authorid).get(1);
			
			// Hides the favorites button that does not apply: add when the quote is already a
			// favorite, delete when it is not.
			if(DbManager.checkIfQuoteIsInFavorites(Quoteid))
			{
				addtofavorites.setVisibility(View.GONE);
				toggletodelete.setVisibility(View.VISIBLE);
			}
			else
			{
				toggletodelete.setVisibility(View.GONE);
			}
			
			}
			catch(Exception e){}

						
			clipboard = (Button) findViewById(R.id.btncopytoclipboard);
			clipboard.setBackgroundResource(R.drawable.customclipboard);
			clipboard.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					try {
						Quote = ""+DbManager.getQuoteWithID(Quoteid).get(1);

						ClipboardManager ClipMan = (ClipboardManager) MainMoreOptions.this
								.getSystemService(CLIPBOARD_SERVICE);
						// Example: the quote "Be kind" by "Plato" is copied as "Be kind", a
						// newline, then " by Plato".
						ClipMan.setText(Quote + "\n by " + Author);

						Toast
								.makeText(
										MainMoreOptions.this,
										"The quote was copied to your clipboard. "+
										"You can now paste it anywhere you want.",Toast.LENGTH_LONG)
								.show();
					} catch (Exception e) {

					}

				}
			});

			facebook = (Button) findViewById(R.id.btnsharefacebook);
			facebook.setBackgroundResource(R.drawable.customfacebook);
			facebook.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					try {
						if (isNetworkAvailable()) {

							Quote = ""+ DbManager.getQuoteWithID(Quoteid).get(1);

							strfacebook = Quote;
							author = Author;

							// Example: "Be kind" and "Plato" give "Be kind (by Plato)" inside
							// double quotes, which FacebookPost later places in its text field.
							Constants.Quote = "\"" + strfacebook + " (by "
									+ author + ")" + "\"";

							Intent intent = new Intent();
							intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
							intent.setClassName("com.melrevia.quotes",
									"com.melrevia.quotes.FacebookRocket");
							startActivity(intent);

							// Finishing removes this menu from the back stack once FacebookRocket
							// has been started.
							finish();
						} else {
							Toast
									.makeText(
											getApplicationContext(),
											"                No Internet connection\nSharing a quote is only possible if you have an internet connection.",
											Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
					}
				}
			});

			email = (Button) findViewById(R.id.btnshareemail);
			email.setBackgroundResource(R.drawable.customemail);
			email.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					try {
						if (isNetworkAvailable()) {
							Quote = ""+DbManager.getQuoteWithID(Quoteid).get(1);

							ClipboardManager ClipMan = (ClipboardManager) MainMoreOptions.this
									.getSystemService(CLIPBOARD_SERVICE);

							// Recipient, CC and BCC each get a one-element array holding an empty
							// string; only the subject, which names the author, and the body carry
							// content.
							Intent i = new Intent(Intent.ACTION_SEND);
							i.setType("text/plain");
							i.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
							i.putExtra(Intent.EXTRA_CC, new String[] { "" });
							i.putExtra(Intent.EXTRA_BCC, new String[] { "" });
							i.putExtra(Intent.EXTRA_SUBJECT, "A quote by: "+ Author);
							i.putExtra(Intent.EXTRA_TEXT, Quote);
							// The chooser, with an empty title, lets the user pick any app that
							// handles a text/plain send.
							MainMoreOptions.this
									.startActivity(Intent.createChooser(i, ""));
			
							finish();
						} else {
							Toast
									.makeText(
											getApplicationContext(),
											"                No Internet connection\nSharing a quote is only possible if you have an internet connection.",
											Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e){}
				}
			});

			
			addtofavorites = (Button)findViewById(R.id.btnaddtofavorites);
			addtofavorites.setBackgroundResource(R.drawable.customaddtofavorites);
				addtofavorites.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					try {
						// The buttons are swapped before the database write, and any exception
						// from the write is ignored.
						addtofavorites.setVisibility(View.GONE);
						toggletodelete.setVisibility(View.VISIBLE);
				
						DbManager.addToFavoritesQuoteWithID(Quoteid);

					} catch (Exception e) {

					}
				}
			});

						
							
			
			toggletodelete= (Button)findViewById(R.id.btndeltofavorites);
			toggletodelete.setBackgroundResource(R.drawable.customdeletefromfavorites);
			toggletodelete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					try {
					
						// Mirrors the add handler: the buttons swap back first, then the quote is
						// removed from favorites, and errors are ignored.
						toggletodelete.setVisibility(View.GONE);
						addtofavorites.setVisibility(View.VISIBLE);
					

						DbManager.removeFromFavoritesQuoteWithID(Quoteid);
					} catch (Exception e) {

					}
				}
			});
			
			more = (Button) findViewById(R.id.btnmorebythisauthor);
			more.setBackgroundResource(R.drawable.freeze);
			more.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
				}
			});

			cancel = (Button) findViewById(R.id.btncancel);
			cancel.setBackgroundResource(R.drawable.customcancel);
			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					try {

						
						MainMoreOptions.this.finish();

					} catch (Exception e) {

					}
				}
			});

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

	}
	
	  /**
	   * Returns true as soon as any network from getAllNetworkInfo is CONNECTED. A missing
	   * connectivity service, a null array or no connected entry gives false. Example: Wi-Fi
	   * disconnected and mobile connected yields true.
	   */
	  public boolean isNetworkAvailable() {
	        Context context =  getApplicationContext();  
	        ConnectivityManager connectivity = (ConnectivityManager) 
	                context.getSystemService(Context.CONNECTIVITY_SERVICE); 
	          if (connectivity != null) 
	          { 
	              NetworkInfo[] info = connectivity.getAllNetworkInfo(); 
	              if (info != null) 
	                  for (int i = 0; i < info.length; i++) 
	                      if (info[i].getState() == NetworkInfo.State.CONNECTED) 
	                      { 
	                          return true; 
	                      } 
	          } 
	           return false; 
  }          
	
}
