/*
 * Starts the app under Robolectric twice and checks that quote 1 and its author are shown, and
 * that a favorite added between the starts is still there after the second.
 */
package com.melrevia.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashCopiesTheBundledDatabaseOnceAndOpensTheMainScreen() {
		Author main = App.start();
		assertEquals("Imagination is more important than knowledge.", DbManager.getQuoteWithID("1").get(1));
		assertEquals("by Albert Einstein", App.text(main, R.id.authorname));

		DbManager.addToFavoritesQuoteWithID("5");
		// The second start must keep the stored data rather than replace it, or quote 5 would be
		// lost.
		App.start();
		assertTrue(DbManager.checkIfQuoteIsInFavorites("5"));
	}
}
