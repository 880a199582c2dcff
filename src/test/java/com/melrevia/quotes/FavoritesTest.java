/*
 * Covers the favorites screens. openFavorites adds quote ids straight through DbManager after the
 * app starts and before options open, then shows the favorites list. The first test steps between
 * two favorites, opens the author info, checks the options menu and mails all favorites together.
 * The second opens "more by this author" from a favorite and checks that the favorite is left out
 * of that list and that its arrows page through the rest.
 */
package com.melrevia.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	/**
	 * App.start runs first because the splash prepares the database that the favorites are written
	 * to.
	 */
	private static ShowFavorites openFavorites(String... quoteIDs) {
		Author main = App.start();
		for (String id : quoteIDs) {
			DbManager.addToFavoritesQuoteWithID(id);
		}
		MoreOptions options = App.options(main);
		App.click(options, R.id.btnshowfavorites);
		return App.next(options, ShowFavorites.class);
	}

	@Test
	public void favoritesAreListedSteppedThroughAndMailedTogether() {
		ShowFavorites favorites = openFavorites("1", "2");
		// Two ids added give two rows.
		assertEquals(2, ((ListView) favorites.findViewById(R.id.Listview)).getAdapter().getCount());

		// Row 1 opens the second favorite. Back shows the first with its own author, and next
		// returns to the second, so the author line follows each step here.
		App.tapRow(favorites, R.id.Listview, 1);
		ShowFavoriteByAuthor favorite = App.next(favorites, ShowFavoriteByAuthor.class);
		assertEquals("Early to bed and early to rise, makes a man healthy, wealthy and wise.\n", App.text(favorite, R.id.quote));
		assertEquals("by Benjamin Franklin", App.text(favorite, R.id.authorname));
		App.click(favorite, R.id.backarrow);
		assertEquals("Imagination is more important than knowledge.\n", App.text(favorite, R.id.quote));
		assertEquals("by Albert Einstein", App.text(favorite, R.id.authorname));
		App.click(favorite, R.id.nextarrow);
		assertEquals("by Benjamin Franklin", App.text(favorite, R.id.authorname));
		// The options menu must start MoreOptionsByShowAuthor exactly once.
		App.menu(favorite, MoreOptionsByShowAuthor.class);

		App.click(favorite, R.id.authorinfo);
		ShowFavoriteAuthorInfo info = App.next(favorite, ShowFavoriteAuthorInfo.class);
		assertEquals("Benjamin Franklin", App.text(info, R.id.authorName));
		assertEquals("American printer, writer, scientist and statesman (1706-1790).", App.text(info, R.id.authorinfo));

		// The mail body is each quote's text, then a newline and "by name". Entries are joined by
		// " \n\n", and nothing follows the last one.
		App.click(favorites, R.id.btnemailallfavorites);
		Intent email = shadowOf(favorites).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Imagination is more important than knowledge.\nby Albert Einstein \n\n"
				+ "Early to bed and early to rise, makes a man healthy, wealthy and wise.\nby Benjamin Franklin",
				email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreByTheFavoritesAuthorListsTheOtherQuotesAndStepsThroughThem() {
		// Favorite "12" is by an author with five quotes. The loop below checks that its own text
		// is not among the four listed.
		ShowFavorites favorites = openFavorites("12");
		App.tapRow(favorites, R.id.Listview, 0);
		ShowFavoriteByAuthor favorite = App.next(favorites, ShowFavoriteByAuthor.class);
		App.click(favorite, R.id.btnshowmoreoptions);
		MoreOptionsByShowAuthor options = App.next(favorite, MoreOptionsByShowAuthor.class);
		App.click(options, R.id.btnmorebythisauthor);
		MoreByShowAuthor more = App.next(options, MoreByShowAuthor.class);

		assertEquals("Albert Einstein", App.text(more, R.id.quotes));
		ListView list = (ListView) more.findViewById(R.id.MoreByAouthorList);
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			assertFalse(list.getAdapter().getItem(i).toString().startsWith("Life is like riding a bicycle."));
		}

		// Row 1 of the filtered list opens its quote, and next moves to the following entry of
		// listQuotes.
		App.tapRow(more, R.id.MoreByAouthorList, 1);
		SingleQuoteinMoreByAuthor single = App.next(more, SingleQuoteinMoreByAuthor.class);
		assertEquals("The important thing is not to stop questioning. Curiosity has its own reason for existing.\n", App.text(single, R.id.quote));
		assertEquals("by Albert Einstein", App.text(single, R.id.authorname));
		App.click(single, R.id.nextarrow);
		assertEquals("Try not to become a man of success, but rather try to become a man of value.\n", App.text(single, R.id.quote));
		App.menu(single, MoreOptionsByMoreByAuthor.class);
	}
}
