/*
 * Lists every author from DbManager.getAllAuthors in a fast-scrolling ListView, opens
 * QuotesByAuthor for the tapped row, and shows banner ads in the layout's top area when a network
 * is connected. onCreate builds the layout and starts a thread that posts admobRefresh to
 * Admobhandler. It also starts runnPost, which after two delays shows a loading dialog and has
 * fillList call refreshList on the main thread. refreshList splits each '#'-separated author
 * record into parallel lists whose indexes must match list positions, then installs a new adapter
 * that builds its fast-scroll sections from nameAuthors.
 */
package com.melrevia.quotes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.adwhirl.AdWhirlLayout;
import com.db.DbManager;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.millennialmedia.android.MMAdView;
import com.qwapi.adclient.android.view.QWAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class BrowseByAuthor extends Activity implements Filterable
{
	private Button back 										= null;
	ArrayList<String> list 										= null;
	/**
	 * Left-column text of each row; its size is the adapter's row count.
	 */
	ArrayList<String> main_list;
	/**
	 * Names read only by the adapter constructors to build the section index, so they must be
	 * filled before an adapter is created.
	 */
	ArrayList<String> nameAuthors					; 
	ListView listView											= null;
	/**
	 * Author id at the same index as each row; the item click handler reads it by position.
	 */
	ArrayList<String> authorIdsList								= null;
	/**
	 * Static handler created on the main thread in onCreate so admobRefresh, posted from a worker
	 * thread, runs on the UI thread; set to null on back and in runnPost2.
	 */
	public static Handler Admobhandler							= null;
	ArrayList<String> mainlist1									= null;
	EfficientAdapterForContacts authorsAdapter;
	ProgressDialog progressDialog;
	
	LinearLayout adWhirlLayoutUI								= null;
	Thread t													= null;
	/**
	 * Index of the last tapped row, static so it is shared across instances of this activity.
	 */
	static int lastPosition                                     = 0;
	
	/**
	 * Created when the activity is constructed on the main thread, so runnables posted here (and
	 * to h below) run on the UI thread.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Runs on the main handler: after a 500 ms pause it shows the loading dialog, then a worker
	 * thread posts fillList back to h to fill the list.
	 */
	private Runnable showLoading = new Runnable()
	{
		public void run()
		{
			try
			{
				Thread.sleep(500);
				
				progressDialog = ProgressDialog.show(BrowseByAuthor.this, "", "Loading ...", true); 
				progressDialog.setCancelable(true);
				
				// The worker only posts fillList back to h, so refreshList and its database read
				// still run on the UI thread, after the dialog is shown.
				Thread t = new Thread(null, postFillList, "");					
				t.start();
			}
			catch(Exception e){e.printStackTrace();}
		}
	};
	
	/**
	 * Started from onCreate on its own thread, so its 500 ms sleep does not block the UI before
	 * showLoading is posted.
	 */
	private Runnable runnPost = new Runnable()
	{
		public void run()
		{
			try
			{
				Thread.sleep(500);
			}
			catch(Exception e){e.printStackTrace();}
			
			handler.post(showLoading);
		}
	};
	
	/**
	 * Both this and runnPost2 post showLoading again after finishing, which would reopen the
	 * loading dialog on an activity that is closing.
	 */
	private Runnable runnPost1 = new Runnable()
	{
		public void run()
		{
			try
			{
				if(progressDialog != null)
				progressDialog.cancel();
				
				BrowseByAuthor.this.finish();
			}
			catch(Exception e){e.printStackTrace();}
			
			handler.post(showLoading);
		}
	};
	
	private Runnable runnPost2 = new Runnable()
	{
		public void run()
		{
			try
			{
				progressDialog = null;
				adWhirlLayoutUI = null;
				Admobhandler = null;
				
				BrowseByAuthor.this.finish();
			}
			catch(Exception e){e.printStackTrace();}
			
			handler.post(showLoading);
		}
	};
	
	LinearLayout outerMailLayout;
	LinearLayout  quotesLayout					            = null;
	View convertView 										= null;
	
	
	private Handler h = new Handler();
	
	private Runnable fillList = new Runnable() 
	{
		public void run() 
		{
			try
			{
				// fillList relies on showLoading having set progressDialog; if it is null this
				// throws and refreshList is skipped, since both share one try.
				progressDialog.cancel();
				refreshList();
			}
			catch(OutOfMemoryError e)
			{
				System.gc();
			}
			catch(Exception e){}
		}	
	};
	
	private Runnable postFillList = new Runnable() 
	{
		public void run() 
		{
			h.post(fillList);
		}
	};
	/**
	 * Runs on thread t from onCreate and only hands admobRefresh to the main thread through
	 * Admobhandler.
	 */
	public Runnable doBackgroundThreadProcessingUIRefresh = new Runnable() {

		public void run() {
			try {
				doBackgroundThreadProcessingUIRefreshMethod();
			} catch(OutOfMemoryError e)
			{

			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Creates the AdWhirl layout once and reuses it on later runs, creates new AdMob and
	 * Millennial views, then removes and re-adds the AdWhirl layout so the top area holds it once.
	 */
	public Runnable admobRefresh = new Runnable() {
		public void run() {
			try {
				creatingAdWhirlObject();
				creatingAdMobObjects();
				creatingMillenialObject("", "", "", "");

				adWhirlLayoutUI.removeView(adWhirlLayout);
				adWhirlLayoutUI.addView(adWhirlLayout);
			}
			catch(OutOfMemoryError e)
			{

			}
			catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	AdView ad = null;
	MMAdView adview; 
	QWAdView qadview;
	AdWhirlLayout adWhirlLayout = null;
	
	protected int getting_screen_hight() 
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		try
		{
			super.onCreate(savedInstanceState);
			outerMailLayout = new LinearLayout(this);
			outerMailLayout.setOrientation(LinearLayout.VERTICAL);
			LayoutInflater mInflater = (LayoutInflater)BrowseByAuthor.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A 480-pixel height inflates browsebyauth1, 1024 inflates browsebyauth2, and any
			// other height inflates browsebyauth.
			if(getting_screen_hight() == 480)
			{
				convertView = mInflater.inflate(R.layout.browsebyauth1, null);
			}
			else  if(getting_screen_hight() == 1024)
			{
				convertView = mInflater.inflate(R.layout.browsebyauth2, null);
			}
			else
			{
				convertView = mInflater.inflate(R.layout.browsebyauth, null);
			}
			// The top container is where admobRefresh attaches the ad layout.
			adWhirlLayoutUI 			 = (LinearLayout) convertView.findViewById(R.id.top);
			adWhirlLayoutUI.setOrientation(LinearLayout.HORIZONTAL);
			quotesLayout						= new LinearLayout(this);
			quotesLayout.setOrientation(LinearLayout.VERTICAL);

			// Views nest as outerMailLayout, then quotesLayout, then the inflated layout;
			// findViewById below searches this hierarchy once setContentView has run.
			quotesLayout.addView(convertView);
			outerMailLayout.addView(quotesLayout);
			setContentView(outerMailLayout);
			Author.trimCache(this);

			// Without a connected network no ad thread starts and Admobhandler keeps its previous
			// value.
			if(isNetworkAvailable())
			try
			{
				Admobhandler = new Handler();
				t = new Thread(null, doBackgroundThreadProcessingUIRefresh, "");
				t.start();
			}
			catch(Exception e){e.printStackTrace();}

			back		 		= (Button)findViewById(R.id.backarrow);

			main_list	 		= new ArrayList<String>();
			mainlist1 			= new ArrayList<String>();

			try
			{
				authorIdsList 		= new ArrayList<String>();	
				Random r = new Random();

				nameAuthors 		= new ArrayList<String>();	

				listView			= (ListView)findViewById(R.id.authorList);
				listView.setFastScrollEnabled(true);
				// This first adapter wraps the still-empty lists, so it shows no rows and has no
				// sections until refreshList replaces it.
				authorsAdapter = new EfficientAdapterForContacts(BrowseByAuthor.this,mainlist1);
				LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				l.height = ((getting_screen_hight()-60));
				listView.setAdapter(authorsAdapter);
				listView.setFadingEdgeLength(0);

			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			try
			{
				// Running runnPost on its own thread lets onCreate return; the dialog appears
				// about one second later (500 ms here plus 500 ms in showLoading).
				Thread t = new Thread(null, runnPost, "");					
				t.start();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				public void onItemClick (AdapterView<?> arg0, View arg1, int arg2, long arg3) 
				{
					try
					{
						// Ad references, including the static Quotes.adWhirlManager, are dropped
						// before leaving for the quotes screen.
						resetAllAdwhirlObjects();
						lastPosition = arg2;

						Intent intent	= new Intent();
						intent.addCategory("android.intent.action.PICK_ACTIVITY");
						// arg2 indexes authorIdsList directly; this holds because refreshList adds
						// exactly one id per row in the same order as main_list.
						intent.putExtra("AuthorId", authorIdsList.get(arg2)); 		
						intent.setClassName("com.melrevia.quotes","com.melrevia.quotes.QuotesByAuthor");
						startActivity(intent);
					}
					catch(Exception e){e.printStackTrace();}
				}
			});

			back.setBackgroundResource(R.drawable.custombackarrow);
			back		 		= (Button)findViewById(R.id.backarrow);
			back.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View argg0)  
				{
					try
					{
						BrowseByAuthor.this.finish();
					}
					catch(Exception e) {e.printStackTrace();}
				}
			});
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
	public Filter getFilter() 
	{
		return null;
	}
	
	/**
	 * Only the back key is consumed: it clears the dialog, ad layout and handler, finishes, and
	 * returns true; every other key returns false without calling super.onKeyDown.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean ret = false;
		
		switch(keyCode) 
		{
			case KeyEvent.KEYCODE_BACK:
			{
				try
				{
					Author.trimCache(this);
					progressDialog = null;
					adWhirlLayoutUI = null;
					Admobhandler = null;
					
					BrowseByAuthor.this.finish();
				}
				catch(Exception e){e.printStackTrace();}
				
				ret  = true;
			}
			break;
		}		
		
		return ret;
	}
	
	public void refreshList() 
	{
		try
		{
			// New lists replace authorIdsList, list and nameAuthors, so the clear block below in
			// effect empties only main_list and mainlist1, which stay the same instances the
			// adapters read.
			authorIdsList 	= new ArrayList<String>();
			list			= new ArrayList<String>();
			nameAuthors     = new ArrayList<String>();
			if(list!=null)
			{
				if(main_list!=null && mainlist1!=null && nameAuthors != null && authorIdsList != null)
				{
					list.clear();
					main_list.clear();
					mainlist1.clear();
					nameAuthors.clear();
					authorIdsList.clear();
				}	

			}

			// Each record is split on '#': field 0 becomes the left column wrapped as "  (x)  ",
			// field 1 the name, field 2 the id; "a#b#c" gives "  (a)  ", "b" and "c". A record
			// with fewer than three fields throws, and the silent catch leaves the lists partly
			// filled.
			list						= DbManager.getAllAuthors();
			// s.substring(r.nextInt(s.length())) is the suffix of s starting at a random index;
			// only its first character matters to the section index.
			String s = "QWERTZUIOPASDFGHJKLYXCVBNM";
			Random r = new Random();
			for(int i=0;i<list.size();i++)
			{
				String[] temp	= list.get(i).split("#");	
				main_list.add("  (" + temp[0] + ")  ");
				mainlist1.add(""+temp[1]);
				nameAuthors.add(temp[1]);
				authorIdsList.add(temp[2]);
			}
			// pad the name list with random letters for the fast-scroll section index
			for(int k = 0; k < 300; k++)
				nameAuthors.add(s.substring(r.nextInt(s.length())));
			
			// A new adapter is needed because sections are computed only in its constructor, after
			// nameAuthors is complete; a letter that occurs only in the padding maps to a position
			// past the last row.
			authorsAdapter 	 = new EfficientAdapterForContacts(BrowseByAuthor.this,mainlist1);
			listView.setAdapter(authorsAdapter);
		}
		catch(OutOfMemoryError e)
		{
			
		}
		catch(Exception e){}
	}
	
	public void doBackgroundThreadProcessingUIRefreshMethod()
	{
		try
		{
			// Called from a worker thread; if Admobhandler is null the resulting
			// NullPointerException is caught below.
			Admobhandler.post(admobRefresh);
		}
		catch(OutOfMemoryError e)
		{
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	protected int getting_screen_width() 
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	private void creatingAdMobObjects()
	{
		try
		{
			ad 	= null;
			// A new AdView replaces the previous one on every refresh.
			ad = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			AdRequest request = new AdRequest();
			ad.loadAd(request);
		}
		catch(OutOfMemoryError e)
		{
			// On OutOfMemoryError all ad references are dropped and a garbage collection is
			// requested.
			resetAllAdwhirlObjects();
			System.gc();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	// #*#*# Millineal ads start #*#*# //
    static final String MYAPID = "YOUR_MILLENNIAL_APID";
    MMA m = null;  //instantiates MMAdListener
    private void creatingMillenialObject(String zipCode, String Age, String gender, String country)
    {
    	try
    	{
    		Hashtable<String,String> mapData = new Hashtable<String,String>();
			// A null gender adds no entry, "m" puts "male", and any other value, including the
			// empty string from admobRefresh, puts "female".
			if(null != gender)
				if(gender.equals("m"))
					mapData.put("gender", "male");
				else
					mapData.put("gender", "female");
			// Hashtable rejects null values, so a null zipCode throws NullPointerException here
			// and the catch below prints it.
			mapData.put("zip", zipCode);
			
			m = new MMA();
			adview = null;
			adview = new MMAdView(this, MYAPID, "MMBannerAdTop", 60, false, mapData);
    		if (null != adview)
    			adview.setListener(m);
    	}
    	catch(OutOfMemoryError e)
    	{
    		resetAllAdwhirlObjects();
    		adWhirlLayoutUI.destroyDrawingCache();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}

    }
    
    /**
     * Listener whose callbacks are all empty, so Millennial ad events are ignored.
     */
    class MMA implements MMAdView.MMAdListener
    {

		public void MMAdClickedToNewBrowser(MMAdView adView){}
		public void MMAdClickedToOverlay(MMAdView adView) {}
		public void MMAdFailed(MMAdView adView) {}
		public void MMAdOverlayLaunched(MMAdView adView) {}
		public void MMAdReturned(MMAdView adView) {}
    }
	//#*#*# Millineal Ad End #*#*# //
    private void creatingAdWhirlObject()
    {
    	try 
    	{
			// The layout is built once per activity and reused until resetAllAdwhirlObjects sets
			// it to null.
			if(adWhirlLayout == null)
				adWhirlLayout = new AdWhirlLayout(this,"YOUR_ADWHIRL_SDK_KEY");
		} 
		catch(OutOfMemoryError e)
		{
			e.printStackTrace();
		}
		catch (Exception e) 
		{
		}
    }
    
	/**
	 * Returns true as soon as any network reports CONNECTED, and false when the manager or its
	 * info array is null or none is connected.
	 */
	public boolean isNetworkAvailable() 
	{
		ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) 
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++) 
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}	
		}
		return false;
	}
	
	/**
	 * Drops every ad reference, including the top container and the static Quotes.adWhirlManager,
	 * so later ad code that uses them throws and is caught.
	 */
	public void resetAllAdwhirlObjects()
	{
		try
		{
			// #*#*# Setting All to null to free Memory #*#*#//
			Quotes.adWhirlManager 	= null;
			adWhirlLayout 			= null;
			adview 					= null;
			m						= null;
			qadview 				= null;
			adWhirlLayoutUI 		= null;
			adview 					= null;
			ad 						= null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Rows take the left column from main_list and the right column from the list passed in; the
	 * fast-scroll index comes from the outer nameAuthors at construction.
	 */
	public class EfficientAdapterForContacts extends BaseAdapter implements SectionIndexer
	{

		private LayoutInflater mInflater;
		HashMap<String, Integer> alphaIndexer;
		String[] sections;
		ArrayList<String> myElements;
		
		class ViewHolder 
		{
			TextView friendsList1;
			TextView friendList2;
		}

		public EfficientAdapterForContacts(Context context,List objects) 
		{
			mInflater = LayoutInflater.from(context);
			myElements = (ArrayList<String>) objects;
			alphaIndexer = new HashMap<String, Integer>();
			// Walking backwards lets each put overwrite with a smaller index, so every key ends at
			// its first occurrence: names "Bx", "Ay", "By" give B→0 and A→1. A first character
			// outside s maps to "#", and an empty name throws on substring.
			for(int i = (nameAuthors.size() - 1); i >= 0; i--)
			{
				String element = nameAuthors.get(i);	
				String s = "QWERTZUIOPASDFGHJKLYXCVBNM";
				if(s.contains(element.substring(0, 1)))
				{
					
					alphaIndexer.put(element.substring(0, 1), i);
				}else
				{
					alphaIndexer.put("#", i);
				}
			}
			Set<String> keys = alphaIndexer.keySet();
			Iterator<String> it = keys.iterator();
			ArrayList<String> keyList = new ArrayList<String>();
			while(it.hasNext())
			{
				String key = it.next();
				keyList.add(key);	
			}
			// Sorting puts "#" before the capital letters, so sections read like "#", "A", "B".
			Collections.sort(keyList);
			sections  = new String [keyList.size()];
			keyList.toArray(sections);
		}

		public int getCount() 
		{
			int count = 0;
			 
			try
			{
				// The count comes from the outer main_list, not myElements; the try returns 0 if
				// it is null.
				count 	= main_list.size();
			}
			catch(Exception e)
			{
				
			}
			
			return count;
		}

		/**
		 * getItem and getItemId both return the position itself.
		 */
		public Object getItem(int position) 
		{
			return position;
		}

		public long getItemId(int position) 
		{
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder=null;
			// Inflates a row only when none is recycled, using browsecustomlist1 at a 480-pixel
			// height.
			if (convertView == null)
			{
				if(getting_screen_hight() == 480)
				convertView = mInflater.inflate(R.layout.browsecustomlist1, null);
				else
				convertView = mInflater.inflate(R.layout.browsecustomlist, null);
			}
			try
			{
				// A fresh holder is built and both views are looked up again on every call,
				// recycled or not.
				holder = new ViewHolder();
				holder.friendsList1 = null;
				holder.friendList2  = null;

				holder.friendsList1  	= (TextView)convertView.findViewById(R.id.browse);
				holder.friendList2 		= (TextView)convertView.findViewById(R.id.browse1);

				holder.friendsList1.setTextColor(Color.GRAY);
				holder.friendList2.setTextColor(Color.BLACK);

				holder.friendsList1.setTextSize(15);
				holder.friendList2.setTextSize(17);
				
				// At a 320-pixel height the columns are 50 and 300 pixels wide, otherwise 85 and
				// 400.
				if(getting_screen_hight() == 320)
				{
					holder.friendsList1.setWidth(50);
					holder.friendList2.setWidth(300);
				}
				else
				{
					holder.friendsList1.setWidth(85);
					holder.friendList2.setWidth(400);
				}

			}
			catch(Exception e){e.printStackTrace();}

			try
			{
				// Left alignment is set before the null check, so a missing view throws into the catch.
				holder.friendsList1.setGravity(Gravity.LEFT);
				if(holder.friendsList1  != null )
					holder.friendsList1.setText(""+main_list.get(position).toString());
			}
			catch(Exception e){e.printStackTrace();}

			try
			{
				holder.friendList2.setGravity(Gravity.LEFT);		
				if(holder.friendList2  != null )
					holder.friendList2.setText(""+mainlist1.get(position).toString());
			}
			catch(Exception e){e.printStackTrace();}

			return convertView;
		}
		/**
		 * Maps a fast-scroll section to its first row through alphaIndexer; getSectionForPosition
		 * below returns 0 for every position.
		 */
		public int getPositionForSection(int section) {
			String letter = sections[section];
			return alphaIndexer.get(letter);
		}
		@Override
		public int getSectionForPosition(int arg0) {
			return 0;
		}
		@Override
		public Object[] getSections() {
			return sections;
		}

	}

	/**
	 * ArrayAdapter version of the same section index, built from nameAuthors exactly as in
	 * EfficientAdapterForContacts, printing s for each letter entry.
	 */
	class MyIndexerAdapter<T> extends ArrayAdapter<T> implements SectionIndexer
	{
		ArrayList<String> myElements;
		HashMap<String, Integer> alphaIndexer;
		String[] sections;

		public MyIndexerAdapter(Context context, int textViewResourceId, List<T> objects) 
		{
			super(context, textViewResourceId, objects);
			myElements = (ArrayList) objects;
			alphaIndexer = new HashMap<String, Integer>();
			for(int i = (nameAuthors.size() - 1); i >= 0; i--)
			{
				String element = nameAuthors.get(i);	
				String s = "QWERTZUIOPASDFGHJKLYXCVBNM";
				if(s.contains(element.substring(0, 1)))
				{
					System.out.println(""+s);
					alphaIndexer.put(element.substring(0, 1), i);
				}else
				{
					alphaIndexer.put("#", i);
				}
			}
			Set<String> keys = alphaIndexer.keySet();
			Iterator<String> it = keys.iterator();
			ArrayList<String> keyList = new ArrayList<String>();
			while(it.hasNext())
			{
				String key = it.next();
				keyList.add(key);	
			}
			Collections.sort(keyList);
			sections  = new String [keyList.size()];
			keyList.toArray(sections);
		}

		public int getPositionForSection(int section) {
			String letter = sections[section];
			return alphaIndexer.get(letter);
		}
		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}
		@Override
		public Object[] getSections() {
			return sections;
		}
	}

	private class StartingScreen extends AsyncTask<Object, String, Object>
	{			
		public StartingScreen(){}
		
		public void onPreExecute() 
		{
			
		}

		/**
		 * Starts another thread that only posts fillList to h, so the list is still filled on the
		 * UI thread.
		 */
		protected Object doInBackground(Object... arg0) 
		{
			try 
			{
				Thread t = new Thread(null, postFillList, "");					
				t.start();
			}
			catch(Exception e){e.printStackTrace();}
			return null;
		}
		
		public void onPostExecute(Integer countImport) 
		{

		}

		public void onCancelled() {

		}
	}

	/**
	 * Requests a garbage collection and tells the user memory is low.
	 */
	public void onLowMemory() 
	{
		super.onLowMemory();
		System.gc();
		Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ",Toast.LENGTH_SHORT).show(); 
	}
}
