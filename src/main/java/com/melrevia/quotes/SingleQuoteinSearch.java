/*
 * Shows one quote picked from a search result with its author's name, and lets the user step back
 * and forth through MoreBythisAuthorSearch.listQuotes, open the author's biography, open more
 * options for the current quote, or return to the list. onCreate reads the quote id, author id and
 * text from the launching intent, looks the quote and author up through DbManager, and picks a
 * layout by screen height. The static field i holds the list position and quoteid holds the
 * current quote; the arrow buttons update both, and the back, more-options and menu paths read
 * them. When a network connection exists, a background thread posts admobRefresh to a Handler made
 * on the UI thread, which builds the banner views and puts the shared ad layout into the top
 * container.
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

public class SingleQuoteinSearch extends Activity {
	private TextView Quote;
	String QuoteText;
    static String QuoteID1;
	static final String MYAPID = "YOUR_MM_APID";
	MMAdView adview;
	QWAdView qadview;
	View convertView;
	private Button priviousQuotes;
	private Button nextQuotes;
	private Button authorinfo;
	/**
	 * Author row for the quote on screen: index 1 is the name and index 2 the info text. A null at
	 * index 2 hides the author-info button, and the same row feeds that button's extras.
	 */
	public static ArrayList fetchAuthor = null;
	private Button back;
	static int Quotepos = 0;
	private ArrayList all_quotes;
	static String quoteid;
	LinearLayout quotesLayout;
	LinearLayout outerMailLayout;
	public static String authid;
	private TextView authorName;
	public static String AuthId;
	public static String AuthId1;
	int QuotePos = 0;
	ArrayList authorIdsList;
	/**
	 * Index into MoreBythisAuthorSearch.listQuotes of the quote on screen. The arrow buttons move
	 * it, and leaving this screen passes it back to that list's selection.
	 */
	public static int i; 
	static AdWhirlManager adWhirlManager = null;
	static String[] temp;
	LinearLayout adWhirlLayoutUI = null;
	
	/**
	 * Made in onCreate only when a connection is found.
	 * doBackgroundThreadProcessingUIRefreshMethod posts to it, so that method runs only after this
	 * is set.
	 */
	public static Handler Admobhandler = null;
	/**
	 * Runs on the background thread and only posts admobRefresh, so every view is built on the UI
	 * thread.
	 */
	public Runnable doBackgroundThreadProcessingUIRefresh = new Runnable() {
            public void run() {
            	try{
            		doBackgroundThreadProcessingUIRefreshMethod();
            	}catch (Exception e) {
            		e.printStackTrace();
				}
            }
    };  
    /**
     * Runs on the UI thread through Admobhandler. The ad layout is made only while null, so a
     * later run reuses it. Removing it before adding it keeps addView from being given a child
     * that already has this parent.
     */
    public Runnable admobRefresh = new Runnable() {
        public void run() {
        	try{
        		creatingAdWhirlObject();
        	    creatingAdMobObjects();
        	    creatingMillenialObject("","","","");
        	    
        		adWhirlLayoutUI.removeView(adWhirlLayout);
    	    	adWhirlLayoutUI.addView(adWhirlLayout);
    	    	
         	}catch (OutOfMemoryError e) {
         		e.printStackTrace();
			}
        	catch (Exception e) {
        		e.printStackTrace();
		   }
     }
};  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
		super.onCreate(savedInstanceState);
		outerMailLayout = new LinearLayout(this);
	    outerMailLayout.setOrientation(LinearLayout.VERTICAL);
	    // Without a connection no ad objects are made and the top container stays empty.
	    if(isNetworkAvailable())
	    {
	    	try{
	    		Admobhandler = new Handler();
            	
                // Ads are set up on the UI thread via Admobhandler
                Thread thread =  new Thread(null, doBackgroundThreadProcessingUIRefresh, "");
                thread.start();
	    	}catch (Exception e) {
	    		e.printStackTrace();
			}
    	  }
		 
			
		    LayoutInflater mInflater = LayoutInflater.from(this);
			// Layout is chosen by exact pixel height: 480 gives singlequotebyauthor1, 1024 gives
			// singlequotebyauthor2, any other height, for example 800, gives the default layout.
			if(getting_screen_hight() == 480){
				convertView = mInflater.inflate(R.layout.singlequotebyauthor1, null);
			}
			else if(getting_screen_hight() == 1024){
				convertView = mInflater.inflate(R.layout.singlequotebyauthor2, null);
			}
			else{
				convertView = mInflater.inflate(R.layout.singlequotebyauthor, null);
			}
			
			//Trim the cache.
			Author.trimCache(this);
			
			// admobRefresh is queued on this same UI thread, so it cannot run before onCreate
			// returns, and by then this container is set.
			adWhirlLayoutUI = (LinearLayout) convertView.findViewById(R.id.top);
			adWhirlLayoutUI.setOrientation(LinearLayout.HORIZONTAL);
				
		    quotesLayout = new LinearLayout(this);
		    quotesLayout.setOrientation(LinearLayout.VERTICAL);
		    quotesLayout.addView(convertView);
		    outerMailLayout.addView(quotesLayout);
		    
		    try{
			    setContentView(outerMailLayout);
				Quote = (TextView) findViewById(R.id.quote);
				authorName = (TextView) findViewById(R.id.authorname);
				all_quotes = QuotesByAuthor.main_list;
				// "QuoteId" names the quote and "AuthorId" the author whose name is shown. If
				// either lookup below fails, the catch leaves the text views empty.
				AuthId = (String)getIntent().getSerializableExtra("QuoteId");
				AuthId1 = (String)getIntent().getSerializableExtra("AuthorId");
				QuoteText = (String)getIntent().getSerializableExtra("QuoteText");
				QuotePos = QuotesByAuthor.lastQuotePosition;
				String AuthorName = DbManager.getAuthorWithID(AuthId1).get(1).toString();
				back = (Button) findViewById(R.id.btngoback);
				// Starting from MoreBythisAuthorSearch.pos2 makes the arrow buttons begin at the
				// entry that was opened.
				i = MoreBythisAuthorSearch.pos2 ;
				// Column 3 of the quote row is the author id used to load fetchAuthor.
				authid = DbManager.getQuoteWithID(AuthId).get(3).toString();
				fetchAuthor = DbManager.getAuthorWithID(authid);
				System.out.println("fetchAuthor in 2nd " + fetchAuthor);
				System.out.println("AuthorName in 2nd " + AuthorName);
			    QuoteID1 = AuthId;
			 	quoteid = AuthId;
				authorinfo = (Button) findViewById(R.id.authorinfo);
			
				authorName.setText("by " + AuthorName);
			    // Both branches show the same text; only the visibility of the author-info button
			    // differs.
			    if(fetchAuthor.get(2) == null)
			    {
			    	authorinfo.setVisibility(View.INVISIBLE);	
			    	Quote.setText(QuoteText + "\n");
			    }
			    else
			    {
			    	authorinfo.setVisibility(View.VISIBLE);
			    	Quote.setText(QuoteText + "\n");
			    } 
			}catch (Exception e) {
				e.printStackTrace();
			}
		 	
		  	back = (Button) findViewById(R.id.btngoback);
		  	back.setBackgroundResource(R.drawable.customgoback);
	    	// Clears the ad references, sets the list selection back to i so it shows the last
	    	// quote viewed here, then reopens the list screen and finishes this one.
	    	back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
			    {
					try{
						resetAllAdwhirlObjects();
					    Intent intent = new Intent();
						intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
						MoreBythisAuthorSearch.moreByAuthorlist.setSelection(i);
			    		intent.setClassName("com.melrevia.quotes",
						"com.melrevia.quotes.MoreBythisAuthorSearch");
						startActivity(intent);
						finish();
					}catch (Exception e) {
						e.printStackTrace();
					}
			    }
		   });
	    	
	    	priviousQuotes = (Button) findViewById(R.id.backarrow);
	    	priviousQuotes.setBackgroundResource(R.drawable.custombackarrow);
			priviousQuotes.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v)				    
				 {
				try{	 
					 System.out.println("I is prev"+i);
					 // At index 0 the press does nothing. With i = 2 it moves to entry 1 and shows
					 // that entry.
					 if(i > 0)
						 {
						 i = i - 1;
						 // Entries are "quoteId#quoteText"
						 String[] temp = ((String) MoreBythisAuthorSearch.listQuotes.get(i)).split("#");
						 quoteid = temp[0].toString();
						 System.out.println("authid in 2nd before " + authid);
						 // The author row is reloaded so the author-info button and its extras
						 // follow the new quote.
						 authid = DbManager.getQuoteWithID(temp[0]).get(3).toString();
						 fetchAuthor = DbManager.getAuthorWithID(authid);
						 if(fetchAuthor.get(2) == null)
						 {
						    	authorinfo.setVisibility(View.INVISIBLE);	
						    	Quote.setText(temp[1] + "\n");
						 }
						 else
						 {
						    	authorinfo.setVisibility(View.VISIBLE);
						    	Quote.setText(temp[1] + "\n");
						 } 
						 }
					 else
					 {
						 return;
					 }
					}catch (Exception e) {
						e.printStackTrace();
					}
				 }
			});
				
			nextQuotes = (Button) findViewById(R.id.nextarrow);
			nextQuotes.setBackgroundResource(R.drawable.customnextarrow);
			nextQuotes.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View v)
				    {
				  	try{
					// Stops at the last index. With five entries and i = 4 the press does nothing.
					if (i < (MoreBythisAuthorSearch.listQuotes.size()-1))
					{
						i = i + 1;
						String[] temp = ((String) MoreBythisAuthorSearch.listQuotes.get(i)).split("#");
						quoteid = temp[0].toString();
						authid = DbManager.getQuoteWithID(temp[0]).get(3).toString();
						fetchAuthor = DbManager.getAuthorWithID(authid);
						if(fetchAuthor.get(2) == null)
						 {
						    	authorinfo.setVisibility(View.INVISIBLE);	
						    	Quote.setText(temp[1] + "\n");
						 }
						else
						{
						   	authorinfo.setVisibility(View.VISIBLE);
						   	Quote.setText(temp[1] + "\n");
						} 
					}
					else
					{
						return;
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				
			    }
		   });

			authorinfo = (Button) findViewById(R.id.authorinfo);
			authorinfo.setBackgroundResource(R.drawable.customauthorinfo);
			// Sends the name and info from fetchAuthor, which the arrows keep current. This screen
			// is not finished, so it stays on the stack.
			authorinfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
				{
				try{
					Intent intent = new Intent();
					intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
					intent.putExtra("authorname1", (String)fetchAuthor.get(1));
					intent.putExtra("authorinfo1", (String)fetchAuthor.get(2));
				    intent.setClassName("com.melrevia.quotes","com.melrevia.quotes.SearchAuthorInfo1");
				    startActivity(intent);
			   			
				}catch (Exception e) {
					e.printStackTrace();
				}
			  }  	
		    });	              	  
			 					
			more = (Button) findViewById(R.id.btnshowmoreoptions);
			more.setBackgroundResource(R.drawable.customshowmoreoptions);
			// Passes quoteid, which tracks the quote the arrows last showed, not just the one that
			// opened this screen.
			more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			  {
				try{
				resetAllAdwhirlObjects();
			    Intent intent = new Intent();
				intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
				intent.putExtra("QuoteId",quoteid);
				
			    intent.setClassName("com.melrevia.quotes",
				"com.melrevia.quotes.MoreOptionsBySearch");
			    startActivity(intent);
			  				            
				}catch (Exception e) {
					e.printStackTrace();
				}
			  }		  
			});
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
	
	@Override
    public void onLowMemory() {
        super.onLowMemory();
        Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ", Toast.LENGTH_SHORT).show();
        
    }
	
	private Button more = null;
	
	 /**
	  * Height in pixels of the default display in its current orientation. onCreate compares it
	  * with exact values to pick a layout.
	  */
	 protected int getting_screen_hight() {
         DisplayMetrics dm = new DisplayMetrics();
         getWindowManager().getDefaultDisplay().getMetrics(dm);
         return dm.heightPixels;
     }
           
     
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Pressing the menu key opens the more-options screen for quoteid instead of a menu.
		try{
	        getMenuInflater();
		    Intent intent = new Intent();
			intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
			intent.putExtra("QuoteId",quoteid);
		    intent.setClassName("com.melrevia.quotes",
			"com.melrevia.quotes.MoreOptionsBySearch");
		    startActivity(intent);
		}catch (Exception e) {
			e.printStackTrace();
		}			
	   // No menu is kept, so each press calls this again and onPrepareOptionsMenu does not run.
	   return false;
	}	

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		try{
		Intent intent = new Intent();
		intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
		intent.putExtra("QuoteId",quoteid);
	    intent.setClassName("com.melrevia.quotes",
		"com.melrevia.quotes.MoreOptionsBySearch");
	    startActivity(intent);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return super.onPrepareOptionsMenu(menu);
	}	
	
	/**
	 * Drops the static manager and puts a new one in its place. A failure in the constructor
	 * leaves the field null.
	 */
	public void creatingAdWhirlManagerObject()
    {
    	try{
    		adWhirlManager = null;
    	    adWhirlManager = new AdWhirlManager(this,"YOUR_ADWHIRL_SDK_KEY");
	    	}catch (OutOfMemoryError e) {
	    		e.printStackTrace();
			}
	    	catch (Exception e) {
	    		e.printStackTrace();
			}
    }
    
    /**
     * Called from the background thread started in onCreate, after Admobhandler has been created.
     */
    public void doBackgroundThreadProcessingUIRefreshMethod() {
	try {
		Admobhandler.post(admobRefresh);
	} catch (Exception e) {
		e.printStackTrace();
	}
}

    protected int getting_screen_width() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    AdView ad;
	/**
	 * Makes a new banner view each time and requests an ad for it. The view is kept in ad until
	 * resetAllAdwhirlObjects clears it.
	 */
	private void creatingAdMobObjects() {
		try {
			ad = null;
			ad = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			AdRequest request = new AdRequest();
			ad.loadAd(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	MMA m = null;
	/**
	 * Gender "m" maps to male, any other non-null value to female, and null adds no gender entry.
	 * Hashtable rejects null values, so a null zipCode throws at the put, and the catch skips
	 * building the view.
	 */
	private void creatingMillenialObject(String zipCode, String Age, String gender, String country) {
		try{
		   Hashtable<String,String> mapData = new Hashtable<String,String>();
		   if(gender != null)
	       {
		      if(gender.equals("m"))
		      {
			     mapData.put("gender","male");
		      }
		      else
		      {
		    	  mapData.put("gender","female");
		      }
           }
		   mapData.put("zip", zipCode);
		   m = new MMA();
		   adview = null;
           adview = new MMAdView(this,MYAPID,"MMBannerAdTop",60, false, mapData);
           adview.setListener(m);
          
        }catch (Exception e) {
        	e.printStackTrace();
        }	    
	}
	
    QUA q = null; 
	/**
	 * Uses the same gender mapping as creatingMillenialObject, but sets the zip code only when it
	 * is non-null and not empty.
	 */
	private void creatingQuadraObjects(String zipCode, String Age, String gender, String country) {
		try{
			q = new QUA();
			qadview = null;
			qadview = new QWAdView(this,
					"Quattro_Wireless_Demo",
					"YOUR_QUATTRO_PUBLISHER_ID",
					MediaType.banner,
					Placement.top,
					DisplayMode.autoRotate,
					30,
					AnimationType.slide,q,
					true);
			if(gender != null)
		    {
		      if(gender.equals("m"))
		      {
			      qadview.setGender(Gender.male);
		      }
		      else
		      {
		    	  qadview.setGender(Gender.female);
		      }
            }
			if(zipCode != null)
			{
			   if(zipCode.length() > 0)
			   {
				  qadview.setZipCode(zipCode);
			   }
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	

    AdWhirlLayout adWhirlLayout = null;
	/**
	 * Makes the layout once. Later calls keep it until resetAllAdwhirlObjects sets it back to
	 * null.
	 */
	private void creatingAdWhirlObject()
	{
		try {
			  if(adWhirlLayout == null)
			  {
                adWhirlLayout = new AdWhirlLayout(this, "YOUR_ADWHIRL_SDK_KEY");
			  }
	   } catch (Exception e) {
		e.printStackTrace();
	 }
	}
	
	 /**
	  * Called before leaving for another screen. It also clears the static Quotes.adWhirlManager,
	  * so the next screen's ad setup starts fresh.
	  */
	 public void resetAllAdwhirlObjects(){
	       //Set all the Adwhirl & Ad mob & others objects to null.
			try {
				Quotes.adWhirlManager   = null;
				adWhirlLayout           = null;
				adview                  = null;
				m                       = null;
				qadview                 = null;
				q                       = null;
				ad                      = null;
			}catch (Exception e) {
				e.printStackTrace();
			}
	  }

        /**
         * Listener whose callbacks are all empty, so ad load, failure and click events are
         * ignored.
         */
        class MMA implements MMAdView.MMAdListener
        {
        	public void MMAdClickedToNewBrowser(MMAdView undefinedMMAdView) { }
    	    public void MMAdClickedToOverlay(MMAdView undefinedMMAdView) {           }
    	    public void MMAdFailed(MMAdView undefinedMMAdView) { 
    	    	
    	    }
    	    public void MMAdOverlayLaunched(MMAdView undefinedMMAdView) { }
    	    public void MMAdReturned(MMAdView undefinedMMAdView) { 
                
    	    }
        }
          
        
        /**
         * Listener for the QWAdView whose callbacks all do nothing, so its request and display
         * events have no effect.
         */
        class QUA implements com.qwapi.adclient.android.view.AdEventsListener
    	{
           public void onAdClick(Context ctx, Ad ad)
	      {
	
	      }
           public void onAdRequest(Context ctx, AdRequestParams adRequest)
	       {
	
	      }
           public void onAdRequestFailed(Context ctx, AdRequestParams adRequest, Status status)
	       {
	       }
           public void onAdRequestSuccessful(Context ctx, AdRequestParams adRequest, Ad ad)
	        {
	
	       }
           public void onDisplayAd(Context ctx, Ad ad) {
		
	      }
       }  
         
         
        /**
         * Returns true once any network reports CONNECTED. A missing service, a null array or no
         * connected entry gives false.
         */
        public boolean isNetworkAvailable() {
  			 ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
  			 if (connectivity == null) return false;
  			 else {
  				 NetworkInfo[] info = connectivity.getAllNetworkInfo();
  	   		     if (info != null) {
  	   		        for (int i = 0; i < info.length; i++) {
  	   			       if (info[i].getState() == NetworkInfo.State.CONNECTED) { return true; }
  	   			     }
  	   			  }
  			 }
  			 return false;
  	   	}

        @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
        	/**
        	 * Detecting the key. 
        	 */
        	 switch (keyCode) {
			 	// Does the same as the back button, trimming the cache first, and returns true to
			 	// consume the key.
			 	case KeyEvent.KEYCODE_BACK:
			 		try {
			 			//Trim the cache.
						Author.trimCache(this);
							 
						resetAllAdwhirlObjects();
					    Intent intent = new Intent();
						intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
						MoreBythisAuthorSearch.moreByAuthorlist.setSelection(i);
			    		intent.setClassName("com.melrevia.quotes",
						"com.melrevia.quotes.MoreBythisAuthorSearch");
						startActivity(intent);
						finish();
						return true;
					}catch (Exception e) {
						e.printStackTrace();
					}
			 		// When the back path throws, control falls through to return false, as it does
			 		// for every other key, which reports the key as unhandled.
			 		break;
			}
			return false;
		}
        
}
