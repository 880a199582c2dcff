/*
 * Lists the other quotes by the author of the favorite open in ShowFavoriteByAuthor, reading that
 * screen's static AuthId1 and Quoteid1. DbManager gives the author's quotes as "id#text" strings.
 * The entry whose id matches the open quote is removed, and the texts of the rest fill the list.
 * Tapping a row records its position in cnt and passes the author id, text and quote id to the
 * single-quote screen.
 */
package com.melrevia.quotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.db.DbManager;

import java.util.ArrayList;

/**
 * Lists the other quotes by the author of the favorite open in ShowFavoriteByAuthor. A row opens
 * SingleQuoteinMoreByAuthor, which pages through listQuotes ("id#text" entries) from cnt.
 */
public class MoreByShowAuthor extends Activity {
	/**
	 * After onCreate it holds the same entries as Quotes in the same order, so one list position
	 * indexes both.
	 */
	public static ArrayList listQuotes = null;
	/**
	 * Position of the tapped row. It is set before the next screen starts so that screen can page
	 * from it.
	 */
	public static int cnt;
	public static ListView moreByAuthorlist = null;
	private Button prevButton = null;
	String authorID;
	ArrayList<String> Quotes;

	protected int getting_screen_hight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			if (getting_screen_hight() == 480) {
				setContentView(R.layout.morebyauthor1);
			} else if (getting_screen_hight() == 1024) {
				setContentView(R.layout.morebyauthor2);
			} else {
				setContentView(R.layout.morebyauthor);
			}
			// The cache folder is emptied before this screen loads its data.
			Author.trimCache(this);

			authorID = ShowFavoriteByAuthor.AuthId1;
			String quoteID = ShowFavoriteByAuthor.Quoteid1;
			// Index 1 of the author row is the name.
			String Authorname = DbManager.getAuthorWithID(authorID).get(1).toString();

			((TextView) findViewById(R.id.quotesby)).setText("Quotes by:");
			TextView AuthorName1 = (TextView) findViewById(R.id.quotes);
			// A name of 21 or more characters is cut to its first 18 plus "...", so a 25-character
			// name shows as 21 characters. A 20-character name is shown whole.
			if (Authorname.length() >= 21) {
				AuthorName1.setText(Authorname.substring(0, 18) + "...");
			} else {
				AuthorName1.setText(Authorname);
			}

			// entries are "id#text"; the quote on screen in ShowFavoriteByAuthor is left out
			listQuotes = DbManager.getAllQuotesFromAuthorWithID(authorID);
			Quotes = new ArrayList<String>();
			// The loop walks backwards so that removing entry i does not move entries it has not
			// checked yet. Every entry with the open quote's id is removed, duplicates included.
			for (int i = listQuotes.size() - 1; i >= 0; i--) {
				if (((String) listQuotes.get(i)).split("#")[0].equals(quoteID)) {
					listQuotes.remove(i);
				}
			}
			// Only the part between the first and the second '#' becomes the row text.
			for (Object entry : listQuotes) {
				Quotes.add(((String) entry).split("#")[1]);
			}

			moreByAuthorlist = (ListView) findViewById(R.id.MoreByAouthorList);
			moreByAuthorlist.setAdapter(new ArrayAdapter<String>(this, R.layout.morecustomlist, R.id.more, Quotes));
			moreByAuthorlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					try {
						cnt = position;
						Intent intent = new Intent();
						intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
						intent.putExtra("AuthorId", authorID);
						intent.putExtra("QuoteText", Quotes.get(position));
						// The id comes from listQuotes at the tapped position, which lines up with
						// Quotes after the filtering above.
						intent.putExtra("QuoteID", ((String) listQuotes.get(position)).split("#")[0]);
						intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.SingleQuoteinMoreByAuthor");
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			prevButton = (Button) findViewById(R.id.backarrow);
			prevButton.setBackgroundResource(R.drawable.custombackarrow);
			prevButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
