/*
 * Shows an options screen for the quote currently held in Author's static lists: index 0 of
 * loadQuotes is used as the quote's database id and index 1 as its text, and fetchAuthor holds the
 * author's id at 0 and name at 1. onCreate picks a layout by screen height, looks up the buttons
 * through init and attaches one handler per button. The handlers copy the quote, share it to
 * Facebook or email, toggle its favorite state through DbManager, or open favorites, search,
 * browse, more by this author, or Author. Sharing needs a connected network, checked by
 * isNetworkAvailable. onPause drops the button references and onResume restores them through init.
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

public class MoreOptions extends Activity{

	
	
	private Button clipboard=null;
	private Button facebook=null;
	private Button email=null;
	private Button addtofavorites=null;
	private Button showfavorites=null;
	private Button search=null;
	private Button browse=null;
	private Button more=null;
	private Button cancel=null;
	private Button toggletoadd=null;
	private Button toggletodelete=null;
	/**
	 * Filled by the Facebook handler right before Constants.Quote is built from them.
	 */
	public static String author,strfacebook,author1;
	/**
	 * Set by the show-favorites handler to the full favorites list from DbManager; its emptiness
	 * decides whether ShowFavorites opens.
	 */
	public static ArrayList showFavorites;
	LayoutInflater inflater;
	View headerView;
	/**
	 * Set by the more-by-author handler to every quote of the current author; being static, it
	 * stays reachable after this activity finishes.
	 */
	public static ArrayList allquotes = null;

	/**
	 * Looks up buttons in the current content view, so it must run after setContentView; all
	 * eleven fields are cleared first, but only ten are looked up again, and toggletoadd stays
	 * null.
	 */
	private void init(){
		
		clipboard=null;
		facebook=null;
		email=null;
		addtofavorites=null;
		showfavorites=null;
		search=null;
		browse=null;
		more=null;
		cancel=null;
		toggletoadd=null;
		toggletodelete=null;
		
		clipboard=(Button) findViewById(R.id.btncopytoclipboard);
		
		addtofavorites=(Button) findViewById(R.id.btnaddtofavorites);
		
		toggletodelete=(Button) findViewById(R.id.btndeltofavorites);
		
		facebook=(Button) findViewById(R.id.btnsharefacebook);
		
		email=(Button) findViewById(R.id.btnshareemail);
		
		more=(Button) findViewById(R.id.btnmorebythisauthor);
		
		showfavorites=(Button) findViewById(R.id.btnshowfavorites);
		
		browse=(Button) findViewById(R.id.btnbrowsebyauthor);
		
		search=(Button) findViewById(R.id.btnkeywordsearch);
		
		cancel=(Button) findViewById(R.id.btncancel);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		try{
			super.onCreate(savedInstanceState);
			
			
			 // Only a display exactly 480 pixels tall gets moreoptions1; any other height, such as
			 // 800, gets moreoptions.
			 if(getting_screen_hight() == 480){
			   	setContentView(R.layout.moreoptions1);
			   }
			   
			else{
				setContentView(R.layout.moreoptions);
			}

			// The buttons exist only after the layout is set, so init comes last in this block.
			init();
			
		}catch(Exception e){e.printStackTrace();}
		
		try {
			
			//start check quote inside favorites
				try {
					// DbManager keys favorites by the quote id at index 0; a favorite shows only
					// the delete button, otherwise the delete button is hidden and the add button
					// keeps its layout visibility.
					if(DbManager.checkIfQuoteIsInFavorites("" + Author.loadQuotes.get(0))){
						addtofavorites.setVisibility(View.GONE);
						toggletodelete.setVisibility(View.VISIBLE);
						
					}else{
						toggletodelete.setVisibility(View.GONE);			
					}
				} catch (Exception e) {
				}
			//end check quote inside favorites

			 try{
			 
			clipboard.setBackgroundResource(R.drawable.customclipboard);
			clipboard.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						try {
							// Uses the android.text ClipboardManager; the copied text is the quote
							// at index 1, a newline, and "by" plus the author name at index 1.
							ClipboardManager ClipMan=(ClipboardManager) getSystemService("clipboard"); 
					        ClipMan.setText(""+ Author.loadQuotes.get(1)+"\n by "+Author.fetchAuthor.get(1));
					        Toast.makeText(MoreOptions.this, "The quote was copied to your clipboard. You can now paste it anywhere you want.", Toast.LENGTH_LONG).show();
						 }
						catch(Exception e){}
					}
				});
			}catch(Exception e){
				
				e.printStackTrace();
			}
			
			
							
			facebook.setBackgroundResource(R.drawable.customfacebook);
			facebook.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					
					try{
						// When offline, the handler only shows a toast and stays on this screen.
						if(isNetworkAvailable()){
						strfacebook = ""+Author.loadQuotes.get(1);
						author = ""+Author.fetchAuthor.get(1);
						// The share text goes through the static Constants.Quote before
						// FacebookRocket starts; for quote Be kind by author A it holds Be kind
						// (by A) wrapped in double quotes.
						Constants.Quote = "\""+strfacebook+ " (by "+ author+  ")\"";
						
						Intent i1=new Intent();
						i1.addCategory(Intent.ACTION_PICK_ACTIVITY);
						i1.setClassName("com.melrevia.quotes", "com.melrevia.quotes.FacebookRocket");
						startActivity(i1);
						// finish closes this screen, so Back from the share screen does not return
						// here.
						finish();
						}else{
							Toast.makeText(getApplicationContext(), "                No Internet connection\nSharing a quote is only possible if you have an internet connection.", Toast.LENGTH_SHORT).show();
						}
					}
					catch(Exception e){}
				}
			});

		try{

			email.setBackgroundResource(R.drawable.customemail);
			email.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					try {
						if(isNetworkAvailable()){	
						ClipboardManager clipmgr;
						clipmgr = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
						// Recipient, CC and BCC each get an array holding one empty string, which
						// leaves the addresses to the user; the subject names the author and the
						// body carries only the quote text.
						Intent emailIntent = new Intent(Intent.ACTION_SEND);
						emailIntent.setType("text/plain");
						emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
						emailIntent.putExtra(Intent.EXTRA_CC, new String[]{""});
						emailIntent.putExtra(Intent.EXTRA_BCC, new String[]{""});
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, "A quote by: "+Author.fetchAuthor.get(1));
						emailIntent.putExtra(Intent.EXTRA_TEXT, ""+Author.loadQuotes.get(1));
						// createChooser makes the user pick the mail or sharing app on each send.
						startActivity(Intent.createChooser(emailIntent, ""));
						finish();
						}else{
							Toast.makeText(getApplicationContext(), "                No Internet connection\nSharing a quote is only possible if you have an internet connection.", Toast.LENGTH_SHORT).show();							
						}
					} catch (Exception e) {
					}
				}
			});
		} catch (Exception e) {

			e.printStackTrace();
		}
			

				try{
					addtofavorites.setBackgroundResource(R.drawable.customaddtofavorites);
					addtofavorites.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v) {
							try {
								
								addtofavorites.setBackgroundResource(R.drawable.customaddtofavorites);
								
					           	   System.out.println( "In Add");
					       		   // The visible button swaps before the database write, so the
					       		   // screen shows the new state even if addToFavoritesQuoteWithID
					       		   // throws, because the exception is only printed.
					       		   addtofavorites.setVisibility(View.GONE);
					       		   toggletodelete.setVisibility(View.VISIBLE);
					       		      DbManager.addToFavoritesQuoteWithID(""+Author.loadQuotes.get(0));
								
							} catch (Exception e) {e.printStackTrace();
							}
						}
					});

					
					toggletodelete.setBackgroundResource(R.drawable.customdeletefromfavorites);
					
					toggletodelete.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

							try {
								System.out.println("In Delete");
								toggletodelete.setVisibility(View.GONE);
								addtofavorites.setVisibility(View.VISIBLE);
								// Mirrors the add handler: the buttons swap first, then the
								// favorite keyed by the quote id at index 0 is removed.
								DbManager.removeFromFavoritesQuoteWithID(""+Author.loadQuotes.get(0));

							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						
					});
				
				showfavorites.setBackgroundResource(R.drawable.customshowfavorites);
				// Focus gained or lost both reset the background to the same drawable.
				showfavorites.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						try{
							showfavorites.setBackgroundResource(R.drawable.customshowfavorites);
						}catch(Exception e){}
					}
				});
				
				showfavorites.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							// The list is read again on each click, so a quote added moments ago
							// counts; an empty list keeps the user here with a toast.
							showFavorites = DbManager.getAllQuotesFromFavorites();
						      
							if(!showFavorites.isEmpty()){
								showfavorites.setBackgroundResource(R.drawable.customshowfavorites);
								Intent int1=new Intent();
								int1.addCategory(Intent.ACTION_PICK_ACTIVITY);
								int1.setClassName("com.melrevia.quotes", "com.melrevia.quotes.ShowFavorites");
								startActivity(int1);
								finish();
							}else{

								Toast.makeText(MoreOptions.this, " There are no quotes in favorites. \n" +
										"You need to add at least one quote\n  " +
										" to see the favorites screen." , Toast.LENGTH_LONG).show();
							}

						} catch (Exception e) {}
					}
				});
				
				
				
				search.setBackgroundResource(R.drawable.customsearch);
				search.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						try{
							// ACTION_PICK_ACTIVITY is added as a category and the target class is
							// named explicitly, so the class name alone decides which screen
							// opens; every navigation button here uses this pattern.
							Intent int1=new Intent();
						    int1.addCategory(Intent.ACTION_PICK_ACTIVITY);
						    int1.setClassName("com.melrevia.quotes", "com.melrevia.quotes.SearchResults");
						    startActivity(int1);
							finish();
						}
						catch(Exception e){}
					}
				});
				
				
				
				browse.setBackgroundResource(R.drawable.custombrowsebyauthor);
				browse.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try{
							Intent int1=new Intent();
						    int1.addCategory(Intent.ACTION_PICK_ACTIVITY);
						    int1.setClassName("com.melrevia.quotes", "com.melrevia.quotes.BrowseByAuthor");
						    startActivity(int1);
							finish();
						}
						catch(Exception e){}
						
					}
				});
				
				
				
				more.setBackgroundResource(R.drawable.custommorebyauthor);
				more.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v){
						
						try{ 
							
							// The author id at index 0 of fetchAuthor selects the quotes to load.
							String authorID = Author.fetchAuthor.get(0).toString();							
							allquotes = DbManager.getAllQuotesFromAuthorWithID(authorID);
       			
        				// A size of 1 or less counts as no other quotes by this author: size 1
        				// shows the toast, while size 3 opens MoreByAuthor.
        				if(allquotes.size() <= 1){
        					Toast.makeText(getApplicationContext(), "No more quotes by this author ", Toast.LENGTH_LONG).show();
        				}else{
        					Intent int1=new Intent();
        				    int1.addCategory(Intent.ACTION_PICK_ACTIVITY);
        				    int1.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MoreByAuthor");
        				    startActivity(int1);
        					finish();
        				}
						}
						catch(Exception e){}
						
					}
				});
				
				
				
				cancel.setBackgroundResource(R.drawable.customcancel);
				cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					
						try{
							// Unlike the other navigation buttons, this one starts Author without
							// calling finish, so this screen stays on the back stack.
							Intent int1=new Intent();
						    int1.addCategory(Intent.ACTION_PICK_ACTIVITY);
						    int1.setClassName("com.melrevia.quotes", "com.melrevia.quotes.Author");
						    startActivity(int1);
						}
						catch(Exception e){}
						
					}
				});
			
				}catch(OutOfMemoryError e){
					
				}
		}catch(Exception e){
			
		}	
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Looks the buttons up again after onPause cleared them; the listeners set in onCreate
		// remain on the views, so only the field references need restoring.
		init();
	}
	/**
	 * Returns the height of the default display in pixels.
	 */
	protected int getting_screen_hight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED state;
	 * a missing manager, a null list or no connected entry gives false.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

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
	/**
	 * Dropping the button references lets the views be collected; onResume looks them up again
	 * with init, so the handlers find them after a pause.
	 */
	protected void onPause() {
	    super.onPause();
	    
	    clipboard=null;
		facebook=null;
		email=null;
		addtofavorites=null;
		showfavorites=null;
		search=null;
		browse=null;
		more=null;
		cancel=null;
		toggletoadd=null;
		toggletodelete=null;
		// This is only a request; the runtime may ignore it.
		System.gc(); 
	}
}
