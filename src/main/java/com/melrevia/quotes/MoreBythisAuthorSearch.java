/*
 * Shows every other quote by one author, pulled from the local database, in a list and opens a
 * tapped quote in a detail screen. onCreate picks a layout by screen height and reads the author
 * id from the intent. It loads the author's "id#text" strings, drops the quote that was being
 * viewed and splits the rest into the static parallel lists IDs and Quotes, which the adapter and
 * click handler index by position. When a network is connected, a worker thread posts admobRefresh
 * to a main-thread Handler, which builds ad views and attaches the AdWhirl layout to the "top"
 * container.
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

public class MoreBythisAuthorSearch extends Activity {

	LinearLayout layout;

	static final String MYAPID = "YOUR_MM_APID";

	AdView ad;

	MMAdView adview;
	QWAdView qadview;
	View convertView;
	private Button prevButton = null;

	/**
	 * Static, so the list view, like the other public static fields here, is shared by every
	 * instance of this activity.
	 */
	public static ListView moreByAuthorlist = null;

	/**
	 * Quote texts in display order; position i matches the quote id at IDs position i.
	 */
	public static ArrayList Quotes = null;

	public String deviceId;

	MMA m;
	QUA q;

	TextView AuthorName = null;

	TextView AuthorName1 = null;

	/**
	 * quoteid holds the id of the quote the user came from; it is excluded from the list.
	 */
	public static String Authid,quoteid;

	public static String authorID;

	ArrayList authorIdsList = new ArrayList();

	ArrayList quoteIdsList = new ArrayList();

	LinearLayout outerMailLayout;

	LinearLayout quotesLayout;

	public static String[] temp;

	//class variable
	public static Handler Admobhandler = null;
	static AdWhirlManager adWhirlManager = null;
	LinearLayout adWhirlLayoutUI = null;
	AdWhirlLayout adWhirlLayout = null;

	String Author,Authorname,Authorid,Quoteid;

	/**
	 * IDs holds the ids of the listed quotes; ID1 collects the id of every row read while
	 * filtering.
	 */
	public static ArrayList IDs,ID1;

	static int pos2;

	public static ArrayList listQuotes;

	//Thread
	public Runnable doBackgroundThreadProcessingUIRefresh = new Runnable() {
		// Runs on the worker thread started in onCreate and only hands the ad work back to the
		// main thread.
		public void run() {

			try {
				doBackgroundThreadProcessingUIRefreshMethod();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};


	/**
	 * Returns the default display's height in pixels, which onCreate compares against fixed values
	 * to pick layouts and list heights.
	 */
	protected int getting_screen_hight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}



	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);


			// Create the linear layout and set the orientation to "vertical" 
			outerMailLayout = new LinearLayout(this); 
			outerMailLayout.setOrientation(LinearLayout.VERTICAL); 




			// Ads are only set up when isNetworkAvailable finds a connected network; otherwise no
			// thread is started.
			if(isNetworkAvailable()){

				try{
					// Created on the main thread, so runnables posted to it from the worker thread
					// run on the UI thread. They run after onCreate returns, by which time
					// adWhirlLayoutUI has been assigned.
					Admobhandler = new Handler();
					new Thread(null, doBackgroundThreadProcessingUIRefresh,"").start(); 
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}

			try{ 
				LayoutInflater mInflater = LayoutInflater.from(this);
				// A height of 480 uses morebyauthor1 and 1024 uses morebyauthor2; every other
				// height uses morebyauthor.
				if(getting_screen_hight()==480){
					convertView = mInflater.inflate(R.layout.morebyauthor1,null);
				}
				else if(getting_screen_hight()==1024){
					convertView = mInflater.inflate(R.layout.morebyauthor2,null);
				}
				else{

					convertView = mInflater.inflate(R.layout.morebyauthor,null);
				}
				adWhirlLayoutUI=(LinearLayout)convertView.findViewById(R.id.top);
				adWhirlLayoutUI.setOrientation(LinearLayout.HORIZONTAL);
				 
				quotesLayout = new LinearLayout(this);
				quotesLayout.setOrientation(LinearLayout.VERTICAL);
				quotesLayout.addView(convertView);
				// Add this layout to the Parent Layout. 
				outerMailLayout.addView(quotesLayout); 

				// Set the layout view as the applications view 
				setContentView(outerMailLayout);
				Quotes = new ArrayList();
				IDs = new ArrayList();
				ID1 = new ArrayList();

				// The author id arrives in the "AuthorId1" extra and drives both the name lookup
				// and the quote query below.
				Author =(String) getIntent().getSerializableExtra("AuthorId1");


				// Element 1 of the author record is the display name.
				String Authorname = DbManager.getAuthorWithID(Author).get(1).toString();


				quoteid = MoreOptionsBySearchResults.QuoteId;
				Quoteid =(String) getIntent().getSerializableExtra("AuthorId");

				AuthorName = (TextView)findViewById(R.id.quotesby);

				AuthorName.setText("Quotes by:");

				AuthorName1 = (TextView)findViewById(R.id.quotes);

				// Names of 21 or more characters are cut to 18 plus "...", so a 25-character name
				// shows as 21 characters; a 20-character name is shown whole.
				if(Authorname.length()>=21){
					AuthorName1.setText(Authorname.substring(0,18)+"...");
				}
				else{
					AuthorName1.setText(""+Authorname);
				}



			}
			catch(Exception e){

			}


			// Back opens SingleQuotInSearchResult and finishes this activity rather than returning
			// through the back stack.
			prevButton = (Button) findViewById(R.id.backarrow);
			prevButton.setBackgroundResource(R.drawable.custombackarrow);
			prevButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						resetAllAdwhirlObjects();
						Intent intent3 = new Intent();
						intent3.addCategory(Intent.ACTION_PICK_ACTIVITY);	
						intent3.setClassName("com.melrevia.quotes","com.melrevia.quotes.SingleQuotInSearchResult");
						startActivity(intent3);
						finish();

					} catch (Exception e) {
					}
				}

			});

			try {
				moreByAuthorlist=(ListView)findViewById(R.id.MoreByAouthorList);

				// On 480-pixel screens the list gets 360 pixels, on 854 or 800 it gets 672 or 618,
				// and on 320 it gets 230; other heights keep WRAP_CONTENT.
				LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				if(getting_screen_hight()==480){ 
					la.height=getting_screen_hight()-120;
				}
				else if(getting_screen_hight()==854 || getting_screen_hight()==800){
					la.height=getting_screen_hight()-182;
				}
				else if(getting_screen_hight()==320){
					la.height=getting_screen_hight()-90;
				}
				moreByAuthorlist.setFadingEdgeLength(0);
				moreByAuthorlist.setLayoutParams(la);






				// Each entry is a string of the form "id#text", for example "12#Be yourself".
				listQuotes = DbManager.getAllQuotesFromAuthorWithID(Author);

				// Collect the ids and drop the quote that is currently shown
				for (int i = 0; i< listQuotes.size(); i++) {

					String TI1 = listQuotes.get(i).toString();

					temp = ((String) listQuotes.get(i)).split("#");

					ID1.add(""+ temp[0]);

					// A row whose id equals quoteid is removed from listQuotes so the quote
					// already on screen is not offered again.
					if(ID1.get(i).toString().trim().equals(quoteid))
					{	
						int index = listQuotes.indexOf(TI1);
						listQuotes.remove(index);						
					}
				}




				// Splits the remaining rows into two parallel lists: "12#Be yourself" adds "Be
				// yourself" to Quotes and "12" to IDs.
				for (int i = 0; i< listQuotes.size(); i++) {


					temp = ((String) listQuotes.get(i)).split("#");

					Quotes.add(""+ temp[1]);

					IDs.add(""+ temp[0]);
				}

			} catch (Exception e) {
			}


			// The adapter reads the static Quotes list, so it must be set after the loops above
			// have filled it.
			moreByAuthorlist.setAdapter(new EfficientAdapterForContacts(this));

			moreByAuthorlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> arg0, View selectedView,
						int position, long id) {

					try
					{
						resetAllAdwhirlObjects();
						// Ad references are released before leaving this screen.
						pos2 = position;


						Intent intent1 = new Intent();
						intent1.addCategory(Intent.ACTION_PICK_ACTIVITY);
						// IDs and Quotes share positions, so the same position gives the matching
						// id and text for SingleQuoteinSearch.
						intent1.putExtra("QuoteId",( String)IDs.get(position));
						intent1.putExtra("AuthorId",Author);
						intent1.putExtra("QuoteText",( String)Quotes.get(position));
						intent1.setClassName("com.melrevia.quotes","com.melrevia.quotes.SingleQuoteinSearch");
						startActivity(intent1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});



		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected int getting_screen_width() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Builds a fresh AdMob banner and requests an ad; the view is kept in the ad field but never
	 * added to a layout here.
	 */
	private void creatingAdMobObjects(){
		try {
				ad = null;
				ad = new AdView(MoreBythisAuthorSearch.this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
				AdRequest request = new AdRequest();
				ad.loadAd(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Millennial Media callbacks with empty bodies; passing an instance satisfies setListener
	 * without reacting to events.
	 */
	class MMA implements MMAdView.MMAdListener{

		public void MMAdReturned(final MMAdView mmAdView) {
		}

		public void MMAdFailed(final MMAdView mmAdView) {
		}

		public void MMAdClickedToOverlay(final MMAdView mmAdView) {
		}

		public void MMAdOverlayLaunched(final MMAdView mmAdView) {
		}

		public void MMAdClickedToNewBrowser(final MMAdView mmAdView) {
		}
	}

	private void creatingMillenialObject(String zipCode,String Age,String gender,String country){
		try {
			Hashtable<String, String> mapData = new Hashtable<String, String>();
			// Gender "m" maps to "male" and any other non-null value, including "", maps to
			// "female"; null leaves the key out.
			if(gender != null){
				if(gender.equals("m")){
					mapData.put("gender", "male");
				} 
				else {
					mapData.put("gender", "female");
				}
			}
			// Hashtable rejects null values, so a null zipCode throws here and the catch below
			// absorbs it.
			mapData.put("zip", zipCode);

			m  = new MMA();

				adview = null;
				adview = new MMAdView(this,"YOUR_MM_APID","MMBannerAdTop",60,false,mapData);
			adview.setListener(m);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a QWAdView banner with slide animation, passing a QUA listener; the zip code is
	 * applied only when non-empty.
	 */
	private void creatingQuadraObjects(String zipCode,String Age,String gender,String country){
		try {
			q = new QUA();

				qadview = null;
				qadview = new QWAdView(MoreBythisAuthorSearch.this, "YOUR_QW_SITE_ID", "YOUR_QW_PUBLISHER_ID",MediaType.banner,Placement.top, DisplayMode.autoRotate, 30,AnimationType.slide, q, true);
			if(gender != null){
				if(gender.equals("m")){
					qadview.setGender(Gender.male);
				} else {
					qadview.setGender(Gender.female);
				}
			}
			if(zipCode != null){
				if(zipCode.length() > 0)
					qadview.setZipCode(zipCode);
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Listener for QWAdView events; every callback is empty.
	 */
	class QUA implements AdEventsListener {

		@Override
		public void onAdClick(Context context, Ad ad) {
		}

		@Override
		public void onAdRequest(Context arg0, AdRequestParams arg1) { }

		@Override
		public void onAdRequestFailed(Context context, AdRequestParams requestParams, Status status) { 
		}

		@Override
		public void onAdRequestSuccessful(Context context, AdRequestParams requestParams, Ad ad) { 
		}

		@Override
		public void onDisplayAd(Context arg0, Ad arg1) {

		}

	}


	private void creatingAdWhirlObject(){
		try {
			// The AdWhirl layout is built only when none exists, so repeated refreshes reuse it
			// until resetAllAdwhirlObjects clears it.
			if (adWhirlLayout == null) {
				adWhirlLayout =
						new AdWhirlLayout(this, "YOUR_ADWHIRL_KEY");
			}




		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void creatingAdWhirlManagerObject(){
		try {
			adWhirlManager = null;
			// The manager is static, so a new one replaces any instance left by an earlier
			// activity.
			adWhirlManager = new AdWhirlManager(this,"YOUR_ADWHIRL_KEY");
		}  catch (OutOfMemoryError E)
          {
			E.printStackTrace();
          }
		  catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adapter over the static Quotes list; rows carry no data of their own and read the text by
	 * position.
	 */
	class EfficientAdapterForContacts extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapterForContacts(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * If Quotes is null, the exception is caught and the list shows zero rows.
		 */
		public int getCount() {
			try
			{
				return Quotes.size();
			}
			catch(Exception e)
			{
				return 0;
			}
		}

		/**
		 * Returns the position itself rather than the quote, so callers must look up Quotes or IDs
		 * with it.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView friendsList1;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder=null;
			// A new row is inflated on every call; the recycled convertView passed in is
			// overwritten rather than reused.
			convertView = mInflater.inflate(R.layout.morecustomlist, null);




			try{
				holder = new ViewHolder();
				holder.friendsList1 = null;
				holder.friendsList1 = (TextView) convertView.findViewById(R.id.more);
				holder.friendsList1.setTextColor(Color.BLACK);
				holder.friendsList1.setTextSize(18);
				holder.friendsList1.setWidth(600);

			}catch (Exception e) {
				e.printStackTrace();
			}

			try {

				holder.friendsList1.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
				if (holder.friendsList1 != null) {
					holder.friendsList1.setText(Quotes.get(position).toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}


			return convertView;
		}
	}

	//Thread Method
	public void doBackgroundThreadProcessingUIRefreshMethod() {
		try {
			// Posts admobRefresh to the main-thread Handler because views may only be changed on
			// the UI thread.
			Admobhandler.post(admobRefresh);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Admob refresh
	public Runnable admobRefresh = new Runnable() {
		// Creates the AdWhirl, AdMob and Millennial views in turn, then places the AdWhirl layout
		// in the top container.
		public void run() {
			try{

				creatingAdWhirlObject();
				creatingAdMobObjects();
				creatingMillenialObject("","","","");
				// Removing before adding keeps the same layout from being added to the container
				// twice across refreshes.
				adWhirlLayoutUI.removeView(adWhirlLayout);
				adWhirlLayoutUI.addView(adWhirlLayout);
			}
			catch (OutOfMemoryError o) {
				o.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	};


	/**
	 * Drops the references to every ad view and listener so the objects can be collected after
	 * this screen is left.
	 */
	public void resetAllAdwhirlObjects() 
	{
		try
		{
			adWhirlLayout = null;
			adview = null;
			m= null;
			qadview = null;
			q= null;
			ad= null;

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Along with the usual handling, warns the user with a short toast when the system reports low
	 * memory.
	 */
	public void onLowMemory() {
		super.onLowMemory();
		Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns true at the first network entry in the CONNECTED state; returns false if the
	 * connectivity service or its list is null or none is connected.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}
				}
			}
		}
		return false;
	}
}
