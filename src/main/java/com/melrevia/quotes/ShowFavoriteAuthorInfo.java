/*
 * Shows the name and description of the author whose id is held in ShowFavoriteByAuthor.AuthId,
 * both read from DbManager, with a close button that starts ShowFavoriteByAuthor again.
 */
package com.melrevia.quotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.db.DbManager;

public class ShowFavoriteAuthorInfo extends Activity{

	private Button close=null;
	private TextView authorinfo=null;
	private TextView authorName=null;
		
	protected int getting_screen_hight() {
		DisplayMetrics dm = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	public void onCreate(Bundle icicle) {
		try {
			super.onCreate(icicle);
			try
			{
				
				// 854 or 800 pixels picks authorinfo1, 1024 picks authorinfo2, and any other
				// height picks authorinfo.
				if(getting_screen_hight()==854 ||getting_screen_hight()==800){
					setContentView(R.layout.authorinfo1);
				}
				else if(getting_screen_hight()==1024){
					setContentView(R.layout.authorinfo2);
				}
				else {
					setContentView(R.layout.authorinfo);
				}
				
				
				authorinfo=(TextView)findViewById(R.id.authorinfo);
				authorName=(TextView)findViewById(R.id.authorName);
				// Looks the author up twice by the same id; element 1 is used as the name and
				// element 2 as the description.
				String AuthorName=DbManager.getAuthorWithID(ShowFavoriteByAuthor.AuthId).get(1).toString();
				String AuthorInfo=DbManager.getAuthorWithID(ShowFavoriteByAuthor.AuthId).get(2).toString();
				authorinfo.setText("" + AuthorInfo);
				
				// Names over 22 characters are cut to 22 and end in "...", so a 30-character name
				// shows as 25 characters.
				if(AuthorName.length()>22){
					authorName.setText(AuthorName.substring(0, 22) + "..."); 
				}
				else{
					authorName.setText(AuthorName);
				}
			}catch(Exception e){}
			close=(Button)findViewById(R.id.btnclose);
			close.setBackgroundResource(R.drawable.customclose);
			close.setOnClickListener(new View.OnClickListener() {
				// Starts ShowFavoriteByAuthor without finishing this activity, so this screen
				// stays on the back stack beneath it.
				public void onClick(View arg0) {
					try
					{
					    Intent testIntent = new Intent();
						testIntent.addCategory("android.intent.action.PICK_ACTIVITY");                   
						testIntent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.ShowFavoriteByAuthor");
						startActivity(testIntent);
					}catch (Exception e) {e.printStackTrace();}
				}
			});
		
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		 
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Toast.makeText(getApplicationContext(),
				"Memory is too low! Please free up some memory! ",
				Toast.LENGTH_SHORT).show();
	}

}
