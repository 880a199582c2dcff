/*
 * Shows one quote picked from a search result list and lets the user step to the previous or next
 * result, open the author's info, or jump to more options or back to the list. The current
 * position lives in the static i, and the displayed quote's id, author name and author id are kept
 * in static fields that the click handlers and menu callbacks read and overwrite. Each result is a
 * '#'-separated string from SearchResults.searchQuotes, split into id, text and author name. When
 * a network is connected, a background thread only posts admobRefresh to a Handler made on the UI
 * thread, so the AdWhirl, AdMob and Millennial views are built on the UI thread after onCreate
 * returns.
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

public class SingleQuotInSearchResult extends Activity   {
	private TextView Quote;
	private TextView authorName;
	/**
	 * Taken from ShowFavorites.lastQuotePosition in onCreate; nothing else in this class reads it.
	 */
	int QuotePos= 0;
	private  Button back;
	private  Button authorinfo;
	private  Button more;
	public static String QuoteId;
	public static String quoteid;
	public static String QuoteText;
	public static String Authid;
	public static String Author;
	public static String AuthId;	
	
	public static String CurrentQuoteid;
	 private Button priviousQuotes;
    private Button nextQuotes;  
	  /**
	   * Index of the shown quote in SearchResults.searchQuotes, starting from
	   * SearchResultList.pos; the arrows move it and the back paths pass it to
	   * SearchResultList.searchlist.setSelection.
	   */
	  static int i;
	private ArrayList all_quotes;

	LinearLayout quotesLayout;
	
	View convertView;
	static int Quotepos=0;	
 
	
//***********For AdmobHandler Objects ********************
 	static final String MYAPID = "YOUR_MILLENNIAL_APID"; 
 	public static ArrayList fetchAuthor = null;
 	LinearLayout adWhirlLayoutUI ;
 	public String deviceId;
 
  
    LinearLayout outerMailLayout;
    static AdWhirlManager adWhirlManager = null;
    public static Handler Admobhandler = null;
    AdView ad=null;
    MMAdView adview;
    QWAdView qadview;
    
    MillennialAdListener millennialListener = null ;
    QuadraAdListener      quadraListener = null ;
    
//******************	Ended ************************  
    
    public Runnable doBackgroundThreadProcessingUIRefresh = new Runnable() 	{
 		public void run() {
 			try {
 				doBackgroundThreadProcessingUIRefreshMethod();
 			} catch (Exception e) {
 				e.printStackTrace();
 			}
 		}
 	}; 
    
    /**
     * Runs on the UI thread through Admobhandler, so it can touch views. It cannot run before
     * onCreate, which is itself on the UI thread, has set adWhirlLayoutUI.
     */
    public Runnable admobRefresh= new Runnable() {
        public void run() {
        	try
    		{
        		creatingAdWhirlObject();
        		creatingAdMobObjects();
    	   		creatingMillenialObject("", "", "", "");
    	    	// A view may have only one parent, so the layout is removed before being re-added;
    	    	// creatingAdWhirlObject reuses an existing adWhirlLayout, and adding it again
    	    	// while attached would throw IllegalStateException.
    	    	adWhirlLayoutUI.removeView(adWhirlLayout);
    		    adWhirlLayoutUI.addView(adWhirlLayout);	
          	}
    		catch (OutOfMemoryError e) {
    			 e.printStackTrace();
    		} catch (Exception e) {
    			 e.printStackTrace();
    		}
        }
    };
    
  
    
    //**************** For AdMob ads********************
    
	
	 AdWhirlLayout adWhirlLayout = null;
	 ArrayList authorIdsList;
    
	public void onCreate(Bundle savedInstanceState) { 
	
		
		try
		{
			 
			super.onCreate(savedInstanceState);	
		
			
			    outerMailLayout = new LinearLayout(this);
	    		outerMailLayout.setOrientation(LinearLayout.VERTICAL);
				if(isNetworkAvailable())
				{
					try
					{
						// The Handler binds to the looper of the thread that creates it, here the
						// UI thread, which is what lets the background thread hand ad work back to
						// it.
						Admobhandler = new Handler();
						Thread t = new Thread(null, doBackgroundThreadProcessingUIRefresh, "");
						t.start();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
				}
		
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Picks a layout by exact screen height in pixels: 480 uses singlequotebyauthor1, 1024
		// uses singlequotebyauthor2, and any other height, such as 800, uses singlequotebyauthor.
		if(getting_screen_hight()==480)
	    	convertView = mInflater.inflate(R.layout.singlequotebyauthor1,null);
	    else if(getting_screen_hight()== 1024)
	    	convertView = mInflater.inflate(R.layout.singlequotebyauthor2,null);  
	    else
	    	convertView = mInflater.inflate(R.layout.singlequotebyauthor,null); 
	    
	    try
	    {
	    	adWhirlLayoutUI = (LinearLayout) convertView.findViewById(R.id.top);
			adWhirlLayoutUI.setOrientation(LinearLayout.HORIZONTAL);
    		quotesLayout = new LinearLayout(this);
    		quotesLayout.setOrientation(LinearLayout.VERTICAL);
    		quotesLayout.addView(convertView);
    		outerMailLayout.addView(quotesLayout);
			// setContentView must come before the findViewById calls below, since they search the
			// view set here.
			setContentView(outerMailLayout);
			Quote=(TextView)findViewById(R.id.quote);
			authorName=(TextView)findViewById(R.id.authorname);
			   
		    all_quotes=QuotesByAuthor.main_list;
		    
		    i=SearchResultList.pos;
		     
		   // The "AuthorId" extra is stored in Author and is shown as the author's name below.
		   Author=(String) getIntent().getSerializableExtra("AuthorId");
		   
		  QuoteText=(String) getIntent().getSerializableExtra("QuoteText");
		   
		  QuoteId=(String) getIntent().getSerializableExtra("QuoteId");
		  
		  quoteid = QuoteId;
		  
			 // Column 3 of the quote row is the author id; concatenating with "" turns a null
			 // value into the text "null".
			 Authid=""+DbManager.getQuoteWithID(QuoteId).get(3);
			
			 QuotePos=ShowFavorites.lastQuotePosition;    
	    }
	    catch(Exception e)
	    {
	    	
	    }
	    
		
			
		
		try
		{
			fetchAuthor= DbManager.getAuthorWithID(Authid); 
			authorinfo=(Button)findViewById(R.id.authorinfo);
		// A null at index 2 of the author row hides the author-info button. INVISIBLE keeps its
		// space in the layout, and both branches set the same text.
		if(fetchAuthor.get(2)==null){
			authorinfo.setVisibility(View.INVISIBLE);
			Quote.setText(QuoteText+"\n");
			authorName.setText("by "+ Author);
		}
		else{
			authorinfo.setVisibility(View.VISIBLE);
			Quote.setText(QuoteText+"\n");
			authorName.setText("by "+Author);
		}
			
		}
		catch(Exception e)
		{
			
			e.printStackTrace();
		}
					    
		back=(Button)findViewById(R.id.btngoback);
		back.setBackgroundResource(R.drawable.customgoback);
		back .setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			try
			{ 
				resetAllAdwhirlObjects();
				Intent intent = new Intent();
				intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
				// Sets the list's selection to the current index before starting it, so the list
				// scrolls to the quote last shown here.
				SearchResultList.searchlist.setSelection(i);
				intent.setClassName("com.melrevia.quotes",
			"com.melrevia.quotes.SearchResultList");
		startActivity(intent);
		finish();
			}
			catch(Exception e)
			{
				
			}
		}
		});
		
		
		 priviousQuotes=(Button)findViewById(R.id.backarrow);

		priviousQuotes.setBackgroundResource(R.drawable.custombackarrow);
		priviousQuotes .setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				try
				{
					// At index 0 the press does nothing. After stepping, the entry is split on '#'
					// into id, text and author name, and the author row is fetched again so the
					// author-info button and fetchAuthor follow the new quote. Fields must not
					// themselves contain '#', or the parts shift.
					if(i>0)
					{
						
						
							i--;
							String[] temp =((String) SearchResults.searchQuotes.get(i)).split("#");
							CurrentQuoteid=temp[0];
							quoteid=temp[0];
							Author=temp[2];
							Authid =DbManager.getQuoteWithID(CurrentQuoteid).get(3).toString();
							fetchAuthor=DbManager.getAuthorWithID(Authid);
							if(fetchAuthor.get(2)==null)
							{
								authorinfo.setVisibility(View.INVISIBLE);
								Quote.setText(temp[1]+"\n");
								authorName.setText("by "+temp[2]);
							}
							else{
								authorinfo.setVisibility(View.VISIBLE);
								Quote.setText(temp[1]+"\n");
								authorName.setText("by "+temp[2]);
							}
					}
				
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			
			

				
			});
		
		 nextQuotes=(Button)findViewById(R.id.nextarrow);
		 nextQuotes.setBackgroundResource(R.drawable.customnextarrow);
		 nextQuotes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				try
				{
					// The upper bound is size-1. With an empty list this is -1, so i < -1 is false
					// and the press does nothing.
					if(i<(SearchResults.searchQuotes.size()-1))
					{
							i++;
							String[] temp =((String) SearchResults.searchQuotes.get(i)).split("#");
							CurrentQuoteid=temp[0];
							quoteid=temp[0];
							Author=temp[2];
							Authid =DbManager.getQuoteWithID(CurrentQuoteid).get(3).toString();
							fetchAuthor=DbManager.getAuthorWithID(Authid);
							if(fetchAuthor.get(2)==null)
							{
								authorinfo.setVisibility(View.INVISIBLE);
								Quote.setText(temp[1]+"\n");
								authorName.setText("by "+temp[2]);
							}
							else{
								authorinfo.setVisibility(View.VISIBLE);
								Quote.setText(temp[1]+"\n");
								authorName.setText("by "+temp[2]);
							}
							
						}
					
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			
			

				
			});
		
		
	
		   
		 // Looks up the same button as in the earlier try block. The listener reads fetchAuthor
		 // when clicked, so after an arrow press it shows the author of the newly shown quote.
		 authorinfo=(Button)findViewById(R.id.authorinfo);
		 authorinfo.setBackgroundResource(R.drawable.customauthorinfo);
		authorinfo.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			try {

				
				Intent intent = new Intent();
				intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
				intent.putExtra("authorname1",
						(String) fetchAuthor.get(1));

				intent.putExtra("authorinfo1",
						(String) fetchAuthor.get(2));

				intent.setClassName("com.melrevia.quotes",
						"com.melrevia.quotes.SearchAuthorInfo");

				startActivity(intent);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} });
		

		 more=(Button)findViewById(R.id.btnshowmoreoptions);
		 more.setBackgroundResource(R.drawable.customshowmoreoptions);
			more.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try
					{  
						
						resetAllAdwhirlObjects();
						Intent intent = new Intent();
						intent.addCategory(Intent.ACTION_PICK_ACTIVITY);						
						// Splits the entry at the current index and stores column 0 of that
						// quote's row in AuthId. The extras sent are Authid, Author and quoteid,
						// which the arrows keep in step with the shown quote.
						String[] temp =((String) SearchResults.searchQuotes.get(i)).split("#");
						AuthId =DbManager.getQuoteWithID(""+temp[0]).get(0).toString();
						intent.putExtra("AuthorId", 
								Authid);
						intent.putExtra("Author",
								Author);
						intent.putExtra("QuoteId", 
								quoteid);
						
						intent.setClassName("com.melrevia.quotes",
					"com.melrevia.quotes.MoreOptionsBySearchResults");
				startActivity(intent);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				} });
				
		}
		catch(OutOfMemoryError e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	 @Override
	 
	public void onLowMemory() {
		super.onLowMemory();
		 // A short toast is shown; nothing is freed here.
		 Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ", Toast.LENGTH_SHORT).show();
		 
	}
	/**
	 * Height comes from the default display's metrics in pixels; onCreate compares it with exact
	 * values to pick a layout.
	 */
	protected int getting_screen_hight() {
		  DisplayMetrics dm = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(dm);
		 return dm.heightPixels;
		 }

	/**
	 * Instead of inflating a menu, this starts MoreOptionsBySearchResults directly. It keeps no
	 * menu, so each press calls it again and onPrepareOptionsMenu, which does the same, does not run.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		 try  
		 {
		Intent intent = new Intent();		
			intent.addCategory(Intent.ACTION_PICK_ACTIVITY); 
			String[] temp =((String) SearchResults.searchQuotes.get(i)).split("#");
			 AuthId =DbManager.getQuoteWithID(""+temp[0]).get(0).toString();
			intent.putExtra("AuthorId", 
					Authid);		
					intent.putExtra("Author",
					Author);
					intent.putExtra("QuoteId",
					quoteid);	
			intent.setClassName("com.melrevia.quotes","com.melrevia.quotes.MoreOptionsBySearchResults");
		 startActivity(intent);
		 }
		 catch(Exception e)
			{
				e.printStackTrace();
			}		 
		return false;
	} 
	
	/**
	 * Starts the same activity as onCreateOptionsMenu with the same extras, then defers to the
	 * superclass for the return value.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		try
		{
			
			Intent intent = new Intent();
			
			intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
			String[] temp =((String) SearchResults.searchQuotes.get(i)).split("#");
			 AuthId =DbManager.getQuoteWithID(""+temp[0]).get(0).toString();
			intent.putExtra("AuthorId", Authid);		
			intent.putExtra("Author",Author);
			intent.putExtra("QuoteId", quoteid);	
			intent.setClassName("com.melrevia.quotes",
					"com.melrevia.quotes.MoreOptionsBySearchResults");
			startActivity(intent);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return super.onPrepareOptionsMenu(menu);
	}
	/**
	 * Replaces the static adWhirlManager with a new instance; a failure leaves it null because it
	 * is cleared first.
	 */
	public void creatingAdWhirlManagerObject()
	{
		try
		{
			adWhirlManager = null;
			adWhirlManager=new AdWhirlManager(this, "YOUR_ADWHIRL_KEY");
		  }
    	catch (OutOfMemoryError e) {
    		e.printStackTrace();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	   	
	}  
	/**
	 * Every callback is empty, so ad events from the Millennial view cause no action.
	 */
	class MillennialAdListener implements MMAdView.MMAdListener{
		public void MMAdReturned(MMAdView adView) {
		}
		public void MMAdFailed(MMAdView adView) {
		}
		public void MMAdClickedToNewBrowser(MMAdView adView) {
		}
		public void MMAdClickedToOverlay(MMAdView adView) {
		}
		public void MMAdOverlayLaunched(MMAdView adView) {
		}
	}
	/**
	 * Every callback is empty; an instance is passed to the QWAdView built in
	 * creatingQuadraObjects.
	 */
	class QuadraAdListener implements AdEventsListener {
		public void onAdClick(Context context, Ad adInfo){
		}
	    public void onAdRequest(Context context, AdRequestParams params){
	    }
	    public void onAdRequestFailed(Context context,  AdRequestParams params, Status status){
	    }
	    public void onAdRequestSuccessful(Context context, AdRequestParams params, Ad adInfo){
	    }
	    public void onDisplayAd(Context context, Ad adInfo){
	    }
	}
	 /**
	  * Posting is the only step, so all ad construction happens on the Handler's UI thread, not on
	  * the calling thread.
	  */
	 public void doBackgroundThreadProcessingUIRefreshMethod() 	{
		 try
		{
			 Admobhandler.post(admobRefresh);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	 }
	/**
	 * Same lookup as getting_screen_hight but returns widthPixels.
	 */
	protected int getting_screen_width() {
  DisplayMetrics dm = new DisplayMetrics();
  getWindowManager().getDefaultDisplay().getMetrics(dm);
  return dm.widthPixels;
 }
	/**
	 * Each call builds a new AdMob banner and starts loading it with a default AdRequest,
	 * replacing any earlier one held in ad.
	 */
	private void creatingAdMobObjects() {
		try 
		{  
			ad=null;
		 	ad = new AdView(SingleQuotInSearchResult.this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");	
			AdRequest request = new AdRequest();		 	
			ad.loadAd(request);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * A null gender adds no key, "m" maps to "male", and any other value, including the "" passed
	 * by admobRefresh, maps to "female". The zip is put without a check, and Hashtable rejects
	 * null values, so a null zipCode throws NullPointerException, which the catch absorbs.
	 */
	private void creatingMillenialObject(String zipCode,String Age, String gender, String country)
	{
		try
		{
			 
			Hashtable<String,String> mapData = new Hashtable<String,String>();
			if(gender!=null)
			{
				if(gender.equals("m"))
					mapData.put("gender","male");
				else
					mapData.put("gender","female");
			}
			mapData.put("zip", zipCode);
			millennialListener = new MillennialAdListener();
        	adview=null;
         	adview = new MMAdView(this, MYAPID, "MMBannerAdTop",60,false,mapData);
			adview.setListener(millennialListener);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
}
		
	
	/**
	 * Unlike the Millennial path, the zip code is set only when non-null and non-empty; gender
	 * maps the same way, with "m" to male and anything else non-null to female.
	 */
	private void creatingQuadraObjects(String zipCode,String Age, String gender, String country) {

		try
		{
			quadraListener = new QuadraAdListener();
        	qadview=null;
         	qadview = new QWAdView(this, 
 	            "Quattro_Wireless_Demo", "YOUR_QUATTRO_PUBLISHER_ID", MediaType.banner,
 	                    Placement.top, DisplayMode.autoRotate, 30, AnimationType.slide, quadraListener,true);
         	   if (gender != null)
         	   {
				if(gender.equals("m"))
					qadview.setGender(Gender.male);
				else
					qadview.setGender(Gender.female);	
         	   }
         	   if (zipCode != null && zipCode.length() >0 )
         	   {
         			qadview.setZipCode(zipCode);
         	   }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	/**
	 * Builds the layout only when none is held, so repeated refreshes reuse the same one until
	 * resetAllAdwhirlObjects clears it.
	 */
	private void creatingAdWhirlObject()
	{
		try
		{
			if(adWhirlLayout==null)
				adWhirlLayout=new AdWhirlLayout(this, "YOUR_ADWHIRL_KEY");
		
		}
    	catch (OutOfMemoryError e) {
    		e.printStackTrace();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}

	/**
	 * Drops the ad references held here, plus the static manager in Quotes, so the next creation
	 * calls build fresh objects. It does not detach adWhirlLayout from adWhirlLayoutUI.
	 */
	public void resetAllAdwhirlObjects() 
	{
		try{
			Quotes.adWhirlManager =null;
			adWhirlLayout=null;
			adview=null;
			millennialListener =null ;
			qadview=null;
			quadraListener=null;
			ad=null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}
	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. A null
	 * manager or null array gives false.
	 */
	public boolean isNetworkAvailable() 
	{
		    ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		    if (cm != null) 
		    {
		        NetworkInfo[] info = cm.getAllNetworkInfo();
		        if (info != null) 
		        {
		            for(int i=0;i<info.length;i++)
		            {
		                if (info[i].getState() == NetworkInfo.State.CONNECTED)
		                {
		                    return true;
		                }

		            }
		        }

		    }
		    return false;
	}
	/**
	 * Back mirrors the back button: it clears ad references, selects i in the list, starts
	 * SearchResultList and finishes this activity. Other keys, or an exception on that path,
	 * return false and leave the event unhandled here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
			switch (keyCode) 
			{
				case KeyEvent.KEYCODE_BACK:
				{
					try
					{
						resetAllAdwhirlObjects();
						Intent intent = new Intent();
						intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
						SearchResultList.searchlist.setSelection(i);
						intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.SearchResultList");
						startActivity(intent);
						finish();
						return true;
					}
					catch(Exception e)
					{
						
					}
				}
			}
			return false;
		}

	}
