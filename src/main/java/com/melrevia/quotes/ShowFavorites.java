/*
 * Shows the user's favorite quotes in a list, lets the user email all of them, open one quote in
 * ShowFavoriteByAuthor, or go back to Author, and loads banner ads. onCreate picks a layout by
 * screen height and reads the favorite records from DbManager. It splits each record into parallel
 * lists that share the list position as their index: display text, email text, and the three
 * values passed to the detail screen. The adapter takes its row count from showFavorites and its
 * row text from main_list, so these two must stay the same length. When a network is available,
 * GenerateAdmobObj starts a thread that waits one second and then posts to the static Handler,
 * which builds the ad objects and attaches the AdWhirl layout to the top container.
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
import android.text.TextUtils;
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

/*
 *   Class for doing all the operation for Showing Favorite Quotes.
 *
 */
public class ShowFavorites extends Activity  {
	private Button emailAll = null;
	private Button back = null;
	private TextView fav = null;
	/**
	 * Raw favorite records as returned by DbManager; the adapter's getCount uses the size of this
	 * list.
	 */
	public static ArrayList showFavorites = null;
	public static ListView showFavoriteslist = null; 
	ListView listView = null;
	public static ArrayList main_list= null;
	/**
	 * Email body pieces, each shaped as "\n\n<text>\nby <third field>", joined when Email All is
	 * pressed.
	 */
	public static ArrayList list = null;
	public static ArrayList loadQuotes = null;
	public static ArrayList fetchAuthor = null;
	/**
	 * The three lists below are filled in the same loop, so index i in each refers to favorite row
	 * i; authorIdsList holds the third '#' field, quoteIdsList the second and quoteid the first.
	 */
	ArrayList authorIdsList = null;
	ArrayList quoteIdsList = null;
	ArrayList quoteid = null;
	LinearLayout adWhirlLayoutUI = null;
	final static String MYAPID = "YOUR_MILLENNIAL_APID";
	MMAdView adview;
	TextView favorites = null;
	LinearLayout layout;
	static int lastQuotePosition = 0;
	static int lastPosition = 0;
	static int cnt = 0;
	static String AuthId;
	static String Quoteid;
	View v;
	View convertView;
	QWAdView qadview;
	LinearLayout outerMailLayout;
	LinearLayout quotesLayout;
	/**
	 * Most recently started ad thread; its run method compares itself against this field, so a
	 * thread that has been replaced before it runs does nothing.
	 */
	Thread t = null;
	public static Handler Admobhandler = new Handler();
	/**
	 * Runs on the Handler and posts admobRefresh back onto it, so the ad views are built in a
	 * later message on the same thread.
	 */
	public Runnable doBackgroundThreadProcessingUIRefresh = new Runnable()
	{
		@Override
		public void run() 
		{
			doBackgroundThreadProcessingUIRefreshMethod();	     
		}
	};	

	/**
	 * Runs for each ad refresh: AdWhirlLayout is created only once, while the AdMob and Millennial
	 * views are rebuilt each time.
	 */
	public Runnable admobRefresh = new Runnable() 
	{	
		public void run() 
		{
			try {

				creatingAdWhirlObject();
				creatingAdMobObjects();
				// With these empty strings, gender "" is neither null nor "m", so the Millennial
				// request map gets gender "female" and zip "".
				creatingMillenialObject("", "", "", "");
				// Removing before adding keeps repeated refreshes from adding a view that already
				// has this parent, which would throw.
				adWhirlLayoutUI.removeView(adWhirlLayout);
				adWhirlLayoutUI.addView(adWhirlLayout);

			} catch (OutOfMemoryError e) {

				e.printStackTrace();
			}

		}
	};
	/**
	 * Static, so it survives across instances of this screen; it is set on item click and restored
	 * with setSelection when onCreate runs again.
	 */
	static int selectionIndex = 0;

	AdView ad = null;
	MMA m = null ;
	QUA q = null;
	AdWhirlLayout adWhirlLayout = null;
	static AdWhirlManager adWhirlManager = null;

	/**
	 * Screen height in pixels, used both to pick the layout file and to size the list.
	 */
	protected int getting_screen_hight(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);	
			outerMailLayout = new LinearLayout(this);
			outerMailLayout.setOrientation(LinearLayout.VERTICAL);
			try {

				LayoutInflater mInflater = LayoutInflater.from(this);
				// Exact heights only: 480 selects showfavorites1, 1024 selects showfavorites2, and
				// any other height uses showfavorites.
				if(getting_screen_hight()==480){

					convertView = mInflater.inflate(R.layout.showfavorites1, null);	
				}
				else if(getting_screen_hight()==1024){
					convertView = mInflater.inflate(R.layout.showfavorites2, null);
				}
				else{
					convertView = mInflater.inflate(R.layout.showfavorites, null);
				}
				Author.trimCache(this);
				adWhirlLayoutUI=(LinearLayout)convertView.findViewById(R.id.top);
				adWhirlLayoutUI.setOrientation(LinearLayout.HORIZONTAL);
				quotesLayout=new LinearLayout(this);
				quotesLayout.setOrientation(LinearLayout.VERTICAL);
				quotesLayout.addView(convertView);
				outerMailLayout.addView(quotesLayout);
				// The content view must be set before the findViewById calls below, because they
				// search this view tree.
				setContentView(outerMailLayout);
				loadQuotes = new ArrayList();
				fetchAuthor = new ArrayList();

				showFavoriteslist = (ListView)findViewById(R.id.Listview);
				showFavorites = new ArrayList();
				// The list created on the line above is replaced by the DbManager result.
				showFavorites = DbManager.getAllQuotesFromFavorites();
				android.widget.LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


				// Fixed list heights by screen: 480 gives 340, 854 gives 632, 800 gives 578 and
				// 320 gives 220; any other height keeps WRAP_CONTENT.
				if(getting_screen_hight()==480){
					l.height = getting_screen_hight() - 140 ;
				}
				else if(getting_screen_hight()==854 || getting_screen_hight()==800){
					l.height = getting_screen_hight() - 222;
				}
				else if(getting_screen_hight()==320){
					l.height = getting_screen_hight() - 100 ;
				}

				showFavoriteslist.setLayoutParams(l);
				// getView reads main_list, which is filled further down; rows are drawn only after
				// onCreate returns.
				showFavoriteslist.setAdapter(new EfficientAdapterForContacts(this));
				showFavoriteslist.setFadingEdgeLength(0);
				authorIdsList = new ArrayList();
				quoteIdsList = new ArrayList();
				quoteid = new ArrayList();
				// Ads are requested only when some network reports CONNECTED; offline, the top
				// container stays empty.
				if(isNetworkAvailable()){

					try {
						GenerateAdmobObj();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {

			}
			try {
				main_list = new ArrayList();
				list = new ArrayList();
				// Each favorite entry is stored as "id#text#author"
				for(int i=0; i<showFavorites.size();++i){
					// Example: "12#Be kind#Anon" splits into ["12","Be kind","Anon"], so main_list
					// gets "Be kind" and list gets "\n\nBe kind\nby Anon". A record with fewer
					// than three fields throws, the catch below ends the loop, and later records
					// are missing from these lists while getCount still counts them.
					String temp [] = ((String) showFavorites.get(i)).split("#");
					main_list.add(temp[1]);
					list.add("\n\n" + temp[1] + "\nby " + temp[2]);
					authorIdsList.add(temp[2]);
					quoteIdsList.add(temp[1]);
					quoteid.add(temp[0]); 
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			emailAll = (Button)findViewById(R.id.btnemailallfavorites);
			emailAll.setBackgroundResource(R.drawable.customemailall);

			emailAll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						if(isNetworkAvailable()){


							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("text/plain");
							// Recipient fields are left blank so the user chooses them in the mail
							// app.
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });  
							emailIntent.putExtra(android.content.Intent.EXTRA_CC, new String[] { "" });
							emailIntent.putExtra(android.content.Intent.EXTRA_BCC, new String[] { "" });
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My Favorite Quotes");
							// Entries are joined with spaces and only the first leading "\n\n" is
							// dropped. For example, two entries give "A\nby X \n\nB\nby Y".
							emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, TextUtils.join(" ", list).replaceFirst("\n\n", ""));
							startActivity(Intent.createChooser(emailIntent, ""));

						}
						else
						{
							Toast.makeText(getApplicationContext(), "                No Internet connection" + "\n" +
									"Sharing a quote is only possible if you have an internet connection.", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			back = (Button)findViewById(R.id.backarrow);
			back.setBackgroundResource(R.drawable.custombackarrow);
			back.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View arg0) {
					try {
						// Ad references are dropped before leaving this screen, so the next visit
						// builds fresh ad objects.
						resetAllAdwhirlObjects();
						
						Intent search = new Intent();
						search.addCategory(Intent.ACTION_PICK_ACTIVITY);
						// The explicit class name decides the target; the ACTION_PICK_ACTIVITY
						// category is only added as a category.
						search.setClassName("com.melrevia.quotes", "com.melrevia.quotes.Author");
						startActivity(search);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});		

			showFavoriteslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> l, View v, int position,
						long id) 
				{	
					try 
					{
						// removing AdWhirl objects
						resetAllAdwhirlObjects();
						// The clicked position indexes the parallel lists, and storing it in
						// selectionIndex makes a later onCreate scroll back to this row.
						cnt = position;
						selectionIndex = position;
						Intent search = new Intent();
						search.addCategory(Intent.ACTION_PICK_ACTIVITY);
						search.putExtra("AuthorId", (String)authorIdsList.get(position));
						search.putExtra("QuoteText", (String)quoteIdsList.get(position));
						search.putExtra("Quoteid", (String)quoteid.get(position));
						search.setClassName("com.melrevia.quotes", "com.melrevia.quotes.ShowFavoriteByAuthor");
						startActivity(search);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// Re-selects the row last clicked in an earlier instance, or row 0 on the first visit.
			if(selectionIndex != -1)
				showFavoriteslist.setSelection(selectionIndex);
		} catch (OutOfMemoryError e) {

			e.printStackTrace();
		}catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ", Toast.LENGTH_SHORT).show();
	}



	/**
	 * Adapter whose row count comes from showFavorites and whose row text comes from main_list at
	 * the same position.
	 */
	class EfficientAdapterForContacts extends BaseAdapter{

		private LayoutInflater mInflater;

		public EfficientAdapterForContacts(Context context) {
			mInflater = LayoutInflater.from(context);
		}			

		@Override
		public int getCount() {
			int listSize = 0;
			try {
				listSize = showFavorites.size();
			} catch (Exception e) {
			}

			return listSize; 
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the quote, so callers must index the parallel
			// lists.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// A new row is inflated on each call, and the recycled convertView is not reused.
			View view = mInflater.inflate(R.layout.favcustomlist, null);
			try {
				holder = new ViewHolder();
				holder.friendsList1 = null;

				holder.friendsList1= (TextView)view.findViewById(R.id.favrite);
				holder.friendsList1.setTextColor(Color.BLACK);
				holder.friendsList1.setTextSize(17);
				// Width is set in raw pixels, not density-independent units.
				holder.friendsList1.setWidth(600);

			} catch (Exception e) {

				e.printStackTrace();
			}
			try {

				holder.friendsList1.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL); 
				if(holder.friendsList1 != null)
					holder.friendsList1.setText(main_list.get(position).toString());

			} catch (Exception e2) {
				e2.printStackTrace();	
			}
			return view;
		}

		class ViewHolder{

			TextView friendsList1;
		}

	}

	/**
	 * Returns true as soon as any network reports CONNECTED, and false when the service or its
	 * network array is null.
	 */
	public boolean isNetworkAvailable() 
	{

		ConnectivityManager connectivity = 
			(ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) 
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) 
			{
				for (int i = 0; i < info.length; i++) 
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK: 
			try {
				
				resetAllAdwhirlObjects();
				Intent search = new Intent();
				search.addCategory(Intent.ACTION_PICK_ACTIVITY);
				search.setClassName("com.melrevia.quotes", "com.melrevia.quotes.Author");
				startActivity(search);
				finish();
				return true;		
			} catch (Exception e) {

			}
		}
		return false;     
	}

	public void creatingAdWhirlManagerObject(){

		try {
			adWhirlManager = null;
			adWhirlManager = new AdWhirlManager(ShowFavorites.this,"YOUR_ADWHIRL_KEY");

		} catch (OutOfMemoryError e) {

			e.printStackTrace();
		}

	}

	/**
	 * Posts admobRefresh onto the static Handler.
	 */
	public void doBackgroundThreadProcessingUIRefreshMethod()
	{
		this.Admobhandler.post(admobRefresh);
	}

	protected int getting_screen_width(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Builds a new AdMob banner and starts loading it with a default request; this method does not
	 * attach it to any layout.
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

	/**
	 * gender null leaves out the gender key, "m" maps to "male", and any other value maps to
	 * "female". A null zipCode makes Hashtable.put throw, which the catch absorbs, so no
	 * Millennial view is created.
	 */
	private void creatingMillenialObject(String zipCode, String age,String gender, String country) {

		try {
			Hashtable<String, String> mapData = new Hashtable<String, String>();
			if (gender != null) {
				if(gender.equals("m")){
					mapData.put("gender", "male");
				}
				else{
					mapData.put("gender", "female");
				}
			}
			mapData.put("zip", zipCode);
			m= new MMA();
			adview = null;
			adview = new MMAdView(ShowFavorites.this,MYAPID,"MMBannerAdTop", 60, false, mapData);
			adview.setListener(m);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void creatingQuadraObjects(String zipCode, String age,
			String gender, String country) {

		try {
			q = new QUA();
			qadview = null;
			qadview = new QWAdView(ShowFavorites.this, "YOUR_QUATTRO_SITE_ID", "YOUR_QUATTRO_PUBLISHER_ID", MediaType.banner, Placement.top, DisplayMode.autoRotate, 30, AnimationType.slide, q, true);

			if (gender != null) { 
				if(gender.equals("m")){
					qadview.setGender(Gender.male);
				}
				else
				{qadview.setGender(Gender.female);}
			}
			if (zipCode != null && zipCode.length() > 0) 
				qadview.setZipCode(zipCode);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	/**
	 * Millennial listener whose callbacks are all empty, so ad events are ignored.
	 */
	class MMA implements MMAdView.MMAdListener {
		@Override
		public void MMAdClickedToNewBrowser(MMAdView adView) {

		}

		@Override
		public void MMAdClickedToOverlay(MMAdView adView) {

		}

		@Override
		public void MMAdFailed(MMAdView adView) {

		}

		@Override
		public void MMAdOverlayLaunched(MMAdView adView) {

		}

		@Override
		public void MMAdReturned(MMAdView adView) {

		}

	}

	private void creatingAdWhirlObject()
	{
		try 
		{
			// Reuses the existing layout; resetAllAdwhirlObjects sets it to null so that the next
			// refresh creates a new one.
			if(adWhirlLayout == null)
				adWhirlLayout=new AdWhirlLayout(this,"YOUR_ADWHIRL_KEY");
		} catch (OutOfMemoryError e) {

			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void GenerateAdmobObj()
	{
		try {
			// The one-second wait runs on this background thread so it does not block the UI; the
			// ad work itself is posted back through the Handler.
			t = new Thread()
			{
				public void run()
				{
					// Skips the work when t has been replaced by a later GenerateAdmobObj call
					// before this thread began running.
					if(t == Thread.currentThread())
					{
						try 
						{
							Thread.sleep(1000);
						} catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
						Admobhandler.post(doBackgroundThreadProcessingUIRefresh);
					}
				}
			};t.start();	
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Only clears references, including the static adWhirlManager in Quotes; the views already
	 * added to the layout stay where they are.
	 */
	public void resetAllAdwhirlObjects()
	{
		try 
		{
			Quotes.adWhirlManager = null;
			adWhirlLayout = null;
			adview = null;
			m= null;
			qadview = null;
			q = null;
			ad = null;       	 
		} catch (Exception e) 
		{
			e.printStackTrace();
		}

	}

	/**
	 * Ad listener with empty callbacks; it is created only by creatingQuadraObjects.
	 */
	class QUA implements AdEventsListener {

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
}
