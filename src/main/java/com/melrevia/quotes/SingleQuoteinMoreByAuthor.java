/*
 * Shows one quote from an author's quote list and lets the user step through that list, open the
 * author's info, open a more-options screen, or go back to the list. onCreate reads the author id,
 * quote text and quote id from the launching Intent, loads the author row through DbManager, and
 * takes its start position i from MoreByShowAuthor.cnt. The arrow buttons move i through the
 * static MoreByShowAuthor.listQuotes and refresh the static fields quoteid, QUOTE, AUTHOR and
 * fetchAuthor, which the other buttons and the menu pass on. When a network is connected,
 * admobRefresh builds the ad views and puts the AdWhirl layout in the top bar. Leaving by the back
 * button or back key clears the ad references, restores the list selection and starts
 * MoreByShowAuthor.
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

public class SingleQuoteinMoreByAuthor extends Activity {
	private Button back;
	private Button priviousQuotes;
	private Button nextQuotes;
	private Button authorinfo;
	private Button more;
	int QuotePos = 0;
	int Quotepos = 0;

	LinearLayout outerMailLayout;

	public static String QuoteID, QuoteID1;
	public static String AuthID;
	public static String QUOTE;
	public static String AUTHOR;
	private TextView Quote;
	private TextView authorName;
	public static String AuthorName, AuthId;
	/**
	 * Author row from DbManager.getAuthorWithID: index 1 is sent as the author name and index 2 as
	 * the author info, and a null index 2 hides the author-info button.
	 */
	public static ArrayList fetchAuthor = null;
	public static String quoteid;
	public static String Authid;
	public static String authid;
	/**
	 * Index of the shown quote in MoreByShowAuthor.listQuotes, seeded from MoreByShowAuthor.cnt
	 * and kept between 0 and size - 1 by the arrow buttons; it is static, so every instance shares
	 * it.
	 */
	static int i;
	View convertView;
	ArrayList authorIdsList;
	LinearLayout adWhirlLayoutUI, quotesLayout;
	static AdWhirlManager adWhirlManager = null;
	static final String MYAPID = "YOUR_MILLENNIAL_APID";
	 MMAdView adview;
	 QWAdView qadview;
	public void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);
		
			// Root view holding quotesLayout, which in turn holds the inflated screen.
			outerMailLayout = new LinearLayout(this);
			outerMailLayout.setOrientation(LinearLayout.VERTICAL);

			ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

			// Ads are set up only when some network reports CONNECTED; offline, the top bar stays
			// empty.
			if (isNetworkAvailable()) {

				try {
					// Ads are created on the UI thread via Admobhandler once the thread runs
					Admobhandler = new Handler();
					// The thread only posts admobRefresh to Admobhandler, so ad views are still
					// built on the UI thread. Admobhandler must be assigned first, or run() would
					// post to null. The posted runnable cannot run before onCreate returns, so
					// adWhirlLayoutUI is set by the time it uses it.
					Thread thread = new Thread(null, doBackgroundThreadProcessingUIRefresh, "");
					thread.start();

				} catch (Exception ex) {
				ex.printStackTrace();
				}
			}

			LayoutInflater mInflater = LayoutInflater.from(this);
				

			// Picks a layout by exact pixel height: 480 and 1024 get their own layouts, and any
			// other height, such as 800, gets the default one.
			if (getting_screen_hight() == 480) {
				convertView = mInflater.inflate(R.layout.singlequotebyauthor1, null);
			} else if (getting_screen_hight() == 1024) {
				convertView = mInflater.inflate(R.layout.singlequotebyauthor2, null);
			} else {
				convertView = mInflater.inflate(R.layout.singlequotebyauthor, null);
			}

			Author.trimCache(SingleQuoteinMoreByAuthor.this);
			adWhirlLayoutUI = (LinearLayout) convertView.findViewById(R.id.top);
			adWhirlLayoutUI.setOrientation(LinearLayout.HORIZONTAL);
			quotesLayout = new LinearLayout(this);
			quotesLayout.setOrientation(LinearLayout.VERTICAL);
			quotesLayout.addView(convertView);
			outerMailLayout.addView(quotesLayout);

			// A failure here, such as an author row with fewer than three entries, is caught so
			// the button listeners below are still set up.
			try {
				setContentView(outerMailLayout);
				Quote = (TextView) findViewById(R.id.quote);

				authorName = (TextView) findViewById(R.id.authorname);
				i = MoreByShowAuthor.cnt;
				authorinfo = (Button) findViewById(R.id.authorinfo);

				AuthId = (String) getIntent().getSerializableExtra("AuthorId");
				AuthID = (String) getIntent().getSerializableExtra("AuthorId");
				// The "QuoteText" extra holds the text that is displayed, while "QuoteID" holds
				// the quote id kept in quoteid.
				QuoteID = (String) getIntent().getSerializableExtra("QuoteText");
				QuoteID1 = (String) getIntent().getSerializableExtra("QuoteID");
				quoteid = QuoteID1;

				// Index 1 of the author row is the display name and index 0 the id, which is then
				// used to load fetchAuthor.
				AuthorName = DbManager.getAuthorWithID(AuthId).get(1).toString();
				Authid = DbManager.getAuthorWithID(AuthId).get(0).toString();
				
				fetchAuthor = DbManager.getAuthorWithID(Authid);
				Quote.setText(QuoteID + "\n");
				authorName.setText("by " + AuthorName);
				QUOTE = QuoteID;
				AUTHOR = AuthorName;
				// INVISIBLE keeps the button's space in the layout, so the other controls do not
				// shift when an author has no info.
				if (fetchAuthor.get(2) == null) {
					authorinfo.setVisibility(View.INVISIBLE);
				} else {
					authorinfo.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			back = (Button) findViewById(R.id.btngoback);

			back.setBackgroundResource(R.drawable.customgoback);
			

			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						// Ad references are dropped before leaving so the next screen builds new
						// ones.
						resetAllAdwhirlObjects();

						Intent ish = new Intent();
						ish.addCategory(Intent.ACTION_PICK_ACTIVITY);
						// Restores the list to the quote last shown here; if
						// MoreByShowAuthor.moreByAuthorlist is null the exception is caught and
						// the activity neither starts the list nor finishes.
						MoreByShowAuthor.moreByAuthorlist.setSelection(i);

						ish.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MoreByShowAuthor");
						startActivity(ish);
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			priviousQuotes = (Button) findViewById(R.id.backarrow);

			priviousQuotes.setBackgroundResource(R.drawable.custombackarrow);
			

			priviousQuotes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						// Stops at the first quote: with i at 0, the press does nothing.
						if (i > 0) {
							i = i - 1;
							// Each entry is stored as "quoteId#quoteText"
							String[] ss = ((String) MoreByShowAuthor.listQuotes.get(i)).split("#");

							quoteid = ss[0];
							// Index 3 of the quote row is read as the author id, so fetchAuthor
							// follows the author of the newly shown quote.
							authid = DbManager.getQuoteWithID(ss[0]).get(3).toString();
							fetchAuthor = DbManager.getAuthorWithID(authid);
							QUOTE = ss[1];
							AUTHOR = AuthorName;
							if (fetchAuthor.get(2) == null) {

								authorinfo.setVisibility(View.INVISIBLE);
								Quote.setText(ss[1] + "\n");
							} else {
								authorinfo.setVisibility(View.VISIBLE);
								Quote.setText(ss[1] + "\n");
							}

						}
					}

					catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			nextQuotes = (Button) findViewById(R.id.nextarrow);

			nextQuotes.setBackgroundResource(R.drawable.customnextarrow);
			

			nextQuotes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						// Stops at the last quote: with 5 quotes, i stops at 4, since 4 < 4 fails.
						if (i < MoreByShowAuthor.listQuotes.size() - 1) {
							i = i + 1;
							String[] ss = ((String) MoreByShowAuthor.listQuotes.get(i)).split("#");
							quoteid = ss[0];
							System.out.println("quoteid in next " + quoteid);

							authid = DbManager.getQuoteWithID(ss[0]).get(3).toString();

							fetchAuthor = DbManager.getAuthorWithID(authid);
							QUOTE = ss[1];
							AUTHOR = AuthorName;
							if (fetchAuthor.get(2) == null) {

								authorinfo.setVisibility(View.INVISIBLE);
								Quote.setText(ss[1] + "\n");

							}

							else {

								authorinfo.setVisibility(View.VISIBLE);
								Quote.setText(ss[1] + "\n");
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// Same view as found in the inner try above; it is looked up again so the listener is
			// attached even if that block failed before reaching it.
			authorinfo = (Button) findViewById(R.id.authorinfo);

			authorinfo.setBackgroundResource(R.drawable.customauthorinfo);
			

			// Passes index 1 and index 2 of fetchAuthor, the name and info of the current quote's
			// author, to MorebyAuthorInfo; this activity stays in the back stack.
			authorinfo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						Intent ish = new Intent();
						ish.addCategory(Intent.ACTION_PICK_ACTIVITY);
						ish.putExtra("authorname1", (String) fetchAuthor.get(1));
						ish.putExtra("authorinfo1", (String) fetchAuthor.get(2));

						System.out.println("authorname1  in 2nd " + fetchAuthor.get(1));
						System.out.println("authorinfo1  in 2nd " + fetchAuthor.get(2));

						ish.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MorebyAuthorInfo");
						startActivity(ish);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			more = (Button) findViewById(R.id.btnshowmoreoptions);

			more.setBackgroundResource(R.drawable.customshowmoreoptions);
			

			more.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					try {
						resetAllAdwhirlObjects();

						// The text is read again from listQuotes at i, so the options screen gets
						// the quote now on screen even after arrow presses.
						String[] ss = ((String) MoreByShowAuthor.listQuotes.get(i)).split("#");

						Intent ish = new Intent();
						ish.addCategory(Intent.ACTION_PICK_ACTIVITY);
						ish.putExtra("quoteid", quoteid);
						ish.putExtra("quotetext", ss[1]);
						ish.putExtra("QUOTE", QUOTE);
						ish.putExtra("AUTHOR", AUTHOR);

						ish.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MoreOptionsByMoreByAuthor");
						startActivity(ish);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		

		}catch(OutOfMemoryError outOfMem){
			outOfMem.printStackTrace();
		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onLowMemory() {
		super.onLowMemory();
		Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Height in pixels of the default display, used to choose the layout.
	 */
	protected int getting_screen_hight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	
	 /**
	  * Listener given to the MMAdView; each callback is empty, so ad events are ignored.
	  */
	 class MMA implements MMAdView.MMAdListener {

			@Override
			public void MMAdClickedToNewBrowser(MMAdView arg0) {

			}

			@Override
			public void MMAdClickedToOverlay(MMAdView arg0) {

			}

			@Override
			public void MMAdFailed(MMAdView arg0) {

			}

			@Override
			public void MMAdOverlayLaunched(MMAdView arg0) {

			}

			@Override
			public void MMAdReturned(MMAdView arg0) {

			}

		}
		
		
		 /**
		  * Listener for QWAdView events; every callback is empty.
		  */
		 class QUA implements AdEventsListener{
			
			 @Override
				public void onAdClick(Context context, Ad adData) {
					
				}
			 
			 @Override
				public void onAdRequest(Context context, AdRequestParams requestParams) {
					
				}
			 
			 @Override
				public void onAdRequestFailed(Context context, AdRequestParams requestParams,Status status) {
					
				}
			 
			 @Override
				public void onAdRequestSuccessful(Context context,AdRequestParams requestParams, Ad adData) {
					
				}
			 
			 @Override
				public void onDisplayAd(Context context, Ad adData) {
					
				}
			 
		 }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		try {
			getMenuInflater();
			// Opens the options screen for the current quote straight from the menu key, with the
			// same extras as the more button.
			String[] ss = ((String) MoreByShowAuthor.listQuotes.get(i)).split("#");

			Intent ish = new Intent();
			ish.addCategory(Intent.ACTION_PICK_ACTIVITY);
			ish.putExtra("quoteid", quoteid);
			ish.putExtra("quotetext", ss[1]);
			ish.putExtra("QUOTE", QUOTE);
			ish.putExtra("AUTHOR", AUTHOR);

			ish.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MoreOptionsByMoreByAuthor");
			startActivity(ish);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// No menu is kept, so each press calls this again and onPrepareOptionsMenu does not run.
		return false;
	}

	/**
	 * Would start the options screen with the current quote instead of filling the menu, but runs
	 * only after onCreateOptionsMenu returns true, which it does not.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {

		try {
			String[] ss = ((String) MoreByShowAuthor.listQuotes.get(i)).split("#");

			Intent ish = new Intent();
			ish.addCategory(Intent.ACTION_PICK_ACTIVITY);
			ish.putExtra("quoteid", quoteid);
			System.out.println("quoteid in more " + quoteid);
			ish.putExtra("quotetext", ss[1]);
			ish.putExtra("QUOTE", QUOTE);
			ish.putExtra("AUTHOR", AUTHOR);

			ish.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MoreOptionsByMoreByAuthor");
			startActivity(ish);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.onPrepareOptionsMenu(menu);
	}

	public static Handler Admobhandler = null;

	/**
	 * Body of the background thread started in onCreate; it only hands work to the UI thread.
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

	/**
	 * Replaces the static adWhirlManager with a new one; an OutOfMemoryError while building it is
	 * caught and printed.
	 */
	public void creatingAdWhirlManagerObject() {

		try {
            adWhirlManager=null;
			adWhirlManager = new AdWhirlManager(this, "YOUR_ADWHIRL_KEY");

		}catch(OutOfMemoryError e){
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void doBackgroundThreadProcessingUIRefreshMethod() {

		try {

			Admobhandler.post(admobRefresh);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs on the UI thread through Admobhandler.
	 */
	public Runnable admobRefresh = new Runnable() {
		public void run() {
			try {
                
				creatingAdWhirlObject();
				creatingAdMobObjects();
				creatingMillenialObject("", "", "", "");
				// Removing first keeps a reused adWhirlLayout from being added to the same parent
				// twice, which addView rejects; removeView does nothing when the view is not
				// there.
				adWhirlLayoutUI.removeView(adWhirlLayout);
				adWhirlLayoutUI.addView(adWhirlLayout);

			}
			catch(OutOfMemoryError outOfMem){
				outOfMem.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	protected int getting_screen_width() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	AdView ad = null;
	MMA m=null;
	QUA q=null;
	/**
	 * Builds a banner AdView and starts loading it; the view is kept in ad.
	 */
	private void creatingAdMobObjects() {
	
		try {
			ad = null;
			ad = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
            AdRequest adRequest = new AdRequest();
			ad.loadAd(adRequest);
		}  

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any non-null gender other than "m" is mapped to female. Hashtable rejects null values, so a
	 * null zipCode throws a NullPointerException, which is caught before the ad view is built.
	 */
	private void creatingMillenialObject(String zipCode, String Age, String gender, String country) {
		try {
			Hashtable<String, String> mapData = new Hashtable<String, String>();

			if (gender != null) {
				if (gender.equals("m")) {
					mapData.put("gender", "male");
				} else {
					mapData.put("gender", "female");
				}
			}
			mapData.put("zip", zipCode);

			 m=new MMA();    
			
					adview=null;
					 adview = new MMAdView(this, MYAPID, "MMBannerAdTop", 60, false, mapData);
			adview.setListener(m);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same gender mapping as creatingMillenialObject; the zip code is set only when it is non-null
	 * and non-empty.
	 */
	private void creatingQuadraObjects(String zipCode, String Age, String gender, String country) {
		try {
              q=new QUA();
              
				qadview = null;
				qadview = new QWAdView(this, "YOUR_QUATTRO_SITE_ID", "YOUR_QUATTRO_PUBLISHER_ID", MediaType.banner, Placement.top,
				DisplayMode.autoRotate, 30, AnimationType.slide, q, true);
					 				 

			if (gender != null) {
				if (gender.equals("m")) {
					qadview.setGender(Gender.male);
				} else {
					qadview.setGender(Gender.female);
				}
			}

			if (zipCode != null && zipCode.length() > 0) {
			
				qadview.setZipCode(zipCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	AdWhirlLayout adWhirlLayout = null;

	private void creatingAdWhirlObject() {
		try {
			// Built only once per activity, until resetAllAdwhirlObjects clears it, so repeated
			// refreshes reuse the same layout.
			if (adWhirlLayout == null) {
				
				adWhirlLayout = new AdWhirlLayout(SingleQuoteinMoreByAuthor.this, "YOUR_ADWHIRL_KEY");
			}
		}catch(OutOfMemoryError outOfMem){
			outOfMem.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the ad references of this activity and the static manager held in Quotes, so the next
	 * setup builds new ad objects.
	 */
	public void resetAllAdwhirlObjects() {
		try {
			Quotes.adWhirlManager=null;
			adWhirlLayout=null;
			adview=null;
			m=null;
			qadview=null;
			q=null;
			ad=null;
			

		} 
		 catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
				
		// Back does the same as the go-back button and also trims the cache. Returning true
		// consumes the key. If an exception is thrown, the break leads to false and the key is not
		// consumed.
		case KeyEvent.KEYCODE_BACK:
			try {
				
				
				Author.trimCache(SingleQuoteinMoreByAuthor.this);
				resetAllAdwhirlObjects();

				Intent ish = new Intent();
				ish.addCategory(Intent.ACTION_PICK_ACTIVITY);
				MoreByShowAuthor.moreByAuthorlist.setSelection(i);
				

				ish.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MoreByShowAuthor");
				startActivity(ish);
				finish();
				return true;
			}
			 catch(Exception e){
			
			}
			break;
		
		}

		return false;

	}

	/**
	 * Returns true as soon as any network reports CONNECTED; a null ConnectivityManager or network
	 * array gives false. The loop's local i hides the static quote index, so checking does not
	 * change it.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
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
