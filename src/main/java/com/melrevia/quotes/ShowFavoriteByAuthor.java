/*
 * Shows one favorite quote with its author and lets the user step backward and forward through the
 * favorites kept by ShowFavorites, open author details, or open a more-options screen. onCreate
 * inflates a layout chosen by screen height, fills the text from intent extras and wires the
 * buttons. The arrow handlers move the static index i, split the "#"-joined entry, look up the
 * author through DbManager, and refresh the views and the static Quotetext, Author1 and
 * fetchAuthor that the more-options paths read. When a network is connected, a worker thread posts
 * admobRefresh to a UI-thread Handler, which builds the ad views.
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

public class ShowFavoriteByAuthor extends Activity {
	
	private TextView Quote;
    private TextView authorName;
    private Button back;
    private Button authorinfo=null;
    private Button nextQuotes,more,priviousQuotes;
    int QuotePos = 0;
    String quote;
    LinearLayout quotesLayout; 
    public String deviceId;
    /**
     * App id handed to MMAdView in creatingMillenialObject.
     */
    static final String MYAPID = "YOUR_MILLENNIAL_APP_ID";
    /**
     * Author row for the quote on screen, reloaded by onCreate and by each arrow press. Element 2
     * decides whether the author-info button shows, and elements 1 and 2 travel as extras to the
     * more-options screen.
     */
    public static ArrayList fetchAuthor;
    public static String authid=null;
    MMAdView adview ;
     QWAdView qadview;        
     LinearLayout outerMailLayout;
     View convertView;
     
     public static String QuoteText ;
     public static String Quoteid;
     /**
      * Index of the shown entry in ShowFavorites.showFavorites. It is static, so there is one
      * value for the class; onCreate seeds it from ShowFavorites.cnt, and it is written back as
      * the list selection on leaving.
      */
     static int i;
     public static String AuthId;
     public static String Quoteid1;
     public static String AuthId1;
     public static String Author;
     public static String Author1;
     public static ArrayList main_list;
     /**
      * Quotetext and Author1 hold what is currently on screen and are sent as the QuoteText and
      * AUTHOR extras. QuoteText and Author above keep only the values the activity was started
      * with.
      */
     public static String Quotetext;
     public static ArrayList showFavorites=null;
     public static String[] temp;
     public static String Auth;
     ArrayList authorIdsList;
     static AdWhirlManager adWhirlManager=null;
     /**
      * Created in onCreate on the UI thread, so runnables posted to it from the worker thread run
      * on the UI thread.
      */
     public static Handler Admobhandler=null;
     
     @Override
	public void onCreate(Bundle savedInstanceState) {
	    	 
    	 try{
	        super.onCreate(savedInstanceState);
	        outerMailLayout = new LinearLayout(this);
	        outerMailLayout.setOrientation(LinearLayout.VERTICAL);
	      	        
	        
	        // Ads are set up only when some network reports CONNECTED; otherwise the top bar stays
	        // as inflated.
	        if(isNetworkAvailable()) {
	        	
	        	try{
	        		// load the ads from a background thread
		    		Admobhandler = new Handler();
		    		// The thread only posts admobRefresh back to the handler. Because onCreate
		    		// still holds the UI thread, that runnable cannot start before onCreate ends,
		    		// so adWhirlLayoutUI, assigned further down, is set by the time it is used.
		    		Thread t = new Thread(null, doBackgroundThreadProcessingUIRefresh, "");
		    		t.start();
	        	}catch(Exception e){
	        		e.printStackTrace();
	        	}
    		 }
    		    	    
    	try{
    		 LayoutInflater mInflater = LayoutInflater.from(this);
    		 // Exact heights pick the layout: 480 pixels gives singlequotebyauthor1, 1024 gives
    		 // singlequotebyauthor2, and any other height, such as 800, falls through to
    		 // singlequotebyauthor.
    		 if (getting_screen_hight() == 480) {
    			convertView=mInflater.inflate(R.layout.singlequotebyauthor1, null);
       		 }
       		 else if (getting_screen_hight() == 1024) {
       			convertView=mInflater.inflate(R.layout.singlequotebyauthor2, null);
       		 }else {
       			convertView=mInflater.inflate(R.layout.singlequotebyauthor, null);                    	                   
               }
    		 
    		 adWhirlLayoutUI = (LinearLayout)convertView.findViewById(R.id.top);      	
    	     adWhirlLayoutUI.setOrientation(LinearLayout.HORIZONTAL);
    	     
    	     quotesLayout = new LinearLayout(this);
    	     quotesLayout.setOrientation(LinearLayout.VERTICAL);
    	     
    	     // The inflated view is wrapped in quotesLayout and outerMailLayout before
    	     // setContentView, and the findViewById calls below depend on that content view being
    	     // set.
    	     quotesLayout.addView(convertView);
    	     outerMailLayout.addView(quotesLayout);
    	     setContentView(outerMailLayout);
    	     
	         Quote=(TextView)findViewById(R.id.quote);
	         authorName = (TextView)findViewById(R.id.authorname);
	         QuotePos = ShowFavorites.lastQuotePosition;
	         
	         // Author, QuoteText and Quoteid come from the launching intent; Quoteid drives the
	         // database lookups below.
	         Author = (String)getIntent().getSerializableExtra("AuthorId");	         
	         QuoteText = (String)getIntent().getSerializableExtra("QuoteText");
	         Quoteid = (String)getIntent().getSerializableExtra("Quoteid");
	         authorinfo = (Button)findViewById(R.id.authorinfo);
	         // Navigation starts from ShowFavorites.cnt, so the arrows continue from the position
	         // that screen last stored.
	         i=ShowFavorites.cnt;
    	}catch(Exception e){}
	        
	        		    	     		    	    
	    	    	     
	         try{
	        	 // Element 3 of the quote row is used as the author id for getAuthorWithID. Any
	        	 // exception here is printed, and the rest of onCreate still wires the buttons.
	        	 authid = DbManager.getQuoteWithID(Quoteid).get(3).toString();
		         fetchAuthor = DbManager.getAuthorWithID(authid);
		         Quote.setText(QuoteText +"\n");
		         Quotetext = QuoteText;
		         authorName.setText("by " +Author);
		         Author1 = Author;
		         // The author-info button is hidden when the author row has no element-2 value.
		         // INVISIBLE keeps its space in the layout.
		         if(fetchAuthor.get(2) == null){
		        	 authorinfo.setVisibility(View.INVISIBLE);
		         }else{
		        	 authorinfo.setVisibility(View.VISIBLE);
		         }
	         }catch(Exception e){
	        	 e.printStackTrace();
	         }
   
	         back = (Button) findViewById(R.id.btngoback);
	         back.setBackgroundResource(R.drawable.customgoback);
	         back.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View view) {
	    					try {
	    						 // Drops this screen's ad references and the shared
	    						 // Quotes.adWhirlManager before the screen closes.
	    						 resetAllAdwhirlObjects();
	    						 // Favorites are re-read from the database rather than taken from
	    						 // ShowFavorites. Both branches finish; the non-empty one first
	    						 // moves the list selection to i, and the empty one shows a
	    						 // notice.
	    						 showFavorites = DbManager.getAllQuotesFromFavorites();
	    						 if (showFavorites.isEmpty() == false) {
	    							 ShowFavorites.showFavoriteslist.setSelection(i);
	    							  finish();						
	    							} else {
							
	    									Toast.makeText(
	    											getApplicationContext(),
	    											"You've deleted all favorites. You are now back to main screen ",
	    											Toast.LENGTH_SHORT).show();
	    									finish();		
	    									
	    							}
	    						
	    					} catch (Exception e) {

	    						e.printStackTrace();
	    					}
	    					
	    		}
	    	});
		         
	         priviousQuotes = (Button)findViewById(R.id.backarrow);
	         priviousQuotes.setBackgroundResource(R.drawable.custombackarrow);
	         priviousQuotes.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View view) {
	    					try {
	    						
	    						// At index 0 the press does nothing. Otherwise an entry such as
	    						// "7#Quote text#Author" splits into the id 7, the quote text and
	    						// the author, and the id goes back through DbManager to find the
	    						// author row.
	    						if (i > 0) {
									
								
	    						i--;
	    						String temp[] = ((String) ShowFavorites.showFavorites.get(i)).split("#");
	    						authid = DbManager.getQuoteWithID(temp[0]).get(3).toString();
	    				         fetchAuthor = DbManager.getAuthorWithID(authid);
	    				         Quotetext = temp[1];
	    				         Author1 = temp[2];
	    						// Both branches set the same text; only the author-info visibility
	    						// differs, following the same null test as onCreate.
	    						if (fetchAuthor.get(2) == null) {
	    							authorinfo.setVisibility(View.INVISIBLE);
	    							Quote.setText(temp[1] + "\n");
	    							authorName.setText("by " + temp[2]);
	    						} else {
	    							authorinfo.setVisibility(View.VISIBLE);
	    							Quote.setText(temp[1] + "\n");
	    							authorName.setText("by " + temp[2]);
	    						}
								}
		    						
	    						} catch (Exception e) {

	    						e.printStackTrace();
	    					}
	    					
	    		}
	    	});
	
	         nextQuotes = (Button)findViewById(R.id.nextarrow);
	         nextQuotes.setBackgroundResource(R.drawable.customnextarrow);
	         nextQuotes.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View view) {
	    					try {
	    						
	    						// Moves forward only while i is below the last index; with 5
	    						// favorites, i stops at 4.
	    						if (i < ShowFavorites.showFavorites.size()-1) {
									
	    						i++;
	    						// Updating Quotetext, Author1 and fetchAuthor here keeps the
	    						// more-options extras in step with the quote now shown.
	    						String temp[] = ((String) ShowFavorites.showFavorites.get(i)).split("#");
	    						authid = DbManager.getQuoteWithID(temp[0]).get(3).toString();
	    				         fetchAuthor = DbManager.getAuthorWithID(authid);
	    				         Quotetext = temp[1];
	    				         Author1 = temp[2];
	    						if (fetchAuthor.get(2) == null) {
	    							authorinfo.setVisibility(View.INVISIBLE);
	    							Quote.setText(temp[1] + "\n");
	    							authorName.setText("by " + temp[2]);
	    						} else {
	    							authorinfo.setVisibility(View.VISIBLE);
	    							Quote.setText(temp[1] + "\n");
	    							authorName.setText("by " + temp[2]);
	    						}
								}
		    						
	    						} catch (Exception e) {

	    						e.printStackTrace();
	    					}
	    					
	    		}
	    	});
		     // The same button already found in onCreate; here it gets its drawable and click
		     // handler.
		     authorinfo = (Button)findViewById(R.id.authorinfo);
		     authorinfo.setBackgroundResource(R.drawable.customauthorinfo);
		     authorinfo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 try {
						// Recomputes the author id of the entry at i into the static AuthId, then
						// opens ShowFavoriteAuthorInfo by class name with no extras.
						String temp[] = ((String) ShowFavorites.showFavorites.get(i)).split("#");
 						AuthId = DbManager.getQuoteWithID("" + temp[0]).get(3).toString();
 						Intent intent = new Intent();
						intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
						intent.setClassName("com.melrevia.quotes",
								"com.melrevia.quotes.ShowFavoriteAuthorInfo");
						startActivity(intent);
						
					} catch (Exception e) {

						e.printStackTrace();
					}
					
				}
			});	
	         
	         
	         more = (Button)findViewById(R.id.btnshowmoreoptions);
	         more.setBackgroundResource(R.drawable.customshowmoreoptions);
	         more.setOnClickListener(new View.OnClickListener() {
	     		public void onClick(View view) {
	     				try {
	     					resetAllAdwhirlObjects();
	     					// Quoteid1 is element 0 of the quote row and AuthId1 is element 0 of
	     					// the author row. The author name and info come from fetchAuthor as
	     					// last loaded, not from this lookup.
	     					String temp[] = ((String) ShowFavorites.showFavorites.get(i)).split("#");
	     					AuthId = DbManager.getQuoteWithID(""+temp[0]).get(3).toString();
	     					System.out.println("AuthId __________"+AuthId);
	     					Quoteid1=DbManager.getQuoteWithID(""+temp[0]).get(0).toString();
	     					AuthId1 = DbManager.getAuthorWithID(AuthId).get(0).toString();
	     					Intent intent = new Intent();
	     					intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
	     					intent.putExtra("authorname1",(String)fetchAuthor.get(1));	     				
	     					intent.putExtra("authorinfo1",(String)fetchAuthor.get(2));
	     					intent.putExtra("AuthorId",AuthId1);
	     					intent.putExtra("Quoteid1",Quoteid1);
	     					intent.putExtra("QuoteText",Quotetext);
	     					intent.putExtra("AUTHOR",Author1);
	     					intent.setClassName("com.melrevia.quotes",
	     							"com.melrevia.quotes.MoreOptionsByShowAuthor");
	     					startActivity(intent);
	     				} catch (Exception e) {
	     					e.printStackTrace();
	     				}
	     		}
	     	});
	}
     	catch(OutOfMemoryError e){
     		e.printStackTrace();
     	}    catch(Exception e){
     		e.printStackTrace();	     		
     	}
 	}
     
   @Override  
   public void onLowMemory()  
   {  
      // Only shows a notice; no cached data or views are released here.
      super.onLowMemory();
      Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ", Toast.LENGTH_SHORT).show();
      
   }   
      
     /**
      * Height in pixels of the default display, read fresh on each call; onCreate compares it with
      * 480 and 1024.
      */
     protected int getting_screen_hight() {
 		DisplayMetrics dm = new DisplayMetrics();
 		getWindowManager().getDefaultDisplay().getMetrics(dm);
 		return dm.heightPixels;
 	}
     @Override
 	public boolean onCreateOptionsMenu(Menu menu) {
 		try {
 				
 				// Building the options menu instead starts MoreOptionsByShowAuthor, with the same
 				// extras as the more button, for the entry at i.
 				String temp[] = ((String) ShowFavorites.showFavorites.get(i)).split("#");
 				AuthId = DbManager.getQuoteWithID(""+temp[0]).get(3).toString();
 				System.out.println("AuthId __________"+AuthId);
 				Quoteid1=DbManager.getQuoteWithID(""+temp[0]).get(0).toString();
 				AuthId1 = DbManager.getAuthorWithID(AuthId).get(0).toString();
 				Intent intent = new Intent();
 				intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
 				intent.putExtra("authorname1",(String)fetchAuthor.get(1));
 				
 				intent.putExtra("authorinfo1",(String)fetchAuthor.get(2));
 				intent.putExtra("AuthorId",AuthId1);
 				intent.putExtra("Quoteid1",Quoteid1);
 				intent.putExtra("QuoteText",Quotetext);
 				intent.putExtra("AUTHOR",Author1);
 				intent.setClassName("com.melrevia.quotes",
 				"com.melrevia.quotes.MoreOptionsByShowAuthor");
 				startActivity(intent);
 			
 		} catch (Exception e) {
 				
 			e.printStackTrace();
 		}
 		// No menu is kept, so each press calls this again and onPrepareOptionsMenu does not run.
 		return false;
 	}
     @Override
 	public boolean onPrepareOptionsMenu(Menu menu) {
    	 try {
 				
 				// Runs only after onCreateOptionsMenu returns true, which it does not.
 				String temp[] = ((String) ShowFavorites.showFavorites.get(i)).split("#");
 				AuthId = DbManager.getQuoteWithID(""+temp[0]).get(3).toString();
 				System.out.println("AuthId __________"+AuthId);
 				Quoteid1=DbManager.getQuoteWithID(""+temp[0]).get(0).toString();
 				AuthId1 = DbManager.getAuthorWithID(AuthId).get(0).toString();
 				Intent intent = new Intent();
 				intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
 				intent.putExtra("authorname1",(String)fetchAuthor.get(1));
 				
 				intent.putExtra("authorinfo1",(String)fetchAuthor.get(2));
 				intent.putExtra("AuthorId",AuthId1);
 				intent.putExtra("Quoteid1",Quoteid1);
 				intent.putExtra("QuoteText",Quotetext);
 				intent.putExtra("AUTHOR",Author1);
 				intent.setClassName("com.melrevia.quotes",
 				"com.melrevia.quotes.MoreOptionsByShowAuthor");
 				startActivity(intent);
 			
 		} catch (Exception e) {
 				
 			e.printStackTrace();
 		}
 		return super.onPrepareOptionsMenu(menu);
 	}   
     
     LinearLayout adWhirlLayoutUI;
     AdWhirlLayout adWhirlLayout=null;
     public void creatingAdWhirlManagerObject(){
 		try{    		
 			adWhirlManager= null;
 			adWhirlManager = new AdWhirlManager(ShowFavoriteByAuthor.this,"YOUR_ADWHIRL_KEY");
 		}catch(OutOfMemoryError e){
 			e.printStackTrace();
 		}
 		catch(Exception e){
 			e.printStackTrace();
 		}    	
 	} 
 	
 	  public Runnable doBackgroundThreadProcessingUIRefresh = new Runnable() {
 		  public void run() { 
 		      try{
 		    	  doBackgroundThreadProcessingUIRefreshMethod(); // hands the ad refresh over to the gui thread
 		      }catch(Exception e){
 		    	  e.printStackTrace();
 		      }
 		  }
 	  };
 	
 	public void doBackgroundThreadProcessingUIRefreshMethod(){ // the ad objects are created in admobRefresh
 		try{
 			Admobhandler.post(admobRefresh);
 		}catch(Exception e){
 			e.printStackTrace();
 		}	
 	}
 	
 	  protected int getting_screen_width() {
 			DisplayMetrics dm = new DisplayMetrics();
 			getWindowManager().getDefaultDisplay().getMetrics(dm);
 			return dm.widthPixels;
 		}
 		
 	  /**
 	   * Runs on the UI thread through Admobhandler, so it may touch views. Of the ad objects built
 	   * here, only adWhirlLayout is attached to the view tree.
 	   */
 	  public Runnable admobRefresh = new Runnable() {
 			  public void run() {
 					try{					   
 						
 						creatingAdWhirlObject();
 						
 						creatingAdMobObjects();                        	    	
 						creatingMillenialObject("","","","");
 						
 						// Removing first means a layout already inside adWhirlLayoutUI is not
 						// added twice; addView throws if the child still has a parent.
 						adWhirlLayoutUI.removeView(adWhirlLayout);
 						adWhirlLayoutUI.addView(adWhirlLayout);
 						
 						
 						
 					}catch(OutOfMemoryError e){
 						e.printStackTrace();
 					}catch(Exception e){
 						e.printStackTrace();
 					}
 			  } 
 			};
 			
 	AdView ad = null;
 			private void creatingAdMobObjects(){
 				try{
 					// Each call replaces ad with a new banner and starts loading it with a default
 					// request.
 					ad= null;
 					ad = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
 	                // Initiate a generic request to load it with an ad
 	                AdRequest request = new AdRequest();
 	                ad.loadAd(request);
 				}catch(Exception e){
 					e.printStackTrace();
 				}
 			}
 			
 		    MMA m=null;      
 		
 			/**
 			 * Called from admobRefresh with four empty strings. Gender "" is not null and not "m",
 			 * so "female" is stored, and zip is stored as "". Age and country are not read.
 			 */
 			private void creatingMillenialObject(String zipCode,String Age,String gender,String country){
 				try{
 					Hashtable<String, String> mapData = new Hashtable<String, String>();
 					if(gender != null){
 						if(gender.equals("m")){
 							mapData.put("gender", "male");
 						}else{
 							mapData.put("gender", "female");
 						}                    		   
 					}            	  
 					mapData.put("zip", zipCode);	
 					m=new MMA();                    
 					adview=null;                    
 					// The MMAdView gets the targeting table and the listener m, whose callbacks
 					// all do nothing.
 					adview = new MMAdView(this, MYAPID, "MMBannerAdTop", 60, false, mapData);
 					adview.setListener(m);
 				}catch(Exception e){
 					e.printStackTrace();
 				}
 			}    
 		/**
 		 * Every callback has an empty body, so ad clicks, failures and returns cause no action on
 		 * this screen.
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
 	     QUA q=null; 
 	    
 	     private void creatingQuadraObjects(String zipCode,String Age,String gender,String country){
 	    	 try{
 	    		q = new QUA();
 	    		 qadview=null;
 	    		 qadview = new QWAdView(this,"Quattro_Wireless_Demo","YOUR_QUATTRO_PUBLISHER_ID",MediaType.banner,Placement.top,DisplayMode.autoRotate,30,AnimationType.slide,q,true);
 				if(gender != null){
 					if(gender.equals("m")){
 						qadview.setGender(Gender.male);
 					}else{
 						qadview.setGender(Gender.female);
 					}                    		   
 				}  
 				 if(zipCode!=null && zipCode.length()>0)
 	             {
 	             qadview.setZipCode(zipCode);
 	             
 	             }   
 	    	 }catch(Exception e){
 	    		 e.printStackTrace();
 	    	 }
 	     }
 	   
 	class QUA implements AdEventsListener{

 		@Override
 		public void onAdClick(Context arg0, Ad arg1) {
 			
 		}

 		@Override
 		public void onAdRequest(Context arg0, AdRequestParams arg1) {
 			
 		}

 		@Override
 		public void onAdRequestFailed(Context arg0, AdRequestParams arg1,
 				Status arg2) {
 			
 		}

 		@Override
 		public void onAdRequestSuccessful(Context arg0, AdRequestParams arg1,
 				Ad arg2) {
 			
 		}

 		@Override
 		public void onDisplayAd(Context arg0, Ad arg1) {
 			
 		}
 		
 	}
 	   
 	private void creatingAdWhirlObject(){
 		try{
 			// Created once per instance: while adWhirlLayout is non-null, later refreshes reuse
 			// it, and resetAllAdwhirlObjects sets it back to null.
 			if(adWhirlLayout==null){
 				adWhirlLayout = new AdWhirlLayout(ShowFavoriteByAuthor.this,"YOUR_ADWHIRL_KEY");
 			}        	    
 			
 		}catch(OutOfMemoryError e){
 			e.printStackTrace();
 		}    catch(Exception e){
 			e.printStackTrace();
 		}        
 	}
 	
 	/**
 	 * Only drops references; the views themselves stay in their layout. Quotes.adWhirlManager is a
 	 * static field of another class, so clearing it affects that class too.
 	 */
 	public void resetAllAdwhirlObjects(){
 		try{
 			Quotes.adWhirlManager  = null;
 			adWhirlLayout = null;
 			adview=null;
 			m=null;
 			qadview=null;
 			q=null;	
 			ad= null;
 			
 		}catch(Exception e){
 			e.printStackTrace();
 		}    
 	}
 	@Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
 		switch (keyCode) {
 			// Back is consumed after the same reset and list selection as the back button. If
 			// either throws, the break makes the method return false, leaving the key unhandled
 			// here.
 			case KeyEvent.KEYCODE_BACK:
 				try {
 					resetAllAdwhirlObjects();
 					ShowFavorites.showFavoriteslist.setSelection(i);
 					finish();		
 				} catch (Exception e) {					
 					break;
 				}
 				return true;
 				
 			default:
 				break;			                       	            
 		}
 		// Every key other than back is reported as not handled.
 		return false;	}
 	
 	public boolean isNetworkAvailable() {
 	    // Returns true on the first network in the CONNECTED state; a null service, a null array
 	    // or no connected entry gives false. The loop's i is local and hides the static index.
 	    ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
 	    if (connectivity != null) {
 		      NetworkInfo[] info = connectivity.getAllNetworkInfo();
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
