/*
 * Shows an author's name and the text stored at index 2 of that author's DbManager row. The id and
 * name are read from static fields of SingleQuoteinMoreByAuthor rather than from the intent, so
 * those fields must be set before this activity starts. Close opens SingleQuoteinMoreByAuthor
 * again without finishing this screen.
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

public class MorebyAuthorInfo extends Activity{
	private Button close=null;
	private TextView authorinfo=null,authorName=null;
	
	/*
	 * getting screen height in pixels
	 */
protected int getting_screen_hight() {
		
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// Exact heights only: 800 or 854 selects authorinfo1, 1024 selects authorinfo2, and
			// anything else selects authorinfo.
			if(getting_screen_hight()==854||getting_screen_hight()==800){
				 setContentView(R.layout.authorinfo1);
			     }else if(getting_screen_hight()==1024){
				 setContentView(R.layout.authorinfo2);
				}else {
				 setContentView(R.layout.authorinfo);
				}
			try {
				authorinfo=(TextView) findViewById(R.id.authorinfo);
				authorName=(TextView) findViewById(R.id.authorName);
				String AuthorId1=SingleQuoteinMoreByAuthor.AuthID;
				String AuthorName=SingleQuoteinMoreByAuthor.AuthorName;
				// If this lookup or the name throws, the catch leaves both views as the layout set
				// them, and the close button is still wired below.
				String info=DbManager.getAuthorWithID(AuthorId1).get(2).toString();
				authorinfo.setText(info+"");
				// A 30-character name shows its first 22 characters plus "...", 25 characters in
				// all; names of 22 characters or fewer are shown whole.
				if(AuthorName.length()>22){
					authorName.setText(AuthorName.substring(0, 22)+"...");
				}else{
					authorName.setText(AuthorName);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			close=(Button)findViewById(R.id.btnclose);
			close.setBackgroundResource(R.drawable.customclose);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent();
						intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
						intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.SingleQuoteinMoreByAuthor");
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
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// The toast only asks the user to free memory; nothing is released here beyond what
		// super.onLowMemory() does.
		Toast.makeText(getApplicationContext(), "Memory is too low! Please free up some memory! ", Toast.LENGTH_SHORT).show();
	}
}
