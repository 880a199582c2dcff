/*
 * Shows the quotes found by the search screen as a scrolling list and opens a detail screen for
 * the tapped quote, while filling a top strip with banner ads when a network is up. onCreate
 * inflates a layout chosen by exact screen height and heads it with the entered text. It then
 * splits each record of SearchResults.searchQuotes into three parallel lists and binds them to the
 * list through the inner adapter. Ad setup is posted to a Handler created on the UI thread, so
 * admobRefresh runs only after onCreate returns and finds the ad container already looked up.
 * Tapping a row or the back button first nulls the ad fields and Quotes.adWhirlManager, then
 * leaves the screen.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.adwhirl.AdWhirlLayout;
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

public class SearchResultList extends Activity{
	
	private EditText searchText=null;
	public  static String searchTextEntered;
	public static Button back=null;
	public static ListView searchlist=null; 
	/**
	 * These three lists stay parallel: index i of authorIdsList, quoteIdsList and quoteid all come
	 * from record i, so one list position indexes all three.
	 */
	ArrayList authorIdsList=new ArrayList();
	ArrayList quoteIdsList=new ArrayList();
	ArrayList quoteid=new ArrayList();
	
	
	
	public static String[] temp;
	/**
	 * Copies of the tapped row's author id, quote text and quote id, held in static fields so they
	 * outlive this activity instance.
	 */
	public static String tempauthor;
	public static String tempquote;
	public static String tempquoteid;
	
	
	View convertView;
	TextView searchresltfor=null;
	TextView searchname=null;
	
	static int pos=0;
	/**
	 * Static, so the last tapped position carries over into the next instance of this screen; -1
	 * means no row was tapped yet and no selection is restored.
	 */
	static int selectionIndex=-1;
	LinearLayout adWhirlLayoutUI=null;
	
	static final String MYAPID = "YOUR_MILLENNIAL_APP_ID"; 
	
	LinearLayout quotesLayout;
	LinearLayout outerMailLayout;
	


	
	/**
	 * Created in onCreate on the UI thread; the background thread only posts to it, so
	 * admobRefresh runs on the UI thread, where views may be changed.
	 */
	public static Handler Admobhandler=null;
	
	
	/**
	 * Returns the display height in pixels; onCreate compares it against exact values to pick a
	 * layout and a list height, so any other height falls through to the defaults.
	 */
	protected int getting_screen_hight() {
		DisplayMetrics dm = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	public void onCreate(Bundle icicle) {
		try {
			super.onCreate(icicle);
			try {
				outerMailLayout=new LinearLayout(this);
				outerMailLayout.setOrientation(LinearLayout.VERTICAL);
				
	
			    // Ad work starts only when some network reports CONNECTED; otherwise the top strip
			    // stays empty.
			    if(isNetworkAvailable()){
					   try	{
						   Admobhandler = new Handler ();
							Thread  thread  =  new  Thread ( null ,  doBackgroundThreadProcessingUIRefresh , "" );
							thread .start();
					   }
					   catch(Exception e){e.printStackTrace();}
					    
					}
			    	
			   LayoutInflater mInflater  =   LayoutInflater . from (  this   );
				   	
			    // Exact matches only: 480 picks searchresultlist1, 1024 picks searchresultlist2
			    // and every other height picks searchresultlist. Each call re-reads the display
			    // metrics.
			    if(getting_screen_hight()==480)
				{
					convertView  =  mInflater.inflate(R.layout.searchresultlist1, null );
				}
				else if(getting_screen_hight()==1024)
				{
					convertView  =  mInflater.inflate(R.layout.searchresultlist2, null );
				}
				else
				{
					convertView  =  mInflater.inflate(R.layout.searchresultlist, null );
				}
			
			   // This R.id.top container of the inflated layout later receives the AdWhirl view in
			   // admobRefresh.
			   adWhirlLayoutUI=(LinearLayout)convertView.findViewById(R.id.top);
			   adWhirlLayoutUI.setOrientation(LinearLayout.HORIZONTAL);
							   
				// The inflated view is nested in quotesLayout inside outerMailLayout, and the
				// outer one becomes the content view, so the findViewById calls below search this
				// tree.
				quotesLayout=new LinearLayout(this);
				quotesLayout.setOrientation(LinearLayout.VERTICAL);
				quotesLayout.addView(convertView);
				outerMailLayout.addView(quotesLayout);
				setContentView(outerMailLayout);
			} catch (Exception e) {
			}
			
			
			try
			{
				  searchresltfor=(TextView) findViewById(R.id.searchresult);
				  searchresltfor.setText("Search results for:");
				  
				  searchname=(TextView) findViewById(R.id.search);
					// Reads the text stored by SearchResults, not this class's own field. Text of
					// 21 or more characters shows as an opening quote, its first 18 characters and
					// "...", so a 25-character keyword shows as 22 characters. Shorter text is
					// wrapped in quotes.
					if (SearchResults.searchTextEntered.length()  >= 21) {	
						searchname.setText("'"+ SearchResults.searchTextEntered.substring(0,18)+"...");
					} else {
						searchname.setText("'"+ SearchResults.searchTextEntered+"'");
					}	
				searchlist =(ListView) findViewById(R.id.seaachList);
				
				searchlist.setAdapter(new EfficientAdapterForContacts(this));
				searchlist.setFadingEdgeLength(0);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				
				
				// The list height is the screen height minus a fixed allowance: 480 gives 340 px,
				// 854 gives 634, 800 gives 580 and 320 gives 230. For any other height lp keeps
				// WRAP_CONTENT.
				if(getting_screen_hight()==480)
				{
					lp.height = getting_screen_hight()-140;
				}
				else if(getting_screen_hight()==854 ||getting_screen_hight()==800)
				{
					lp.height = getting_screen_hight()-220;
				}
				else if(getting_screen_hight()==320)
				{
					lp.height = getting_screen_hight()-90;
				}
				searchlist.setLayoutParams(lp);
				// Each result is stored as "quoteId#quoteText#authorId"
				for ( int i = 0; i < SearchResults.searchQuotes.size(); i++) 
				{
					String temp;
					temp=(String) SearchResults.searchQuotes.get(i);
					temp=temp.toString();
					// split throws for a record with fewer than three fields; the catch outside
					// the loop absorbs it, and filling stops at that record.
					temp = temp.split("#")[2];
					authorIdsList.add(temp);
									
					temp=(String) SearchResults.searchQuotes.get(i);
					// Field 1 is the quote text itself; each row displays it and it is sent as
					// QuoteText.
					temp=temp.split("#")[1];
					quoteIdsList.add(temp);
					temp=(String) SearchResults.searchQuotes.get(i);
					temp=temp.split("#")[0];
					quoteid.add(temp);		
				}
				
			}
			catch(Exception e){e.printStackTrace();}
		
			searchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					try
					{
						// Dropping the ad references here makes creatingAdWhirlObject build a
						// fresh layout next time.
						resetAllAdwhirlObjects();
						
						selectionIndex = position;
						pos=position;
						Intent testIntent = new Intent();
						testIntent.addCategory("android.intent.action.PICK_ACTIVITY");
						// The extras and the static temp fields all take their values from the row
						// position, so this relies on the lists being aligned with the adapter's
						// rows.
						testIntent.putExtra("AuthorId", (String)authorIdsList.get(position));
						
						tempauthor=(String)authorIdsList.get(position);
						tempquote=(String)quoteIdsList.get(position);
						tempquoteid=(String)quoteid.get(position);
						
						testIntent.putExtra("QuoteText", (String)quoteIdsList.get(position));
						testIntent.putExtra("QuoteId", (String)quoteid.get(position));
						// Starts the detail screen by explicit class name; this activity is not
						// finished, so going back returns here.
						testIntent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.SingleQuotInSearchResult");
						startActivity(testIntent);
						
					}
					catch(Exception E){E.printStackTrace();}
				}
			});
			
		
			// Scrolls back to the row tapped on an earlier visit, because selectionIndex is
			// static.
			if(selectionIndex!=-1){
				searchlist.setSelection(selectionIndex);
			}
			back=(Button)findViewById(R.id.backarrow);
			back.setBackgroundResource(R.drawable.custombackarrow);
			
			back.setOnClickListener(new View.OnClickListener() {
	
				// Clears the ad references and then closes this screen with finish().
				public void onClick(View arg0) {
	              try
	              {
	            	  resetAllAdwhirlObjects();
	            	  finish();
	              }
	              catch(Exception e){e.printStackTrace();}
					
				}
			});
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Requests a garbage collection and shows a short warning toast.
	 */
	@Override
	public void onLowMemory() {
	
		super.onLowMemory();
		System.gc();
		Toast.makeText(getApplicationContext(),
		"Memory is too low! Please free up some memory! " ,
		Toast.LENGTH_SHORT).show();
	}
	
	
	
	
	/**
	 * Runs on the background thread started in onCreate; its only work is to post admobRefresh to
	 * the UI-thread handler.
	 */
	public  Runnable doBackgroundThreadProcessingUIRefresh = new  Runnable () {
	     public  void  run ()  {
	        try	{
	           doBackgroundThreadProcessingUIRefreshMethod ();
	        }  catch  (Exception e)  {
	        	e.printStackTrace();
	        }
	     }
		
	};
	public void doBackgroundThreadProcessingUIRefreshMethod(){
		try
		{
			Admobhandler.post (admobRefresh);
		}
		catch(Exception e){e.printStackTrace();}
		
	} 
	
	/**
	 * Builds or reuses the AdWhirl layout and creates new AdMob and Millennial views. Removing
	 * adWhirlLayout before adding it keeps it attached once to the top strip, even when it is
	 * already there.
	 */
	public  Runnable admobRefresh = new  Runnable () {
		public  void  run ()  {
			
			try	{
				creatingAdWhirlObject();
				creatingAdMobObjects();
				creatingMillenialObject("","","","");
				adWhirlLayoutUI.removeView(adWhirlLayout);
				adWhirlLayoutUI.addView(adWhirlLayout); 
				
				
			} catch (OutOfMemoryError e) {
		    	e.printStackTrace();
			}
		     catch  (Exception e)  {
		    	e.printStackTrace();
		     }
		  }
			
	};
	/**
	 * Holds the row's text view; getView creates a new holder on each call.
	 */
	class ViewHolder {
		TextView friendsList1 = null;
		
	}
	protected int getting_screen_width() {
		DisplayMetrics dm = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * creatingAdMobObjects replaces this with a new banner on each call and starts loading it
	 * immediately.
	 */
	AdView ad=null;
	private void creatingAdMobObjects(){
		try	{
			ad=null;
			 ad = new AdView(this,AdSize.BANNER,"YOUR_ADMOB_PUBLISHER_ID");
		     AdRequest ar=new AdRequest();  
		     ad.loadAd(ar);
			
		}catch(Exception e){e.printStackTrace();}
		
	}
	MMAdView adview;
	MMA m=null;
	/**
	 * Empty listener, so every Millennial ad event is ignored.
	 */
	class MMA implements MMAdView.MMAdListener  {
		public void MMAdClickedToNewBrowser(MMAdView adview1) {}
		public void MMAdClickedToOverlay(MMAdView adview1) {}
		public void MMAdFailed(MMAdView adview1) {}
		public void MMAdOverlayLaunched(MMAdView adview1) {}
		public void MMAdReturned(MMAdView adview1) {}
	}
	/**
	 * Builds the request map. A null gender adds no gender key, "m" maps to "male", and any other
	 * value, including the empty string admobRefresh passes, maps to "female". The zip entry is
	 * always put, even when empty.
	 */
	private void creatingMillenialObject(String zipCode, String Age, String gender, String country) {
		try {
			Hashtable<String, String> mapData =new Hashtable<String, String>();
			 if(gender!=null)
	         {
		        if(gender.equals("m"))
		        {
					mapData.put("gender", "male");
		        }
		        else
		        {
					mapData.put("gender", "female");		        
		        }
	         }
		     mapData.put("zip", zipCode);
		     
		     m=new MMA();
		     adview=null; 
	         adview = new MMAdView  (this, MYAPID, "MMBannerAdTop", 60, false, mapData);
	         adview.setListener(m);
	         
		}catch(Exception e){e.printStackTrace();}
	}
	QUA q=null;
	QWAdView qadview;
	/**
	 * Empty listener for the Quattro view's ad events.
	 */
	class QUA implements AdEventsListener  {
		public void onAdClick(Context context, Ad ad) {}
		public void onAdRequest(Context context, AdRequestParams params) {}
		public void onAdRequestFailed(Context context, AdRequestParams params, Status qwapiStatus) {}
		public void onAdRequestSuccessful(Context context, AdRequestParams params, Ad ad) {}
		public void onDisplayAd(Context context, Ad ad) {}
	}
	/**
	 * Builds a top-placed Quattro banner. Gender follows the same rule as creatingMillenialObject:
	 * null adds nothing, "m" means male and any other value means female. The zip code is set only
	 * when non-empty.
	 */
	private void creatingQuadraObjects(String zipCode, String Age, String gender, String country) {
		
		try {
			
			q=new QUA();
			qadview=null;
			
			qadview = new QWAdView(this,
					   "Quattro_Wireless_Demo",  
					   "YOUR_QUATTRO_PUBLISHER_KEY",
					   MediaType.banner, 
					   Placement.top, 
						 DisplayMode.autoRotate, 30, AnimationType.slide
						 ,q
						 ,true);
			
				     if(gender!=null)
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
				     
				     if(zipCode!=null&&zipCode.length()>0)
				     {
				    	 qadview.setZipCode(zipCode);
				     }
		}catch(Exception e){e.printStackTrace();}
	}

	AdWhirlLayout adWhirlLayout=null;
	/**
	 * Creates the layout only when the field is null, so repeated refreshes reuse it until
	 * resetAllAdwhirlObjects clears it.
	 */
	private void creatingAdWhirlObject(){
		try	{
			if(adWhirlLayout==null){
				adWhirlLayout=new AdWhirlLayout(this,"YOUR_ADWHIRL_KEY");
			}
		}catch(OutOfMemoryError e){e.printStackTrace();}
		catch(Exception e){e.printStackTrace();}
	}
	/**
	 *All the AdWhirlObjects being claeared out for unwanted steps	 
	 * 
	 */
	public   void resetAllAdwhirlObjects(){
		try
		{
			// Also clears the shared Quotes.adWhirlManager, which reaches state outside this
			// screen.
			Quotes.adWhirlManager=null;
			adWhirlLayout=null;
			adview=null;
			m=null;
			qadview=null;
			q=null;
			ad=null;
		}catch(Exception e){e.printStackTrace();}
	}
	/**
	 * Rows come from quoteIdsList but the count comes from SearchResults.searchQuotes; the two
	 * agree when every record split into three fields.
	 */
	class EfficientAdapterForContacts extends BaseAdapter {

		private LayoutInflater mInflater;
		
		
		public EfficientAdapterForContacts(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
		
			
		}

		/**
		 * Returns 0 when searchQuotes is null, because size() then throws and the exception is
		 * swallowed.
		 */
		public int getCount() {
			
			int searchquoteposition = 0;
			try
			{
		
				searchquoteposition = SearchResults.searchQuotes.size();
			
			}
			catch (Exception e){}
			return searchquoteposition;
			
			
			
		}

		/**
		 * Returns the position itself, not a record; the click handler reads the parallel lists
		 * directly.
		 */
		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {
			return position;

		}

		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder = null;
			// A new row is inflated on every call, replacing the recycled convertView passed in.
			convertView = mInflater.inflate(R.layout.customsearchlist, null);
		     try	{
			holder = new ViewHolder();
		
		
			holder.friendsList1 = null;
			
			holder.friendsList1 = (TextView) convertView
					.findViewById(R.id.search);
			
			
			holder.friendsList1.setTextColor(Color.BLACK);
			holder.friendsList1.setTextSize(18);
			holder.friendsList1.setWidth(600);
		     }catch(Exception e){e.printStackTrace();}
			
			
			
		     try
		     {
		      holder.friendsList1.setGravity(Gravity.LEFT  | Gravity.CENTER_VERTICAL);
		      
		      
		      if(holder.friendsList1!=null)
		      {
		    	  // Shows the quote text of the record at this position.
		    	  holder.friendsList1.setText(quoteIdsList.get(position).toString());
		    	 
		      }
		     }catch(Exception e){e.printStackTrace();}
			return convertView;

		}
	} 
	
  
	/**
	 * Returns true as soon as any network reports CONNECTED. Returns false when the service or its
	 * network list is null, or when none is connected.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(
				CONNECTIVITY_SERVICE);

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
