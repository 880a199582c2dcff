/*
 * Lists every quote by one author, chosen by the "AuthorId" intent extra, and opens the selected
 * quote on the SingleQuoteByAuthor screen. onCreate wraps an inflated layout, picked by screen
 * height, in a LinearLayout built in code. When a network is connected, a background thread posts
 * admobRefresh to Admobhandler, which builds the ad views and puts the AdWhirl layout into the
 * R.id.top container. The database rows are split into parallel text and id lists that the adapter
 * and click handler index by the same position. Many fields are static, so their values stay after
 * this screen closes until the next visit overwrites them.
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
import android.widget.Filter;
import android.widget.Filterable;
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

public class QuotesByAuthor extends Activity implements Filterable {

	MMAdView adview;
	AdView ad=null;
	MMA mmaListener=null;	
	QUA quattroListener=null;
	QWAdView qadview;
	AdWhirlLayout adWhirlLayout=null;
	static AdWhirlManager adWhirlManager = null;
	static final String MYAPID = "YOUR_MILLENNIAL_APID";
	String AuthId;
	String smallQuotes;
	private ListView lv1=null;
	public static ArrayList main_list=null;
	public static ArrayList list;
	public static int l1;
    public static ListView listView=null;
    public static String authorID;
    public static Handler Admobhandler = null;
    public static String quoteID;
    public static ArrayList Quotes = new ArrayList();
    static int lastQuotePosition;
    TextView AuthorName=null;
    TextView AuthorName1=null;
	public static String AuthID;
	public static String QuoteID;
	ArrayList QuoteIdsList=new ArrayList();
	public static String Authid=null;
    static int pos;
    View convertView;
    LinearLayout layout;
    LinearLayout outerMailLayout;
    LinearLayout quotesLayout;
    LinearLayout adWhirlLayoutUI=null;

    /**
     * Returns the default display height in pixels. onCreate compares it to fixed values to choose
     * the layout and the list height.
     */
    protected int getting_screen_hight()
    {
    	   	
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	  }

   /** Called when the activity is first created. */
   @Override
  public void onCreate(Bundle savedInstanceState) {
	 try
	 {
	   try
		{
		super.onCreate(savedInstanceState); 
		
		outerMailLayout = new LinearLayout(this);
		outerMailLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Created on the UI thread before the ad thread starts, so admobRefresh, posted from that
		// thread, runs on the UI thread where the ad container can be changed.
		Admobhandler=new Handler();	
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Only exact matches count: 480 selects quotesbyauthor1, 1024 selects quotesbyauthor2, and
		// any other height, such as 800, gets quotesbyauthor.
		if(getting_screen_hight()==480)
		  {
			convertView = mInflater.inflate(R.layout.quotesbyauthor1, null);
		  }
		else if(getting_screen_hight()==1024)
		  {
			convertView = mInflater.inflate(R.layout.quotesbyauthor2, null);
		  }
		else
		{
			convertView = mInflater.inflate(R.layout.quotesbyauthor, null);
		}
		
		adWhirlLayoutUI=(LinearLayout)convertView.findViewById(R.id.top);
		adWhirlLayoutUI.setOrientation(LinearLayout.HORIZONTAL);
		
		quotesLayout=new LinearLayout(this);
		quotesLayout.setOrientation(LinearLayout.VERTICAL);
		
		quotesLayout.addView(convertView);
		outerMailLayout.addView(quotesLayout);
				 
		// Ads are requested only when some network is connected; otherwise the ad container stays
		// empty.
		if(isNetworkAvailable())
		{
			try
			{
				Thread thread = new Thread (null, doBackgroundThreadProcessingUIRefresh, "");
				thread.start(); 
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		// The findViewById calls below look in the activity's content, so the layout must be set
		// first.
		setContentView(outerMailLayout);
		
		Author.trimCache(this);
		
		AuthId = (String)this.getIntent().getSerializableExtra("AuthorId");

		// Element 1 of the row returned for this id is used as the author's name.
		String Authorname = DbManager.getAuthorWithID(AuthId).get(1).toString();
			
		AuthorName = (TextView) this.findViewById(R.id.quotesby);
		AuthorName.setText("Quotes by:");
		
		AuthorName1 = (TextView) this.findViewById(R.id.quotes);
    	// Names of 21 characters or more are cut to their first 18 plus "...". Example: a
    	// 25-character name shows as 21 characters, while a 20-character name is shown whole.
    	if(Authorname.length()>=21)
    	{
    		AuthorName1.setText(Authorname.substring(0, 18)+"...");
    	}
    	else
    	{
    		AuthorName1.setText(Authorname);
    	
    	}
		lv1=(ListView)this.findViewById(R.id.authorList);
		LinearLayout.LayoutParams l= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Fixed list heights: 480 gives 370, 854 gives 677, 800 gives 623 and 320 gives 230. Any
		// other height keeps WRAP_CONTENT.
		if(getting_screen_hight()==480)
		  {
			l.height=getting_screen_hight()-110;
		  }
		else if((getting_screen_hight()==854)||(getting_screen_hight()==800))
		{
			l.height=getting_screen_hight()-177;	
		}
		else if(getting_screen_hight()==320)
		{
		l.height=getting_screen_hight()-90;
		}
		   lv1.setLayoutParams(l);
		
		back = (Button) this.findViewById(R.id.backarrow);
		

	  }
	  catch (Exception e) 
	  {
  	  }
	  
	  // Reached even when the block above threw, because that block's catch is empty. In that case
	  // AuthId may still be null.
	  try
	  {
	   list = DbManager.getAllQuotesFromAuthorWithID(AuthId);
	   main_list=new ArrayList();
	   Quotes=new ArrayList();
		authorID = Author.fetchAuthor.get(0).toString();
		quoteID	= Author.loadQuotes.get(0).toString();
	   
	   // Each entry is stored as "<quoteId>#<quoteText>"
	   for (int i = 0; i < list.size(); i++)
	   {
		  
		   // Example: "12#Be kind" gives id "12" and text "Be kind". Text after a second '#' is
		   // dropped. A row with no '#' throws ArrayIndexOutOfBoundsException, which ends the loop
		   // and skips the adapter setup below.
		   String temp[]=((String)list.get(i)).split("#");
		   main_list.add(temp[1]);
		   QuoteIdsList.add(temp[0]);
		   // Quotes is static, so it is made anew above on every visit to this screen.
		   Quotes.add(temp[1]);
	  	  
	   }
	   l1=list.size();
	   listView = (ListView)this.findViewById(R.id.authorList);
	   
	   // The adapter reads the static main_list. That list and QuoteIdsList are filled in the same
	   // loop, so one position gives a matching text and id.
	   listView.setAdapter(new EfficientAdapterForContacts(this));
	   listView.setFadingEdgeLength(0);
	   listView.setTextFilterEnabled(true);
	   listView.setDividerHeight(1);
	   listView.setScrollContainer(true);
 
	  }	
      catch(Exception e)
      {
    	  e.printStackTrace();
      }	
      try
      {
	  // If listView is still null because the block above failed, this throws and the catch at the
	  // end skips the click and back handlers.
	  listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
  	  {
		 public void onItemClick(AdapterView<?> arg0 , View arg1, int arg2, long arg3)
	     { 
			try
			{
				resetAllAdwhirlObjects();
				Intent intent = new Intent();
				intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
				pos=arg2;
				arg0.getAdapter().getItem(pos);
	    		
	    		AuthID=AuthId;
	    		QuoteID=quoteID;

				// The extras sent are the author id, the text at the tapped position, and the id
				// from QuoteIdsList at that same position.
				intent.putExtra("AuthorId", AuthID); 
				intent.putExtra("QuoteText", (String) main_list.get(arg2)); 
				intent.putExtra("QuoteID", (String) QuoteIdsList.get(arg2));
				intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.SingleQuoteByAuthor");
				startActivity(intent);
								
			}
			catch (Exception e) 
			{
			}
	     }
  	  });
      listView.setSelected(true);
      
      back = (Button) this.findViewById(R.id.backarrow);
	  back.setBackgroundResource(R.drawable.custombackarrow);
	  back.setOnClickListener(new View.OnClickListener() 
	  {		
			public void onClick(View argg0) 
			{
				try
				{
					// Clears the ad references and the static list and view fields. Then a
					// separate thread finishes the activity after a delay. With Admobhandler null,
					// a later ad post fails in doBackgroundThreadProcessingUIRefreshMethod and is
					// caught.
					resetAllAdwhirlObjects();
					list=null;
					listView=null;
					adWhirlLayoutUI=null;
					quotesLayout=null;
					outerMailLayout=null;
					layout=null;
                    Admobhandler = null;
					Thread thread = new Thread (null, runnPost2, "");
					thread.start(); 
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});
      }	
      catch (Exception e) 
	  {
    	  e.printStackTrace();
	  }
	 }
	 catch (OutOfMemoryError e)
	 {
		 e.printStackTrace();
	 }
   }
   
   @Override
   public void onLowMemory() {
	   super.onLowMemory();
	   Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ", Toast.LENGTH_SHORT).show();
   }

   /**
    * Returns null, so anything asking this activity for a filter gets none.
    */
   public Filter getFilter() {
	   return null;
   }
   
   private Handler handler = new Handler();
   private Button back = null;
   /**
    * Sleeps 2000 ms on its own thread, then calls finish. An interrupt skips finish and only
    * prints the trace.
    */
   private Runnable runnPost2 = new Runnable() {
 	  public void run() {
 			try {
 				Thread.sleep(2000);
 				finish();
 			} catch (InterruptedException e) {
 				e.printStackTrace();
 			}
 		}
 	};
	/**
	 * Same check as the splash screen: true once any reported network is CONNECTED, otherwise
	 * false.
	 */
	public boolean isNetworkAvailable() { 
		ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE); 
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
   class QUA  implements AdEventsListener
	{
		public void onAdClick(Context arg0, Ad arg1) {
				
			}

		public void onAdRequest(Context arg0, AdRequestParams arg1) {
				
			}

		public void onAdRequestFailed(Context arg0, AdRequestParams arg1,Status arg2) {
			}

		public void onAdRequestSuccessful(Context arg0,AdRequestParams arg1, Ad arg2) {
				
			}

		public void onDisplayAd(Context arg0, Ad arg1) {
				
			}
		}
	class MMA implements MMAdView.MMAdListener 
	{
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
	 * Rows are built from the static main_list, and getItem returns the position itself, not the
	 * quote.
	 */
	class EfficientAdapterForContacts extends BaseAdapter 
	{
	    private LayoutInflater mInflater;
	    
	    public EfficientAdapterForContacts(Context context) 
	    {
	    	mInflater = LayoutInflater.from(context);
	    }

	    public int getCount() 
	    {
	      try
	      {
	    	  // A null main_list throws here and the count becomes 0, so the list shows no rows.
	    	  return main_list.size();
	      }
	    	catch(Exception ex)
	    	{
	    		return 0;
	    	}
	    }
	
		public Object getItem(int position) {
	      return position;
	    }
	
	    public long getItemId(int position) 
	    {
	      return position;
	    }
	
	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
	      ViewHolder holder = null;
	      // The recycled view passed in is replaced by a fresh inflation on every call, so each
	      // row gets a new view.
	      convertView = mInflater.inflate(R.layout.quotescustomlist, null);
	      try
	      {
		      holder = new ViewHolder();
		      holder.friendsList1=null;
		      holder.friendsList1 = (TextView) convertView.findViewById(R.id.quotes);
			  holder.friendsList1.setTextColor(Color.BLACK);
			  holder.friendsList1.setTextSize(18);
			  holder.friendsList1.setWidth(600);
			  
	      }
	      catch (Exception e) 
		 {
	    	  e.printStackTrace();
		 }
	      convertView.setTag(holder);
	      try
	      {
	         holder.friendsList1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	         if(holder.friendsList1!=null)
	         {
	        	 // Surrounding spaces are trimmed from the stored text before it is shown.
	        	 holder.friendsList1.setText(main_list.get(position).toString().trim());
	    	     System.out.println("In adapter"+position);
	         }
	      }
	      catch (Exception e) 
		  {
	    	  e.printStackTrace();
	      }
	      return convertView;
	    }
	
	    class ViewHolder 
	    {
	      TextView friendsList1;
	    }
	}

   /**
    * Run on the thread started in onCreate; it only hands the ad work to the UI thread through
    * Admobhandler.
    */
   public Runnable doBackgroundThreadProcessingUIRefresh = new Runnable() {
		public void run() {
			try{
				doBackgroundThreadProcessingUIRefreshMethod();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	};
	public void creatingAdWhirlManagerObject()
{
	try
	{
		adWhirlManager=null;
		// Replaces the static AdWhirlManager. An OutOfMemoryError during construction is caught
		// separately from other exceptions.
		adWhirlManager = new AdWhirlManager(this, "YOUR_ADWHIRL_SDK_KEY");
	}
	catch(OutOfMemoryError ex)
	{	
		ex.printStackTrace();
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
	}
}

	public void doBackgroundThreadProcessingUIRefreshMethod() 
	{
		try
		{
			Admobhandler.post(admobRefresh);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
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
			ad=null;
			ad = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			AdRequest request = new AdRequest();
			// Builds a standard banner and starts loading it with an empty request.
			ad.loadAd(request);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * A gender of "m" maps to "male", any other non-null value maps to "female", and null adds no
	 * gender. admobRefresh passes "" for every argument, so it sends "female" and an empty zip.
	 * Hashtable rejects null values, so a null zipCode throws at the put below and is caught.
	 */
	private void creatingMillenialObject(String zipCode, String Age, String gender, String country)
	{
		try
		{
			Hashtable<String, String> mapData = new Hashtable<String, String>();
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
			mmaListener = new MMA();
			adview=null;
			adview = new MMAdView(this, "YOUR_MILLENNIAL_APID", "MMBannerAdTop", 60, false, mapData);
			adview.setListener(mmaListener);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void creatingQuadraObjects(String zipCode, String Age, String gender, String country)
	{
		try
		{
			quattroListener = new QUA();
			qadview=null;
			qadview = new QWAdView(this, "Quattro_Wireless_Demo", "YOUR_QUATTRO_PUBLISHER_ID", MediaType.banner,
					Placement.top, DisplayMode.autoRotate, 30, AnimationType.slide, quattroListener, true);
			// The same gender rule as the Millennial setup. The zip code is set only when it is
			// non-empty.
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
			if(zipCode!=null && zipCode.length()>0)
			{
				qadview.setZipCode(zipCode);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void creatingAdWhirlObject()
	{
		try
		{
			// A layout is built only when none is held. resetAllAdwhirlObjects clears it, so the
			// next refresh after that builds a new one.
			if(adWhirlLayout==null)
			{
				adWhirlLayout = new AdWhirlLayout(this, "YOUR_ADWHIRL_SDK_KEY");
			}
		}
		catch(OutOfMemoryError ex)
		{
			ex.printStackTrace();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Only drops the references. Views already added to the ad container stay until they are
	 * removed.
	 */
	public void resetAllAdwhirlObjects()
	{
		try
		{
			adWhirlLayout=null;
			adview=null;
			mmaListener=null;
			qadview=null;
			quattroListener=null;
			ad=null;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
 
	/**
	 * Runs on the UI thread through Admobhandler. Only OutOfMemoryError is caught, so any other
	 * exception from these steps is not handled here.
	 */
	public Runnable admobRefresh = new Runnable() {
		public void run() {
			try{
				creatingAdWhirlObject();
				creatingAdMobObjects();
				creatingMillenialObject("", "", "", "");
				// Removing first keeps the same layout from being added twice, because adding a
				// view that already has a parent throws an IllegalStateException.
				adWhirlLayoutUI.removeView(adWhirlLayout);
				adWhirlLayoutUI.addView(adWhirlLayout);
			}
			catch(OutOfMemoryError ex)
			{
				ex.printStackTrace();
			}
		}
	}; 

}
