/*
 * Shows one quote from an author's quote list and lets the user step backward and forward through
 * MoreByAuthor.listQuotes, whose entries are split on "#" into a quote id and the quote text.
 * onCreate picks a layout by screen height, reads the author id, quote id and quote text from the
 * intent extras, and looks up the author through DbManager. It then wires buttons that return to
 * MoreByAuthor, open author info, or open MainMoreOptions. The static fields quoteIndex, QUOTEID
 * and fetchAuthor are shared by those handlers and the key and menu callbacks, so each navigation
 * step updates them before later clicks read them. When a network is connected, a background
 * thread posts to a Handler created on the UI thread, so ad views are built and attached on that
 * thread.
 */
package com.melrevia.quotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.db.DbManager;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.millennialmedia.android.MMAdView;
import com.qwapi.adclient.android.data.Ad;
import com.qwapi.adclient.android.data.Status;
import com.qwapi.adclient.android.requestparams.AdRequestParams;
import com.qwapi.adclient.android.requestparams.AnimationType;
import com.qwapi.adclient.android.requestparams.DisplayMode;
import com.qwapi.adclient.android.requestparams.Gender;
import com.qwapi.adclient.android.requestparams.MediaType;
import com.qwapi.adclient.android.requestparams.Placement;
import com.qwapi.adclient.android.view.AdEventsListener;
import com.qwapi.adclient.android.view.QWAdView;

import java.util.ArrayList;
import java.util.Hashtable;

public class SingleQuoteInMainMoreByAuthor extends Activity {
	private TextView Quote;
	private TextView authorName;
	/**
	 * Author id of the quote reached with the previous or next arrow, read from index 3 of the
	 * quote row.
	 */
	public static String authid = null;
	private Button nextQuotes;
	private Button priviousQuotes;
	private Button back;
	private Button more;
	private Button authorinfo;
	int QuotePos = 0;
	public static String AuthID;
	/**
	 * Id of the quote on screen: it starts from the "QuoteId" extra and is replaced by the id part
	 * of each list entry on navigation, then sent as "quoteid" to the other screens.
	 */
	public static String QUOTEID;
	String QuoteID1;
	/**
	 * Author row for the quote on screen: index 1 is passed on as the name, and a null at index 2
	 * hides the author-info button.
	 */
	public static ArrayList fetchAuthor = null;
	/**
	 * Position in MoreByAuthor.listQuotes. It starts at MoreByAuthor.selectionIndex, and the arrow
	 * handlers keep it between 0 and size - 1.
	 */
	static int quoteIndex;
	public static String AuthId;
	public static String AuthorName;
	public static String Authid;
	ArrayList authorIdsList;
	/**
	 * Created in onCreate on the UI thread, and only when a network is connected; otherwise it
	 * stays null and the background post below throws an exception that is caught and printed.
	 */
	public static Handler Admobhandler = null;

	LinearLayout outerMailLayout;

	LinearLayout quotesLayout;

	View convertView;

	/********* Variables for Qujatro Wireless *****************/
	QWAdView qadview;

	/********* Variables for Millenial Media *****************/
	static final String MYAPID = "YOUR_MILLENNIAL_APID";
	/**
	 * Container with id "top" in the inflated layout, into which the AdWhirl layout is attached.
	 */
	LinearLayout adWhirlLayoutUI;

	/**
	 * Height in pixels of the default display. onCreate chooses singlequotebyauthor1 for 480,
	 * singlequotebyauthor2 for 1024 and singlequotebyauthor for any other height.
	 */
	protected int getting_screen_hight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * Runs on the thread started in onCreate and only forwards to the Handler, so no view work
	 * happens off the UI thread.
	 */
	public Runnable doBackgroundThreadProcessingUIRefresh = new Runnable() {

		public void run() {
			try {
				doBackgroundThreadProcessingUIRefreshMethod();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public void doBackgroundThreadProcessingUIRefreshMethod() {
		try {
			Admobhandler.post(admobRefresh);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the UI thread through Admobhandler. The AdWhirl layout is reused if it exists, while
	 * new AdMob and Millennial views are made on each run.
	 */
	public Runnable admobRefresh = new Runnable() {

		public void run() {
			try {
				creatingAdWhirlObject();
				creatingAdMobObjects();

				creatingMillenialObject("", "", "", ""); // arguments are
															// zipcode,Age,sex,country

				adWhirlLayoutUI.removeView(adWhirlLayout);
				// Removing first means a layout that is already a child is not added twice;
				// removeView does nothing when it is not a child.
				adWhirlLayoutUI.addView(adWhirlLayout);

			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			outerMailLayout = new LinearLayout(this);
			outerMailLayout.setOrientation(LinearLayout.VERTICAL);

			/*** Admobs Code Start ***/


			if (isNetworkAvailable()) {
				try {
					Admobhandler = new Handler();
					Thread t = new Thread(null, doBackgroundThreadProcessingUIRefresh, "");
					t.start();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			LayoutInflater mInflater = LayoutInflater.from(this);

			// Exact matches only; for example, a height of 800 falls through to the default
			// layout.
			if (getting_screen_hight() == 480)
				convertView = mInflater.inflate(R.layout.singlequotebyauthor1, null);
			else if (getting_screen_hight() == 1024)
				convertView = mInflater.inflate(R.layout.singlequotebyauthor2, null);
			else
				convertView = mInflater.inflate(R.layout.singlequotebyauthor, null);

			Author.trimCache(this);

			adWhirlLayoutUI = (LinearLayout) convertView.findViewById(R.id.top);
			adWhirlLayoutUI.setOrientation(LinearLayout.HORIZONTAL);

			quotesLayout = new LinearLayout(this);
			quotesLayout.setOrientation(LinearLayout.VERTICAL);

			// The inflated view sits inside quotesLayout inside outerMailLayout; after
			// setContentView on the outer layout, findViewById resolves the ids in the inflated
			// layout.
			quotesLayout.addView(convertView);

			outerMailLayout.addView(quotesLayout);

			try {
				setContentView(outerMailLayout);
				Quote = (TextView) findViewById(R.id.quote);
				authorName = (TextView) findViewById(R.id.authorname);

				quoteIndex = MoreByAuthor.selectionIndex;

				AuthId = (String) getIntent().getSerializableExtra("AuthorId");

				QuoteID1 = (String) getIntent().getSerializableExtra("QuoteId");
				QUOTEID = QuoteID1;

				AuthID = (String) getIntent().getSerializableExtra("AuthorId");

				String QuoteID = (String) getIntent().getSerializableExtra("QuoteText");

				// DbManager.getAuthorWithID is used as a list: index 1 is the display name and
				// index 0 is the id, which is then used again to load fetchAuthor.
				AuthorName = DbManager.getAuthorWithID(AuthId).get(1).toString();

				Authid = DbManager.getAuthorWithID(AuthId).get(0).toString();

				authorinfo = (Button) findViewById(R.id.authorinfo);
				back = (Button) findViewById(R.id.btngoback);

				fetchAuthor = DbManager.getAuthorWithID(Authid);

				Quote.setText(QuoteID + "\n");

				authorName.setText("by " + AuthorName);

				// INVISIBLE rather than GONE keeps the button's space in the layout.
				if (fetchAuthor.get(2) == null) {
					authorinfo.setVisibility(View.INVISIBLE);
				} else {
					authorinfo.setVisibility(View.VISIBLE);
				}


			} catch (Exception e) {
				e.printStackTrace();
			}
			back.setBackgroundResource(R.drawable.btngoback);
			// This call replaces the background set on the line above, so customgoback is the one
			// shown.
			back.setBackgroundResource(R.drawable.customgoback);
			back.setOnClickListener(new Button.OnClickListener() {

				public void onClick(View v) {
					try {
						// Drops the ad references before leaving, so a later screen builds new
						// ones.
						resetAllAdwhirlObjects();

						Intent intent = new Intent();

						intent.addCategory(Intent.ACTION_PICK_ACTIVITY);

						// Moves the list to the quote last reached here, so returning shows that
						// position.
						MoreByAuthor.moreByAuthorlist.setSelection(quoteIndex);

						intent.putExtra("quoteid", QUOTEID);

						intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MoreByAuthor");
						startActivity(intent);

						// Finishing keeps this screen off the back stack after MoreByAuthor is
						// started again.
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			priviousQuotes = (Button) findViewById(R.id.backarrow);
			priviousQuotes.setBackgroundResource(R.drawable.custombackarrow);
			priviousQuotes.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {

					try {
						// At index 0 a press does nothing. For example, index 2 becomes 1, and an
						// entry "17#Some text" splits into id "17" and text "Some text"; any
						// further "#" in the text would cut it at that point.
						if (quoteIndex > 0) {
							quoteIndex = quoteIndex - 1;
							String listId = (String) MoreByAuthor.listQuotes.get(quoteIndex);
							String[] temp = listId.split("#");
							QUOTEID = temp[0];
							System.out.println("QUOTEID  in single quote prev" + QUOTEID);
							authid = DbManager.getQuoteWithID(temp[0]).get(3).toString();
							System.out.println("authid in prev next " + authid);
							fetchAuthor = DbManager.getAuthorWithID(authid);

							// Both branches set the same text; only the author-info button's
							// visibility depends on the author row.
							if (fetchAuthor.get(2) == null) {
								authorinfo.setVisibility(View.INVISIBLE);
								Quote.setText(temp[1] + "\n");
							} else {
								authorinfo.setVisibility(View.VISIBLE);
								Quote.setText(temp[1] + "\n");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			nextQuotes = (Button) findViewById(R.id.nextarrow);
			nextQuotes.setBackgroundResource(R.drawable.customnextarrow);
			nextQuotes.setOnClickListener(new Button.OnClickListener() {

				public void onClick(View v) {
					try {
						// The upper bound keeps the index inside the list: with 5 entries, a press
						// at index 4 does nothing.
						if (quoteIndex < MoreByAuthor.listQuotes.size() - 1) {
							quoteIndex = quoteIndex + 1;
							String listId = (String) MoreByAuthor.listQuotes.get(quoteIndex);
							String[] temp = listId.split("#");
							QUOTEID = temp[0];

							authid = DbManager.getQuoteWithID(temp[0]).get(3).toString();

							fetchAuthor = DbManager.getAuthorWithID(authid);

							if (fetchAuthor.get(2) == null) {
								authorinfo.setVisibility(View.INVISIBLE);
								Quote.setText(temp[1] + "\n");
							} else {
								authorinfo.setVisibility(View.VISIBLE);
								Quote.setText(temp[1] + "\n");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});

			authorinfo = (Button) findViewById(R.id.authorinfo);
			authorinfo.setBackgroundResource(R.drawable.customauthorinfo);
			authorinfo.setOnClickListener(new Button.OnClickListener() {

				public void onClick(View v) {

					try {

						Intent intent = new Intent();

						intent.addCategory(Intent.ACTION_PICK_ACTIVITY);

						// Uses the author row loaded by onCreate or by the last arrow press, so it
						// always matches the quote on screen.
						intent.putExtra("authorname1", (String) fetchAuthor.get(1));

						intent.putExtra("authorinfo1", (String) fetchAuthor.get(2));

						intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MainMorebyAuthorInfo");
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			more = (Button) findViewById(R.id.btnshowmoreoptions);
			more.setBackgroundResource(R.drawable.customshowmoreoptions);
			more.setOnClickListener(new Button.OnClickListener() {

				public void onClick(View v) {
					try {
						resetAllAdwhirlObjects();
						// The text comes from the list at quoteIndex and the id from QUOTEID.
						// Before any arrow press, the id is the intent's "QuoteId" while the text
						// is the list entry at selectionIndex.
						String listId = (String) MoreByAuthor.listQuotes.get(quoteIndex);
						String[] temp = listId.split("#");


						Intent intent = new Intent();
			            
			            intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
			            
			            intent.putExtra("quoteid", QUOTEID);
			            
			            intent.putExtra("quotetext", temp[1]);
			            
			            intent.setClassName("com.melrevia.quotes",
			                                    "com.melrevia.quotes.MainMoreOptions");
			            startActivity(intent);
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
	 * Only warns the user; nothing is released here.
	 */
	public void onLowMemory() {
		super.onLowMemory();
		Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ", Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Width in pixels of the default display, read the same way as the height.
	 */
	protected int getting_screen_width() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Opens MainMoreOptions with the current quote's id and text instead of building a menu.
		try {
			
			String listId = (String) MoreByAuthor.listQuotes.get(quoteIndex);
			String[] temp = listId.split("#");


			Intent intent = new Intent();
            
            intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
            
            intent.putExtra("quoteid", QUOTEID);
            
            intent.putExtra("quotetext", temp[1]);
            
            intent.setClassName("com.melrevia.quotes",
                                    "com.melrevia.quotes.MainMoreOptions");
            startActivity(intent);
            
            
		} catch (Exception e) {
			e.printStackTrace();
		}
		// No menu is kept, so each press calls this again and onPrepareOptionsMenu does not run.
		return false;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Starts the same MainMoreOptions screen as onCreateOptionsMenu, then lets the superclass
		// decide whether a menu is shown.
		try {
			String listId = (String) MoreByAuthor.listQuotes.get(quoteIndex);
			String[] temp = listId.split("#");


			Intent intent = new Intent();
            
            intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
            
            intent.putExtra("quoteid", QUOTEID);
            
            intent.putExtra("quotetext", temp[1]);
            
            intent.setClassName("com.melrevia.quotes",
                                    "com.melrevia.quotes.MainMoreOptions");
            startActivity(intent);
            
            
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Static, so one manager is shared by all instances of this activity; it is set by
	 * creatingAdWhirlManagerObject.
	 */
	static AdWhirlManager adWhirlManager = null;
	AdWhirlLayout adWhirlLayout = null;

	/**
	 * This method will create the Ad Whirl Manager Object
	 * 
	 */

	public void creatingAdWhirlManagerObject() {
		// Each call replaces any earlier manager with a new one bound to this activity.
		try {
			adWhirlManager = null;
			adWhirlManager = new AdWhirlManager(this, "YOUR_ADWHIRL_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	AdView ad = null;

	/**
	 * All five callbacks are empty, so Millennial ad events are received but not acted on.
	 */
	class MillennialAdListener implements MMAdView.MMAdListener {

		public void MMAdClickedToNewBrowser(MMAdView arg0) {
		}

		public void MMAdClickedToOverlay(MMAdView arg0) {
		}

		public void MMAdFailed(MMAdView arg0) {
		}

		public void MMAdOverlayLaunched(MMAdView arg0) {
		}

		public void MMAdReturned(MMAdView arg0) {
		}

	}

	/**
	 * Each call creates a new banner and loads it with a default AdRequest.
	 */
	private void creatingAdMobObjects() {
		try {
			ad = null;
			ad = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			// Initiate a generic request to load it with an ad
			AdRequest request = new AdRequest();
			ad.loadAd(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/****** Millennial Media Object ******/
	MMAdView adview;
	MillennialAdListener millennialListener = null;

	/**
	 * This Method Creates the Millenial banner view with the given targeting
	 * data. Please make sure correct Api ID is placed before use.
	 * 
	 * @param zipCode
	 * @param Age
	 * @param gender
	 * @param country
	 */
	private void creatingMillenialObject(String zipCode, String Age, String gender, String country) {
		try {

			// Gender "m" maps to "male" and any other non-null value to "female"; a null gender
			// adds no entry.
			Hashtable<String, String> mapData = new Hashtable<String, String>();

			if (gender != null) {
				if (gender.equals("m"))
					mapData.put("gender", "male");
				else
					mapData.put("gender", "female");

			}
			// Hashtable rejects null values, so a null zipCode throws here, the exception is
			// caught below, and no Millennial view is made.
			mapData.put("zip", zipCode);
			millennialListener = new MillennialAdListener();

			adview = null;
			adview = new MMAdView(this, MYAPID, "MMBannerAdTop", 60, false, mapData);
			adview.setListener(millennialListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/****** End of Millennial Media Object ******/

	/****** Quadra Media Object ******/

	class QuadraAdListener implements AdEventsListener {

		/**
		 * Every callback is empty, so Quattro events are ignored.
		 */
		public void onAdClick(Context arg0, Ad arg1) {
		}

		public void onAdRequest(Context arg0, AdRequestParams arg1) {
		}

		public void onAdRequestFailed(Context arg0, AdRequestParams arg1, Status arg2) {
		}

		public void onAdRequestSuccessful(Context arg0, AdRequestParams arg1, Ad arg2) {
		}

		public void onDisplayAd(Context arg0, Ad arg1) {
		}

	}

	QuadraAdListener quadraListener = null;

	/**
	 * This Method Creates the Quadra Wireless Object. Please make sure correct
	 * Api ID has to placed before use.
	 * 
	 * @param zipCode
	 * @param Age
	 * @param gender
	 * @param country
	 */
	private void creatingQuadraObjects(String zipCode, String Age, String gender, String country) {
		try {
			// Each call makes a new view with a new listener. Gender follows the same "m" or other
			// rule as the Millennial view, and the zip code is set only when it is non-empty.
			quadraListener = new QuadraAdListener();
			qadview = null;
			qadview = new QWAdView(this, "Quattro_Wireless_Demo", "YOUR_QUATTRO_PUBLISHER_ID", MediaType.banner,
					Placement.top, DisplayMode.autoRotate, 30, AnimationType.slide, quadraListener, true);

			if (gender != null) {
				if (gender.equals("m"))
					qadview.setGender(Gender.male);
				else
					qadview.setGender(Gender.female);

			}

			if (zipCode != null && zipCode.length() > 0) {
				qadview.setZipCode(zipCode);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/****** End of Quadra Media Object ******/

	private void creatingAdWhirlObject() {
		try {
			// The layout is built only once per activity instance, until resetAllAdwhirlObjects
			// sets it back to null.
			if (adWhirlLayout == null) {
				adWhirlLayout = new AdWhirlLayout(this, "YOUR_ADWHIRL_KEY");
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resetAllAdwhirlObjects() {
		// Clears the static manager in Quotes and this activity's ad views and listeners, so the
		// next refresh must create them again.
		try {
			Quotes.adWhirlManager = null;
			adWhirlLayout = null;
			adview = null;
			millennialListener = null;
			qadview = null;
			quadraListener = null;
			ad = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isNetworkAvailable() {

		// Becomes true at the first network reported as CONNECTED. It stays false if the service
		// or its list is null, or if no network is connected.
		boolean _isNetworkAvailable = false;

		ConnectivityManager connectivity = (ConnectivityManager) this.getApplicationContext().getSystemService(
				Activity.CONNECTIVITY_SERVICE);

		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();

			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						_isNetworkAvailable = true;
						break;
					}
				}
			}
		}

		return _isNetworkAvailable;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back mirrors the go-back button but calls Author.trimCache instead of resetting the ad
		// objects, and returns true to consume the key. Any other key, or an exception while
		// handling back, returns false so the system handles the key.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			try {
				Author.trimCache(this);
				Intent intent = new Intent();

				intent.addCategory(Intent.ACTION_PICK_ACTIVITY);

				MoreByAuthor.moreByAuthorlist.setSelection(quoteIndex);

				intent.putExtra("quoteid", QUOTEID);

				intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MoreByAuthor");
				startActivity(intent);

				finish();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		}
		return false; // return true if key was handled
	}

}
