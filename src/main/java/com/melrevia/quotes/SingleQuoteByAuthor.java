/*
 * Shows one quote by an author and pages through QuotesByAuthor.list, whose entries are "id#text",
 * from the tapped position. The author row is looked up once from the "AuthorId" extra, so the
 * arrows change only the quote text and never the author line. The position i and the current id
 * and text are updated by showQuote. The buttons read them at click time: going back scrolls the
 * list to i, and the options screen receives the quote now on screen. The author-info button is
 * hidden when the author row has no info text.
 */
package com.melrevia.quotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.db.DbManager;

import java.util.ArrayList;

/**
 * Shows one quote picked in QuotesByAuthor and steps through QuotesByAuthor.list, whose entries
 * are "quoteId#quoteText", starting at QuotesByAuthor.pos.
 */
public class SingleQuoteByAuthor extends Activity {
	private TextView Quote;
	private TextView authorName;
	private Button nextQuotes;
	private Button priviousQuotes;
	private Button back;
	private Button more;
	private Button authorinfo;
	/**
	 * Position in QuotesByAuthor.list of the quote on screen. It starts at QuotesByAuthor.pos and
	 * changes only through showQuote.
	 */
	int i;
	String QuoteID;
	String QuoteText;
	/**
	 * Author row: index 1 is the name and index 2 the info text, which is null when there is none.
	 */
	public static ArrayList fetchAuthor = null;

	protected int getting_screen_hight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			if (getting_screen_hight() == 480)
				setContentView(R.layout.singlequotebyauthor1);
			else if (getting_screen_hight() == 1024)
				setContentView(R.layout.singlequotebyauthor2);
			else
				setContentView(R.layout.singlequotebyauthor);

			Author.trimCache(this);

			Quote = (TextView) findViewById(R.id.quote);
			authorName = (TextView) findViewById(R.id.authorname);
			authorinfo = (Button) findViewById(R.id.authorinfo);

			// The start position comes from QuotesByAuthor.pos, while the first id and text come
			// from the extras. The arrows step from pos, so both must point at the same entry.
			i = QuotesByAuthor.pos;
			QuoteID = (String) getIntent().getSerializableExtra("QuoteID");
			QuoteText = (String) getIntent().getSerializableExtra("QuoteText");
			fetchAuthor = DbManager.getAuthorWithID((String) getIntent().getSerializableExtra("AuthorId"));

			Quote.setText(QuoteText + "\n");
			authorName.setText("by " + fetchAuthor.get(1));
			// INVISIBLE hides the info button but keeps its space in the layout.
			if (fetchAuthor.get(2) == null) {
				authorinfo.setVisibility(View.INVISIBLE);
			}

			back = (Button) findViewById(R.id.btngoback);
			back.setBackgroundResource(R.drawable.customgoback);
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						// The list is scrolled to the quote on screen before going back.
						QuotesByAuthor.listView.setSelection(i);
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			priviousQuotes = (Button) findViewById(R.id.backarrow);
			priviousQuotes.setBackgroundResource(R.drawable.custombackarrow);
			priviousQuotes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// At position 0 the back arrow does nothing. It never goes below the first
					// entry and does not wrap.
					if (i > 0) {
						showQuote(i - 1);
					}
				}
			});

			nextQuotes = (Button) findViewById(R.id.nextarrow);
			nextQuotes.setBackgroundResource(R.drawable.customnextarrow);
			nextQuotes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Next stops at size - 1. In a two-quote list, next at position 1 leaves the
					// screen unchanged.
					if (i < QuotesByAuthor.list.size() - 1) {
						showQuote(i + 1);
					}
				}
			});

			authorinfo.setBackgroundResource(R.drawable.customauthorinfo);
			authorinfo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						Intent intent = new Intent();
						intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
						// The name and info are read from the author row when the button is
						// pressed.
						intent.putExtra("authorname1", (String) fetchAuthor.get(1));
						intent.putExtra("authorinfo1", (String) fetchAuthor.get(2));
						intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.BrowseAuthorInfo");
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			more = (Button) findViewById(R.id.btnshowmoreoptions);
			more.setBackgroundResource(R.drawable.customshowmoreoptions);
			more.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						Intent intent = new Intent();
						intent.addCategory(Intent.ACTION_PICK_ACTIVITY);
						// QuoteText is the quote on screen even after stepping, because showQuote
						// updates it.
						intent.putExtra("QUOTE", QuoteText);
						intent.putExtra("AUTHOR", (String) fetchAuthor.get(1));
						// MoreOptionsByBrowse keys the favorites by this extra, so it holds the
						// id of the quote on screen.
						intent.putExtra("AuthorId", QuoteID);
						intent.setClassName("com.melrevia.quotes", "com.melrevia.quotes.MoreOptionsByBrowse");
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the entry at the given position of QuotesByAuthor.list.
	 */
	private void showQuote(int position) {
		try {
			// The entry is split at '#': part 0 becomes QuoteID and part 1 QuoteText. Only the
			// quote view is refreshed, and any exception is printed.
			String[] temp = ((String) QuotesByAuthor.list.get(position)).split("#");
			i = position;
			QuoteID = temp[0];
			QuoteText = temp[1];
			Quote.setText(QuoteText + "\n");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
