/*
 * Tests the main screen from a fresh start at quote 1: stepping with next, going back to the first
 * quote after the last, and the More options actions. Those actions are copying to the clipboard,
 * cancelling back, sending by email, adding and removing the favorite, and showing favorites when
 * there are none. Each test gets its own main screen from the @Before method.
 */
package com.melrevia.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.db.DbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * App.start clears Author.loadQuotes, so each test begins at quote 1 whatever a previous test
	 * showed.
	 */
	private Author main;

	@Before
	public void startApp() {
		main = App.start();
	}

	/**
	 * Reads the text the copy button put on the system clipboard.
	 */
	private String clipboard() {
		return ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}

	@Test
	public void nextStepsToTheFollowingQuoteAndMoreOptionsCopiesIt() {
		assertEquals("Imagination is more important than knowledge.", App.text(main, R.id.quote));
		assertEquals("by Albert Einstein", App.text(main, R.id.authorname));

		App.click(main, R.id.nextarrow);
		assertEquals("Early to bed and early to rise, makes a man healthy, wealthy and wise.", App.text(main, R.id.quote));
		assertEquals("by Benjamin Franklin", App.text(main, R.id.authorname));

		MoreOptions options = App.options(main);
		App.click(options, R.id.btncopytoclipboard);
		// The copied text is the quote, a newline, a space, "by " and the name.
		assertEquals("Early to bed and early to rise, makes a man healthy, wealthy and wise.\n by Benjamin Franklin", clipboard());

		App.click(options, R.id.btncancel);
		// Cancel starts a new Author, which still shows the same quote because loadQuotes is
		// static.
		Author back = App.next(options, Author.class);
		assertEquals("by Benjamin Franklin", App.text(back, R.id.authorname));
	}

	@Test
	public void nextAfterTheLastQuoteStartsAgainAtTheFirst() {
		// Each click adds one to the id, so 31 clicks from id 1 reach id 32, the last quote. One
		// more click finds no row and goes back to id 1.
		for (int i = 1; i < 32; i++) {
			App.click(main, R.id.nextarrow);
		}
		assertEquals("Great spirits have always encountered violent opposition from mediocre minds.", App.text(main, R.id.quote));
		App.click(main, R.id.nextarrow);
		assertEquals("Imagination is more important than knowledge.", App.text(main, R.id.quote));
	}

	@Test
	public void optionsEmailAndToggleTheFavorite() {
		MoreOptions options = App.options(main);

		App.click(options, R.id.btnshareemail);
		// Email goes through a chooser that wraps an ACTION_SEND intent. The subject is "A quote
		// by: " plus the name, and the text is the bare quote.
		Intent chooser = shadowOf(options).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("A quote by: Albert Einstein", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Imagination is more important than knowledge.", email.getStringExtra(Intent.EXTRA_TEXT));

		// paused and resumed, as when the screen turns off and on
		App.click(main, R.id.btnmore);
		// The options screen is built straight from the main screen's intent and runs pause and
		// resume before anything is clicked.
		options = Robolectric.buildActivity(MoreOptions.class, shadowOf(main).getNextStartedActivity()).setup().pause().resume().get();
		App.click(options, R.id.btnaddtofavorites);
		// Adding stores id "1" and swaps the buttons: delete becomes VISIBLE and add GONE.
		assertTrue(DbManager.checkIfQuoteIsInFavorites("1"));
		assertEquals(View.VISIBLE, options.findViewById(R.id.btndeltofavorites).getVisibility());
		assertEquals(View.GONE, options.findViewById(R.id.btnaddtofavorites).getVisibility());

		App.click(options, R.id.btndeltofavorites);
		// Deleting removes the id again and brings the add button back.
		assertEquals(false, DbManager.checkIfQuoteIsInFavorites("1"));
		assertEquals(View.VISIBLE, options.findViewById(R.id.btnaddtofavorites).getVisibility());
	}

	@Test
	public void showFavoritesWithNoneGivesItsToastAndOpensNothing() {
		MoreOptions options = App.options(main);
		App.click(options, R.id.btnshowfavorites);
		// With no favorites, the toast appears and nothing is started.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("There are no quotes in favorites."));
		assertNull(shadowOf(options).getNextStartedActivity());
	}
}
