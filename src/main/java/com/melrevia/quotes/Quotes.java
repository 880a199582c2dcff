/*
 * Shows a splash image for one second, then prepares the quotes database and hands over to the
 * Author screen. A delayed message to splashHandler drives this: its handler calls createDatabase,
 * which opens the database through DbManager and then copies the bundled raw resource onto the
 * database path when the file there is smaller. A chain of runnables creates an AdWhirlManager:
 * one posts another to the static Admobhandler, and the posted one builds the manager into a
 * static field. The two listener classes implement ad callbacks that all do nothing.
 */
package com.melrevia.quotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.adwhirl.AdWhirlManager;
import com.db.DbManager;
import com.millennialmedia.android.MMAdView;
import com.qwapi.adclient.android.data.Ad;
import com.qwapi.adclient.android.requestparams.AdRequestParams;
import com.qwapi.adclient.android.view.AdEventsListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Quotes extends Activity {

	/**
	 * The only message code splashHandler acts on; any other value goes straight to the base
	 * handleMessage.
	 */
	private static final int STOPSPLASH = 0;
	private static final long SPLASHTIME = 1000;
	public static InputStream ins1_Service = null;
	static AdWhirlManager adWhirlManager = null;
    public static Handler Admobhandler = null;
	private ImageView splash = null;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try
		{
			super.onCreate(savedInstanceState);

			setContentView(R.layout.quotes);

			splash=(ImageView)findViewById(R.id.splashscreen);
	
	
			Message msg = new Message();
			msg.what = STOPSPLASH;
			// The message is delivered about 1000 ms later on the thread that created
			// splashHandler, the main thread that builds the activity.
			splashHandler.sendMessageDelayed(msg, SPLASHTIME);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Built as a field initializer on the main thread, so handleMessage runs there and can start
	 * activities and call finish.
	 */
	private Handler splashHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try
			{
				switch (msg.what) 
				{
				case STOPSPLASH: 
					// The database is prepared before Author starts, so the next screen finds the
					// copied file in place.
					createDatabase();
					Intent intent = new Intent();
					intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
					intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.Author");
					startActivity(intent);
					// Finishing the splash screen keeps it off the back stack, so pressing back
					// from Author does not return here.
					finish();
					break;
				}
				super.handleMessage(msg);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	};

	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; returns
	 * false if the service, the array or every entry is not connected.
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
	/**
	 * The stream is kept in the static ins1_Service only while the copy runs, and the finally
	 * block closes and clears it. Example: for a 200000-byte resource and no file yet,
	 * File.length() gives 0, so the bytes are written; an existing 200000-byte file is left alone.
	 */
	private void copyDataFromRAwToDisk() {
		try
		{		
			ins1_Service = getResources().openRawResource(R.raw.quotes_2);
			byte[] bytesdata = null;

			try
			{
				// available() is taken as the full resource size, and the buffer is read until full.
				int size = ins1_Service.available();
				bytesdata = new byte[size];
				// readFully blocks until the array is full, so a short read cannot leave part of
				// the buffer unset.
				new DataInputStream(ins1_Service).readFully(bytesdata);
				File f=getDatabasePath("quotes_2.db");
				// Only overwrite the database file while it is smaller than the bundled one
				if(f.length()<size)
				{
					FileOutputStream fout = new FileOutputStream(f);
					try
					{
						fout.write(bytesdata);
						fout.flush();
					}
					finally
					{
						fout.close();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			} 
			finally 
			{
				// This finally belongs to the inner try, which starts only after openRawResource
				// succeeded, so the stream is never null here.
				ins1_Service.close();
				ins1_Service = null;
				bytesdata = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public String TAG="Quotes";


	/**
	 * Open runs before the copy, so the size check sees whatever file open left at that path. The
	 * whole resource is buffered in memory, and the copy method catches only Exception, so an
	 * OutOfMemoryError from that buffer reaches the catch here.
	 */
	private void createDatabase()
	{
		try
		{	
			DbManager LS= new DbManager(this);
			LS.open("quotes_2.db");
			copyDataFromRAwToDisk();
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
	private class StartingScreen extends AsyncTask {
		public void onPreExecute() {

		}
		@Override
		protected Object doInBackground(Object... params) {
			try
			{
				// doInBackground only starts another thread and returns null at once, without
				// waiting for the ad setup.
				Thread thread = new Thread (null, doBackgroundThreadProcessingUIRefresh, "");
				thread.start(); 
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return null;
		}

		public void onPostExecute(Integer countImport) {

		}

		@Override
		public void onCancelled() {

		}

	}
	public void creatingAdWhirlManagerObject()
	{
		try
		{
			adWhirlManager=null;
			// Each call replaces the static manager, so only the most recent instance stays
			// referenced.
			adWhirlManager = new AdWhirlManager(this, "YOUR_ADWHIRL_SDK_KEY");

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
			// The creation step runs on the thread that owns Admobhandler. A null handler throws a
			// NullPointerException, which is caught and printed, and no manager is created.
			Admobhandler.post(admobRefresh);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public Runnable admobRefresh = new Runnable() {
		public void run() {
			try{
				creatingAdWhirlManagerObject();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}; 
	/**
	 * Every ad event callback here is empty, so requests, failures and clicks cause no action.
	 */
	class QUA  implements AdEventsListener
	{
		public void onAdClick(Context arg0, Ad arg1) {

		}

		public void onAdRequest(Context arg0, AdRequestParams arg1) {

		}

		public void onAdRequestFailed(Context arg0, AdRequestParams arg1,com.qwapi.adclient.android.data.Status arg2) {
		}

		public void onAdRequestSuccessful(Context arg0,AdRequestParams arg1, Ad arg2) {

		}

		public void onDisplayAd(Context arg0, Ad arg1) {

		}
	}
	/**
	 * Every callback is empty; ad results are ignored.
	 */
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

}
