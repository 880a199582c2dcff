/*
 * Shows the other quotes by the author of the quote currently picked on the Author screen, whose
 * author and quote ids it reads from Author.fetchAuthor and Author.loadQuotes. onCreate inflates a
 * layout chosen by screen height, loads that author's "id#text" rows from DbManager, drops the
 * current quote, and splits the rest into the parallel static lists IDs and Quotes that the
 * adapter and the click handler both index by row position. Tapping a row opens
 * SingleQuoteInMainMoreByAuthor with that row's id and text. When a network is connected, a worker
 * thread posts admobRefresh to Admobhandler, which builds the ad objects and places the AdWhirl
 * layout in the top bar. Back and the back arrow clear the layout references and finish.
 */
package com.melrevia.quotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class MoreByAuthor extends Activity{
	static final String MYAPID = "YOUR_MM_APID";
	/**
	 * Ids of the author's quotes, filled while the current quote is filtered out; IDs and Quotes
	 * hold the remaining rows in matching order.
	 */
	public static ArrayList IDs1 = null;
	public static ArrayList IDs = null;
	public static ArrayList Quotes = null;
	public static ArrayList listQuotes = null;
	public static String AuthID = null, QuoteID = null;
	public static ListView moreByAuthorlist = null;
	private Button prevButton = null;
	public static String[] temp = null;
	public static String quoteID = null, authorID = null;
	MMAdView adview;
	QWAdView qadview;
	TextView AuthorName = null, AuthorName1 = null;
	public static Handler Admobhandler = null;
	LinearLayout adWhirlLayoutUI = null;
	LinearLayout quotesLayout, outerMailLayout, layout;
	View convertView;
	private Handler handler = new Handler();

	/**
	 * Static, so it is created when the class is first loaded and is shared by every instance and
	 * the static runnables below.
	 */
	private static Handler selectionHandler = new Handler(); 

	/**
	 * Sleeps one second on whichever thread runs it, then opens Author and finishes this screen,
	 * then posts postSelection so the list selection is reapplied.
	 */
	private Runnable runnPost2 = new Runnable() {
		public void run() {
			try {
				Thread.sleep(1000);
				Intent intent = new Intent();
				intent.addCategory("android.intent.action.PICK_ACTIVITY");
				intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.Author");
				startActivity(intent);
				finish();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			handler.post(postSelection);
		}
	};

	/**
	 * Height in pixels of the default display, compared against fixed values in onCreate to pick a
	 * layout and a list height.
	 */
	protected int getting_screen_hight() {
		DisplayMetrics dm = new DisplayMetrics();        
		getWindowManager().getDefaultDisplay().getMetrics(dm);    
		return dm.heightPixels;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			
			outerMailLayout = new LinearLayout(this);
			outerMailLayout.setOrientation(LinearLayout.VERTICAL);
			if (isNetworkAvailable()) {
				try {
					// Created here on the thread running onCreate, so runnables the worker thread
					// posts to it run on that thread and can touch views.
					Admobhandler = new Handler();
					Thread t = new Thread(null, doBackgroundThreadProcessingUIRefresh, "");
					t.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			try {
				LayoutInflater mInflater = LayoutInflater.from(this);
				// A height of 480 uses morebyauthor1 and 1024 uses morebyauthor2; any other height
				// falls back to morebyauthor.
				if (getting_screen_hight() == 480) {
					convertView = mInflater.inflate(R.layout.morebyauthor1, null);
				}
				else 
					if (getting_screen_hight() == 1024) {
						convertView = mInflater.inflate(R.layout.morebyauthor2, null);
					} else {
						convertView = mInflater.inflate(R.layout.morebyauthor, null);
					}
				
				adWhirlLayoutUI = (LinearLayout)convertView.findViewById(R.id.top);
				adWhirlLayoutUI.setOrientation(LinearLayout.HORIZONTAL);
			
				quotesLayout = new LinearLayout(this);
				quotesLayout.setOrientation(LinearLayout.VERTICAL);
				
				quotesLayout.addView(convertView);
				outerMailLayout.addView(quotesLayout);
				setContentView(outerMailLayout);
				Author.trimCache(this);
				authorID = Author.fetchAuthor.get(0).toString();
				quoteID = Author.loadQuotes.get(0).toString();
				
				Quotes = new ArrayList();
				IDs = new ArrayList();
				
				IDs1 = new ArrayList();
				
				String Authorname = DbManager.getAuthorWithID(authorID).get(1).toString();
				
				AuthorName = (TextView) findViewById(R.id.quotesby);
				AuthorName.setText("Quotes by:");
				AuthorName1 = (TextView) findViewById(R.id.quotes);
				// Names of 21 or more characters are cut to 18 plus "...", so a 25-character name
				// shows as 21 characters; a 20-character name is shown whole.
				if (Authorname.length()>= 21) {
					AuthorName1.setText(Authorname.substring(0, 18)+"...");
				} else {
					AuthorName1.setText(Authorname);
				}
			} catch (Exception e) {
			}
			
			prevButton = (Button) findViewById(R.id.backarrow);
			prevButton.setBackgroundResource(R.drawable.custombackarrow);
			prevButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						resetAllAdwhirlObjects();
						adWhirlLayoutUI = null;
						quotesLayout = null;
						outerMailLayout = null;
						layout = null;
						Admobhandler = null;
						finish();
					} catch (Exception e) {
					}
				}
			});
			
			try {
				moreByAuthorlist = (ListView) findViewById(R.id.MoreByAouthorList);
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The list gets a fixed height only for these screens, e.g. 800 gives 575, 480
				// gives 340 and 320 gives 210; other heights keep WRAP_CONTENT.
				if (getting_screen_hight() == 480) {
					l.height = getting_screen_hight()- 140;
				} else if (getting_screen_hight() == 854 || getting_screen_hight() == 800) {
					l.height = getting_screen_hight()- 225;
				} else if (getting_screen_hight() == 320) {
					l.height = getting_screen_hight()- 110;
				}
				moreByAuthorlist.setLayoutParams(l);
				moreByAuthorlist.setDividerHeight(1);
				listQuotes = DbManager.getAllQuotesFromAuthorWithID(authorID);
				// entries are "id#text"; drop the quote that is currently shown
				for (int i = 0; i < listQuotes.size(); i++) {
					String tempID = listQuotes.get(i).toString();
					temp = ((String) listQuotes.get(i)).split("#");
					IDs1.add(temp[0]+"");
	
					if (IDs1.get(i).toString().trim().equals(quoteID)) {
						int r = listQuotes.indexOf(tempID);
						listQuotes.remove(r);
					}
				}
				// Second pass over the filtered rows: "42#Some text" adds "Some text" to Quotes
				// and "42" to IDs at the same index, so a row position finds both.
				for (int i = 0; i < listQuotes.size(); i++) {
					temp = ((String) listQuotes.get(i)).split("#");
					Quotes.add(temp[1]+"");
					IDs.add(temp[0]+"");
				}
			} catch (Exception e) {
			}
			moreByAuthorlist.setAdapter(new EfficientAdapterForContacts(MoreByAuthor.this));
			moreByAuthorlist.setFadingEdgeLength(0);
			
			moreByAuthorlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					try {
						resetAllAdwhirlObjects();
						// Remembered so applySelection can restore this row with setSelection.
						selectionIndex = position;
						Intent intent = new Intent();
						intent.addCategory("android.intent.action.PICK_ACTIVITY");
						AuthID = authorID;
						QuoteID = quoteID;
						intent.putExtra("AuthorId", AuthID);
						// The row position indexes IDs and Quotes, which stay in the same order as
						// the adapter rows; AuthID and QuoteID above record the author and the
						// quote this screen was opened for.
						intent.putExtra("QuoteId", (String) IDs.get(position));
						intent.putExtra("QuoteText", (String) Quotes.get(position));
						intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.SingleQuoteInMainMoreByAuthor");
						startActivity(intent);
					} catch (Exception e) {
					}
				}
			});
			
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ", Toast.LENGTH_SHORT).show();		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				adWhirlLayoutUI = null;
				quotesLayout = null;
				outerMailLayout = null;
				layout = null;
				Admobhandler = null;
				finish();
				return true;
			} catch (Exception e) {
			}
		}
		return false;
	}

	/**
	 * Row to restore with setSelection; it stays -1 until a row is clicked.
	 */
	static int selectionIndex = -1;
	/**
	 * Hops from the worker thread started by doSelectionOfList onto selectionHandler. The
	 * setSelection call then runs on selectionHandler's thread rather than the worker.
	 */
	private static Runnable postSelection = new Runnable() {
		public void run() {
			selectionHandler.post(applySelection);
		}
	};
	private static Runnable applySelection = new Runnable() {
		public void run() {
			moreByAuthorlist.setSelection(selectionIndex);
		}
	};
	/**
	 * Starts a throwaway thread whose only work is postSelection, so the selection is applied
	 * through selectionHandler rather than called directly.
	 */
	public static void doSelectionOfList() {
		Thread t = new Thread(null, postSelection, "");
		t.start();
	}

	public static class EfficientAdapterForContacts extends BaseAdapter {
		public static ViewHolder holder = null;
		private LayoutInflater mInflater;

		public EfficientAdapterForContacts(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * Row count is the size of the static Quotes list; if Quotes is still null the exception
		 * is swallowed and the list shows 0 rows.
		 */
		public int getCount() {
			int i = 0;

			try {
				i = Quotes.size();
			} catch (Exception e) {
			}
			return i;
		}

		/**
		 * Returns the position itself, not the quote; callers read the text from Quotes.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A fresh row is inflated on every call and the recycled convertView passed in is ignored,
		 * so each row is styled again: black 18-size text, width 600, left and vertically centred.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			convertView = mInflater.inflate(R.layout.morecustomlist, null);

			try {
				holder = new ViewHolder();
				holder.friendsList1 = null;
				holder.friendsList1 = (TextView) convertView.findViewById(R.id.more);
				holder.friendsList1.setTextColor(Color.BLACK);
				holder.friendsList1.setTextSize(18);
				holder.friendsList1.setWidth(600);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				holder.friendsList1.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				if (holder.friendsList1 != null)
					holder.friendsList1.setText(Quotes.get(position).toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return convertView;
		}

		public static class ViewHolder {
			TextView friendsList1;
		}
	}
	
	static AdWhirlManager adWhirlManager = null;
	
	/**
	 * Replaces any existing static manager with a new one built for this activity.
	 */
	public void creatingAdWhirlManagerObject() {
		try {
			adWhirlManager = null;
			adWhirlManager = new AdWhirlManager(this, "YOUR_ADWHIRL_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs on the worker thread started in onCreate; it only hands off to Admobhandler, so the ad
	 * views are built on the handler's thread.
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
			// If the back key has already nulled Admobhandler, this throws and the catch below
			// swallows it, so no ads are built.
			Admobhandler.post(admobRefresh);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the ad objects, then attaches only the AdWhirl layout to the top bar; the AdMob and
	 * Millennial views are created but not added here.
	 */
	public Runnable admobRefresh = new Runnable() {
		public void run() {
			try {
				creatingAdWhirlObject();			
				creatingAdMobObjects();
				creatingMillenialObject("","","","");
		 		
		 		// Removing before adding keeps a second refresh from adding a view that already
		 		// has a parent, which addView rejects with an exception.
		 		adWhirlLayoutUI.removeView(adWhirlLayout);
		 		adWhirlLayoutUI.addView(adWhirlLayout);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
	};
	
	
	AdView ad = null;
	MillennialAdListener millennialListener = null;
	QuattroAdListener quattroListener = null;
	AdWhirlLayout adWhirlLayout = null;	
	protected int getting_screen_width() {
		DisplayMetrics dm = new DisplayMetrics();        
		getWindowManager().getDefaultDisplay().getMetrics(dm);    
		return dm.widthPixels;
	}
	private void creatingAdMobObjects() {
		try {
			ad = null;
			ad = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			
			AdRequest request = new AdRequest();		 		
        	ad.loadAd(request); 
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called with empty strings, so gender is not null and not "m" and "female" is put, and an
	 * empty zip is put; a null zip would make Hashtable throw, which the catch swallows.
	 */
	private void creatingMillenialObject(String zipCode, String Age, String gender, String country) {
		try {
			
			Hashtable<String,String> mapData = new Hashtable<String,String>();
			if (gender != null) {
				if (gender.equals("m"))
					mapData.put("gender", "male");
				else
					mapData.put("gender", "female");
			} 
			
			mapData.put("zip", zipCode);	
			
			millennialListener = new MillennialAdListener();
			adview = null;
			adview = new MMAdView(this, MYAPID, "MMBannerAdTop", 60, false, mapData);
			adview.setListener(millennialListener);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the Millennial setup, the zip code is set only when it is non-empty, and gender is
	 * left unset when null.
	 */
	private void creatingQuadraObjects(String zipCode, String Age, String gender, String country) {
		try {
			quattroListener = new QuattroAdListener();
			qadview = null;
			qadview = new QWAdView( this, "Quattro_Wireless_Demo", "YOUR_QUATTRO_PUBLISHER_ID", MediaType.banner,Placement.top, DisplayMode.autoRotate, 30, AnimationType.slide, quattroListener, true );
			
			if (gender != null) {
				if (gender.equals("m"))
		             qadview.setGender(Gender.male);
		         else
		             qadview.setGender(Gender.female);
	         } 
			
			if (zipCode != null && zipCode.length()> 0) {
				qadview.setZipCode(zipCode);
	         }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates the AdWhirl layout only when none exists, so repeated refreshes reuse it until
	 * resetAllAdwhirlObjects clears it.
	 */
	private void creatingAdWhirlObject() {
		try {
			if (adWhirlLayout == null) 
				adWhirlLayout = new AdWhirlLayout(MoreByAuthor.this, "YOUR_ADWHIRL_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Every callback is empty, so Millennial ad events are accepted and ignored.
	 */
	class MillennialAdListener implements com.millennialmedia.android.MMAdView.MMAdListener {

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
	 * Every callback is empty; Quattro ad events have no effect on this screen.
	 */
	class QuattroAdListener implements AdEventsListener{

		public void onAdClick(Context arg0, Ad arg1) {
		}

		public void onAdRequest(Context arg0, AdRequestParams arg1) {
		}

		public void onAdRequestFailed(Context arg0, AdRequestParams arg1,
				Status arg2) {
		}

		public void onAdRequestSuccessful(Context arg0, AdRequestParams arg1,
				Ad arg2) {
		}

		public void onDisplayAd(Context arg0, Ad arg1) {
		}		
	}	
	
	/**
	 * Drops the references to the ad objects so the next refresh builds new ones; any view already
	 * placed in the top bar stays there.
	 */
	public void resetAllAdwhirlObjects() {
		try {
			adWhirlLayout = null;
			adview = null;
			millennialListener = null;
			qadview = null;
			quattroListener = null;
			ad = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True as soon as any network reports CONNECTED; false when there is no connectivity service,
	 * no network list, or nothing connected.
	 */
	public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
 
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
