/*
 * Offers the same quote menu as MoreOptionsBySearchResults, but the quote text and author name
 * come from intent extras instead of DbManager lookups, so the copy, share and email handlers
 * never touch the database. The intent also supplies the quote id, which drives the favorites
 * check and the add and remove buttons, and the author id, which is used only to count that
 * author's quotes. The layout is chosen by exact screen height. Share, email and more-by-author
 * finish this screen when they open another one, and cancel simply finishes it.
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

import java.util.ArrayList;

public class MoreOptionsByShowAuthor extends Activity {
	private Button clipboard = null, facebook = null, email = null, addtofavorites = null, showfavorites = null,
			search = null, browse = null, more = null, cancel = null;
	private Button toggletoadd = null, toggletodelete = null;
	/**
	 * Static copies of the shared text and author, set just before Constants.Quote is built, so
	 * they remain after this activity finishes.
	 */
	public static String strfacebook, author1;
	String QuoteText1;
	String AuthId;
	String Quoteid, author;
	ArrayList allquotes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// This inner try keeps a failed extra or favorites lookup from stopping the wiring of
			// the buttons below.
			try {
				// pick the layout variant that matches the screen height
				if (getting_screen_hight() == 854 || getting_screen_hight() == 800) {
					setContentView(R.layout.limitedmoreoptions1);
					LayoutInflater factory = LayoutInflater.from(this);
					final View custom = factory.inflate(R.layout.limitedmoreoptions1, null);
				} else if (getting_screen_hight() == 1024) {
					setContentView(R.layout.limitedmoreoptions2);
					LayoutInflater factory = LayoutInflater.from(this);
					final View custom = factory.inflate(R.layout.limitedmoreoptions2, null);
				} else {
					setContentView(R.layout.limitedmoreoptions);
					LayoutInflater factory = LayoutInflater.from(this);
					final View custom = factory.inflate(R.layout.limitedmoreoptions, null);
				}
				// Keys are case-sensitive: the quote id comes from "Quoteid1" and the name from
				// "AUTHOR"; a missing key leaves its field null.
				AuthId = (String) this.getIntent().getSerializableExtra("AuthorId");

				Quoteid = (String) this.getIntent().getSerializableExtra("Quoteid1");

				QuoteText1 = (String) this.getIntent().getSerializableExtra("QuoteText");
				author = (String) this.getIntent().getSerializableExtra("AUTHOR");

				addtofavorites = (Button) findViewById(R.id.btnaddtofavorites);
				toggletodelete = (Button) findViewById(R.id.btndeltofavorites);
				// A null id becomes the text "null" here, so the check still runs; a quote already
				// in favorites starts with the remove button showing.
				if (DbManager.checkIfQuoteIsInFavorites("" + Quoteid)) {
					addtofavorites.setVisibility(View.GONE);
					toggletodelete.setVisibility(View.VISIBLE);
				} else {
					toggletodelete.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
			clipboard = (Button) findViewById(R.id.btncopytoclipboard);
			clipboard.setBackgroundResource(R.drawable.customclipboard);
			clipboard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {

						ClipboardManager myClip = (ClipboardManager) getSystemService("clipboard");
						// The text and author come straight from the intent extras; a null in
						// either is printed as "null" by the concatenation.
						myClip.setText(QuoteText1 + "\n by " + author);
						Toast.makeText(MoreOptionsByShowAuthor.this,
								"The quote was copied to your clipboard. You can now paste it anywhere you want.",
								Toast.LENGTH_LONG).show();
					} catch (Exception e) {
					}
				}
			});

			facebook = (Button) findViewById(R.id.btnsharefacebook);
			facebook.setBackgroundResource(R.drawable.customfacebook);
			facebook.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (isNetworkAvailable()) {
							strfacebook = QuoteText1;
							author1 = author;
							// FacebookRocket reads this static field, not an extra; the text "Be
							// kind" by "Seneca" becomes "Be kind (by Seneca)" inside double
							// quotes.
							Constants.Quote = "\"" + strfacebook + " (by " + author + ")\"";
							Intent intent = new Intent();
							intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
							intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.FacebookRocket");
							startActivity(intent);
							// Finishing takes this menu off the back stack, so leaving the sharing
							// screen does not return here.
							finish();
						} else {
							Toast.makeText(
									getApplicationContext(),
									"                No Internet connection\nSharing a quote is only possible if you have an internet connection.",
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			email = (Button) findViewById(R.id.btnshareemail);
			email.setBackgroundResource(R.drawable.customemail);
			email.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						if (isNetworkAvailable()) {
							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.setType("text/plain");
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
							emailIntent.putExtra(android.content.Intent.EXTRA_CC, new String[] { "" });
							emailIntent.putExtra(android.content.Intent.EXTRA_BCC, new String[] { "" });
							// The subject names the author; appending "" to the body turns a null
							// quote text into "null" rather than a null extra.
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "A quote by: " + author);
							emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, QuoteText1 + "");
							startActivity(Intent.createChooser(emailIntent, ""));
							finish();
						} else {
							Toast.makeText(
									getApplicationContext(),
									"                No Internet connection\nSharing a quote is only possible if you have an internet connection.",
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			addtofavorites.setBackgroundResource(R.drawable.customaddtofavorites);
			addtofavorites.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// The buttons swap before the database call, and a thrown exception is
						// only printed, so the screen can show a state the database lacks.
						addtofavorites.setVisibility(View.GONE);
						toggletodelete.setVisibility(View.VISIBLE);
						DbManager.addToFavoritesQuoteWithID("" + Quoteid);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			toggletodelete.setBackgroundResource(R.drawable.customdeletefromfavorites);
			toggletodelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						toggletodelete.setVisibility(View.GONE);
						addtofavorites.setVisibility(View.VISIBLE);
						DbManager.removeFromFavoritesQuoteWithID("" + Quoteid);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			more = (Button) findViewById(R.id.btnmorebythisauthor);
			more.setBackgroundResource(R.drawable.custommorebyauthor);
			more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Zero or one quote gives the toast; two or more starts MoreByShowAuthor
						// with no extras, so that screen gets no ids from this intent.
						allquotes = DbManager.getAllQuotesFromAuthorWithID(AuthId);
						if (allquotes.size() <= 1) {
							Toast.makeText(getApplicationContext(), "No more quotes by this author ", Toast.LENGTH_LONG)
									.show();
						} else {
							Intent intent = new Intent();
							intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
							intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MoreByShowAuthor");
							startActivity(intent);
							finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			cancel = (Button) findViewById(R.id.btncancel);
			cancel.setBackgroundResource(R.drawable.customcancel);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Finishing returns to whichever activity started this menu, without
						// starting anything new.
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * onCreate calls this up to three times and compares the pixel height exactly against 800, 854
	 * and 1024.
	 */
	protected int getting_screen_hight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * Any single CONNECTED entry gives true; a null manager, a null or empty array, or no
	 * connected entry gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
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
