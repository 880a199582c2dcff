/*
 * Shows one quote at a time from DbManager, starting with quote id "1", and puts its author's name
 * under it. The quote row and the author row are kept in the static fields loadQuotes and
 * fetchAuthor, which the MoreOptions screen reads, so showQuote must have run before "more" is
 * pressed. The next arrow asks for the id after the one held and goes back to id "1" when no such
 * row exists. trimCache is a shared helper that other screens call to empty the app's cache
 * folder.
 */
package com.melrevia.quotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.db.DbManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Main screen: shows the quote held in loadQuotes and its author in fetchAuthor, steps to the next
 * quote and opens MoreOptions, which reads both lists.
 */
public class Author extends Activity {

	/**
	 * Row of the quote on screen: index 0 is its id, 1 its text and 3 its author's id. It is
	 * static, so a new Author instance finds it still filled and keeps the same quote.
	 */
	public static ArrayList loadQuotes = null;
	/**
	 * Author row of the held quote; index 1 is the name.
	 */
	public static ArrayList fetchAuthor = null;
	private TextView quote = null;
	private TextView authorname = null;
	private Button next = null;
	private Button more = null;

	/**
	 * Height of the display in pixels, which onCreate compares for an exact match.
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

			// Only an exact height picks a special layout: 480 pixels gives main1, 1024 gives
			// main2, and any other height, such as 800, gives main.
			if (getting_screen_hight() == 480) {
				setContentView(R.layout.main1);
			} else if (getting_screen_hight() == 1024) {
				setContentView(R.layout.main2);
			} else {
				setContentView(R.layout.main);
			}

			quote = (TextView) findViewById(R.id.quote);
			authorname = (TextView) findViewById(R.id.authorname);

			// Quote 1 is loaded only when nothing is held yet, so returning from an options screen
			// keeps the quote that was shown.
			if (loadQuotes == null || loadQuotes.isEmpty()) {
				loadQuotes = DbManager.getQuoteWithID("1");
			}
			showQuote(loadQuotes);

			next = (Button) findViewById(R.id.nextarrow);
			next.setBackgroundResource(R.drawable.customnextarrow);
			next.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The next id is the held id plus one, so a held "7" asks for "8". If the id
					// does not parse, the exception is printed and the screen keeps its quote.
					try {
						// After the last quote the list starts again at quote 1.
						ArrayList nextQuote = DbManager.getQuoteWithID("" + (Integer.parseInt(loadQuotes.get(0).toString()) + 1));
						// An empty row means the id after the last quote.
						if (nextQuote.isEmpty()) {
							nextQuote = DbManager.getQuoteWithID("1");
						}
						showQuote(nextQuote);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			more = (Button) findViewById(R.id.btnmore);
			more.setBackgroundResource(R.drawable.custommore);
			more.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						// MoreOptions is started by its class name and gets no extras; it reads
						// Author's static fields instead.
						Intent intent = new Intent();
						intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
						intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MoreOptions");
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds the given quote row in loadQuotes and its author in fetchAuthor, and shows them.
	 */
	private void showQuote(ArrayList quoteRow) {
		try {
			// loadQuotes is replaced before the author lookup. If that lookup or a get throws, the
			// new row is still held but the old text stays on screen.
			loadQuotes = quoteRow;
			fetchAuthor = DbManager.getAuthorWithID(loadQuotes.get(3).toString());
			quote.setText(loadQuotes.get(1).toString());
			authorname.setText("by " + fetchAuthor.get(1));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empties the app's cache folder.
	 */
	public static void trimCache(Context context) {
		// Each entry in the cache folder is deleted, and folders are emptied first. Any failure is
		// printed and ignored.
		try {
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				for (File child : dir.listFiles()) {
					deleteDir(child);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Children are deleted before the folder itself because File.delete does not remove a folder
	 * that still has entries. trimCache ignores the result.
	 */
	private static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			for (File child : dir.listFiles()) {
				deleteDir(child);
			}
		}
		return dir.delete();
	}
}
