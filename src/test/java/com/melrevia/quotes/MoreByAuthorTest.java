/*
 * Tests "more by this author" from the main screen. The list shows the author's other quotes
 * without the one on screen, and a tapped row opens a single quote whose menu and author-info
 * button each open their screen. An author with only one quote gets a toast instead of a list.
 */
package com.melrevia.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreByAuthorTest {

	@Test
	public void moreByThisAuthorListsTheOtherQuotesAndOpensOne() {
		Author main = App.start();
		MoreOptions options = App.options(main);
		App.click(options, R.id.btnmorebythisauthor);
		MoreByAuthor more = App.next(options, MoreByAuthor.class);

		assertEquals("Albert Einstein", App.text(more, R.id.quotes));
		ListView list = (ListView) more.findViewById(R.id.MoreByAouthorList);
		// The first quote's author has five quotes, so four are listed and the quote on screen is
		// left out.
		assertEquals(4, list.getAdapter().getCount());
		// MoreByAuthor.Quotes is static, so the test reads the row texts directly.
		assertEquals("Life is like riding a bicycle. To keep your balance you must keep moving.", MoreByAuthor.Quotes.get(0));
		assertEquals(false, MoreByAuthor.Quotes.contains("Imagination is more important than knowledge."));

		App.tapRow(more, R.id.MoreByAouthorList, 1);
		SingleQuoteInMainMoreByAuthor single = App.next(more, SingleQuoteInMainMoreByAuthor.class);
		assertEquals("The important thing is not to stop questioning. Curiosity has its own reason for existing.\n", App.text(single, R.id.quote));
		assertEquals("by Albert Einstein", App.text(single, R.id.authorname));
		// The menu must start MainMoreOptions exactly once.
		App.menu(single, MainMoreOptions.class);

		App.click(single, R.id.authorinfo);
		MainMorebyAuthorInfo info = App.next(single, MainMorebyAuthorInfo.class);
		assertEquals("Albert Einstein", App.text(info, R.id.authorName));
		assertEquals("German-born theoretical physicist (1879-1955), known for the theory of relativity.", App.text(info, R.id.authorinfo));
	}

	@Test
	public void anAuthorWithOneQuoteHasNoMoreToShow() {
		Author main = App.start();
		// Seven clicks move from id 1 to id 8, a quote whose author has no other quotes.
		for (int i = 1; i < 8; i++) {
			App.click(main, R.id.nextarrow);
		}
		assertEquals("by Jane Austen", App.text(main, R.id.authorname));
		MoreOptions options = App.options(main);
		App.click(options, R.id.btnmorebythisauthor);
		// The toast text ends with a space, and nothing is started.
		assertEquals("No more quotes by this author ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(options).getNextStartedActivity());
	}
}
