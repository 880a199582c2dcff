/*
 * Presents a menu of actions for one quote whose ids arrive as the "QuoteId" and "AuthorId" intent
 * extras, using one of three layouts chosen by exact screen height. The copy, share and email
 * handlers fetch the quote row and its author row from DbManager on every click: the quote's text
 * is at index 1 and its author id at index 3, and the author's name is at index 1. The add and
 * remove favorites buttons take turns on screen, each hiding itself, showing the other and
 * updating DbManager. Share, email and more-by-author call finish() whenever they open another
 * screen.
 */
package com.melrevia.quotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.Beans.Constants;
import com.db.DbManager;

import java.util.ArrayList;

public class MoreOptionsBySearchResults extends Activity{
	private Button clipboard=null,facebook=null,email=null,addtofavorites=null,showfavorites=null,search=null,browse=null,more=null,cancel=null;
	private Button toggletoadd=null,toggletodelete=null;
	private ArrayList allquotes=null;
	/**
	 * Static, so these ids keep the values of the most recently created instance and outlive it
	 * after finish().
	 */
	public static String QuoteId,Authid,Author,AuthId;
	String Quote;
	private ArrayList Quotes,IDs;
	private ArrayList listQuotes;
	public static String strfacebook,author,quoteID,authorID;
	boolean addToFavorites,deleteFromFavorites,flag;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// This inner try lets the other buttons still be wired if the intent or favorites step
			// throws; the handlers further down rely on the two favorites buttons found here.
			try {
				// pick the layout variant that matches the screen height
				if(getting_screen_hight()==854||getting_screen_hight()==800){
					 setContentView(R.layout.limitedmoreoptions1);
					 LayoutInflater factory = LayoutInflater.from(this);
					 final View custom = factory.inflate(R.layout.limitedmoreoptions1, null);
					 }else if(getting_screen_hight()==1024){
						 setContentView(R.layout.limitedmoreoptions2);
						 LayoutInflater factory = LayoutInflater.from(this);
						 final View custom = factory.inflate(R.layout.limitedmoreoptions2, null);
					 }else {
						 setContentView(R.layout.limitedmoreoptions);
						 LayoutInflater factory = LayoutInflater.from(this);
						 final View custom = factory.inflate(R.layout.limitedmoreoptions, null);
					 }
				AuthId=(String) this.getIntent().getSerializableExtra("AuthorId");
				QuoteId=(String) this.getIntent().getSerializableExtra("QuoteId");
				Quotes=new ArrayList();
				IDs=new ArrayList();
				addtofavorites = (Button) findViewById(R.id.btnaddtofavorites);
				toggletodelete = (Button) findViewById(R.id.btndeltofavorites);
				// Prefixing "" turns a null id into the text "null" rather than passing null; a
				// missing extra gives getSerializableExtra a null result.
				if(DbManager.checkIfQuoteIsInFavorites(""+QuoteId)){
					addtofavorites.setVisibility(View.GONE);
					toggletodelete.setVisibility(View.VISIBLE);
				}else{
					toggletodelete.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
			clipboard = (Button) findViewById(R.id.btncopytoclipboard);
			clipboard.setBackgroundResource(R.drawable.customclipboard);
			clipboard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// For the text "Know thyself" by "Socrates", the clipboard receives "Know
						// thyself" and " by Socrates" on two lines; any failed lookup is swallowed
						// and no toast appears.
						Quote=""+DbManager.getQuoteWithID(QuoteId).get(1);
						Authid=""+DbManager.getQuoteWithID(QuoteId).get(3);
						Author=""+DbManager.getAuthorWithID(Authid).get(1);
						ClipboardManager myClip = (ClipboardManager) getSystemService("clipboard");
				        myClip.setText(Quote+"\n by "+Author);
				        Toast.makeText(MoreOptionsBySearchResults.this,"The quote was copied to your clipboard. You can now paste it anywhere you want.",Toast.LENGTH_LONG).show();
					} catch (Exception e) {
					}
				}
			});
			
			
			facebook = (Button) findViewById(R.id.btnsharefacebook);
			facebook.setBackgroundResource(R.drawable.customfacebook);
			facebook.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// With no connected network, only a short toast is shown and this screen
						// stays open.
						if(isNetworkAvailable()){
							Quote=""+DbManager.getQuoteWithID(QuoteId).get(1);
							Authid=""+DbManager.getQuoteWithID(QuoteId).get(3);
							Author=""+DbManager.getAuthorWithID(Authid).get(1);
							strfacebook=Quote;author=Author;
							// The text reaches the FacebookRocket activity through the static
							// Constants.Quote rather than an intent extra; the example above
							// becomes "Know thyself (by Socrates)" wrapped in double quotes.
							Constants.Quote = "\""+strfacebook+" (by "+author+")\"";
							Intent intent = new Intent();
							intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
							intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.FacebookRocket");
							startActivity(intent);
							finish();
						}else{
							Toast.makeText(getApplicationContext(), "                No Internet connection\nSharing a quote is only possible if you have an internet connection.",Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			
			email = (Button) findViewById(R.id.btnshareemail);
			email.setBackgroundResource(R.drawable.customemail);
			email.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						if(isNetworkAvailable()){
							ClipboardManager myClip = (ClipboardManager) getSystemService("clipboard");
							 Quote=""+DbManager.getQuoteWithID(QuoteId).get(1);
							 Authid=""+DbManager.getQuoteWithID(QuoteId).get(3);
							 Author=""+DbManager.getAuthorWithID(Authid).get(1);
					        // A plain-text ACTION_SEND shown through a chooser lets the user pick
					        // any app that accepts it; each recipient array holds one empty
					        // string, and the body carries only the quote text.
					        Intent emailIntent = new Intent(Intent.ACTION_SEND);
					        emailIntent.setType("text/plain"); 
					        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
					        emailIntent.putExtra(android.content.Intent.EXTRA_CC, new String[]{""});
					        emailIntent.putExtra(android.content.Intent.EXTRA_BCC, new String[]{ ""});
					        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "A Quote by: "+Author);
					        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Quote);
					        startActivity(Intent.createChooser(emailIntent, ""));
						finish();
						}else{
							Toast.makeText(getApplicationContext(), "                No Internet connection\nSharing a quote is only possible if you have an internet connection.",Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			// If the inner block threw before finding this button, this call throws too, and the
			// outer catch skips all remaining setup.
			addtofavorites.setBackgroundResource(R.drawable.customaddtofavorites);
			addtofavorites.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// The views are swapped before the database write, so the buttons flip
						// even when the write throws, since the exception is only printed.
						addtofavorites.setVisibility(View.GONE);
						toggletodelete.setVisibility(View.VISIBLE);
						DbManager.addToFavoritesQuoteWithID(""+QuoteId);
					} catch (Exception e) {
					e.printStackTrace();
					}
				}
			});
			toggletodelete = (Button) findViewById(R.id.btndeltofavorites);
			toggletodelete.setBackgroundResource(R.drawable.customdeletefromfavorites);
			toggletodelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						toggletodelete.setVisibility(View.GONE);
						addtofavorites.setVisibility(View.VISIBLE);
						DbManager.removeFromFavoritesQuoteWithID(""+QuoteId);
					} catch (Exception e) {
					e.printStackTrace();
					}
				}
			});
			more = (Button) findViewById(R.id.btnmorebythisauthor);
			more.setBackgroundResource(R.drawable.custommorebyauthor);
			more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// A list of 0 or 1 quotes only shows the toast; with 2 or more, both
							// ids are passed on as "AuthorId1" and "Quoteid".
							allquotes= DbManager.getAllQuotesFromAuthorWithID(AuthId);
							if(allquotes.size()<=1){
								Toast.makeText(getApplicationContext(), "No more quotes by this author ",Toast.LENGTH_LONG).show();
							}else{
								Intent intent = new Intent();
								intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
								intent.putExtra("AuthorId1", AuthId);
								intent.putExtra("Quoteid",QuoteId);
								intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MoreBythisAuthorSearch");
								startActivity(intent);
								finish();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			
			cancel = (Button) findViewById(R.id.btncancel);
			cancel.setBackgroundResource(R.drawable.customcancel);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Unlike share and more, this does not call finish(), so the menu stays
						// beneath SingleQuotInSearchResult, which is started without extras.
						Intent intent = new Intent();
						intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
						
						intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.SingleQuotInSearchResult");
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			}catch(OutOfMemoryError e){
				e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the display height in pixels.
	 */
	protected int getting_screen_hight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
	}
	/**
	 * Returns true at the first CONNECTED entry from getAllNetworkInfo; a null manager, a null or
	 * empty array, or no connected entry gives false.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(connectivityManager!=null){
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
