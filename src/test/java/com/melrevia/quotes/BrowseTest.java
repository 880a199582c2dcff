/*
 * Walks the browse-by-author path: main screen, options, the author list, one author's quotes,
 * then a single quote. The first test steps to the next quote, opens the author info and adds that
 * quote to favorites. The second test checks that both arrows stop at the ends of a two-quote
 * author and that an author with no info hides the info button. openAuthor does the shared
 * navigation up to the tapped author.
 */
package com.melrevia.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the activities on the JVM, with a main looper the tests drive by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/** Opens the quotes of the author in the given row of Browse by author. */
	private static QuotesByAuthor openAuthor(int row) throws Exception {
		Author main = App.start();
		MoreOptions options = App.options(main);
		App.click(options, R.id.btnbrowsebyauthor);
		BrowseByAuthor browse = App.next(options, BrowseByAuthor.class);

		// the author list is filled from worker threads that post back to the main thread
		ListView authors = (ListView) browse.findViewById(R.id.authorList);
		// The loop polls up to 100 times, 50 ms apart (at most about 5 seconds). Each pass idles
		// the main looper so results posted from the worker threads get applied.
		for (int i = 0; i < 100 && authors.getAdapter().getCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The author list is expected to hold 11 rows before a row is tapped.
		assertEquals(11, authors.getAdapter().getCount());
		App.tapRow(browse, R.id.authorList, row);
		return App.next(browse, QuotesByAuthor.class);
	}

	@Test
	public void browseByAuthorOpensAQuoteStepsThroughTheAuthorsQuotesAndKeepsAFavorite() throws Exception {
		QuotesByAuthor quotes = openAuthor(0);
		assertEquals(22, DbManager.getListOfAuthorsSections().size());
		assertEquals("Albert Einstein", App.text(quotes, R.id.quotes));
		assertEquals(5, ((ListView) quotes.findViewById(R.id.authorList)).getAdapter().getCount());

		// Row 1 opens the second quote, and next then moves the screen to the third.
		App.tapRow(quotes, R.id.authorList, 1);
		SingleQuoteByAuthor single = App.next(quotes, SingleQuoteByAuthor.class);
		assertEquals("Life is like riding a bicycle. To keep your balance you must keep moving.\n", App.text(single, R.id.quote));
		assertEquals("by Albert Einstein", App.text(single, R.id.authorname));
		App.click(single, R.id.nextarrow);
		assertEquals("The important thing is not to stop questioning. Curiosity has its own reason for existing.\n", App.text(single, R.id.quote));

		App.click(single, R.id.authorinfo);
		BrowseAuthorInfo info = App.next(single, BrowseAuthorInfo.class);
		assertEquals("Albert Einstein", App.text(info, R.id.authorName));
		assertEquals("German-born theoretical physicist (1879-1955), known for the theory of relativity.", App.text(info, R.id.authorinfo));

		// Earlier activities stay usable under Robolectric, so the single-quote screen is clicked
		// again after the info screen opened.
		App.click(single, R.id.btnshowmoreoptions);
		MoreOptionsByBrowse singleOptions = App.next(single, MoreOptionsByBrowse.class);
		App.click(singleOptions, R.id.btnaddtofavorites);
		// Favorites are keyed by quote id, and "22" is the quote stepped to. This shows the screen
		// passes the current QuoteID under its "AuthorId" extra.
		assertTrue(DbManager.checkIfQuoteIsInFavorites("22"));
	}

	@Test
	public void theArrowsStopAtTheAuthorsFirstAndLastQuoteAndNoInfoHidesItsButton() throws Exception {
		// Row 8 is an author with no info text whose list holds two quotes.
		QuotesByAuthor quotes = openAuthor(8);
		assertEquals("Lao Tzu", App.text(quotes, R.id.quotes));
		App.tapRow(quotes, R.id.authorList, 0);
		SingleQuoteByAuthor single = App.next(quotes, SingleQuoteByAuthor.class);
		assertEquals(View.INVISIBLE, single.findViewById(R.id.authorinfo).getVisibility());

		String first = "A journey of a thousand miles begins with a single step.\n";
		String last = "Knowing others is intelligence; knowing yourself is true wisdom.\n";
		// Back at position 0 keeps the first quote. The second next is already at the last entry
		// and keeps it, so a single back returns to the first.
		App.click(single, R.id.backarrow);
		assertEquals(first, App.text(single, R.id.quote));
		App.click(single, R.id.nextarrow);
		App.click(single, R.id.nextarrow);
		assertEquals(last, App.text(single, R.id.quote));
		App.click(single, R.id.backarrow);
		assertEquals(first, App.text(single, R.id.quote));
	}
}
