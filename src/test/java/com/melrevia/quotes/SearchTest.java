/*
 * Follows keyword search to its results, then to a single result and its options, then to more by
 * that result's author. The test checks the keyword length rule, stepping between results, the
 * author info, the menu's email intent and the "more by this author" list, which leaves out the
 * quote on screen.
 */
package com.melrevia.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Test
	public void keywordSearchListsTheMatchesAndLeadsToMoreByTheirAuthor() {
		Author main = App.start();
		MoreOptions options = App.options(main);
		App.click(options, R.id.btnkeywordsearch);
		SearchResults search = App.next(options, SearchResults.class);

		EditText keyword = (EditText) search.findViewById(R.id.searchText);
		// A two-character keyword is refused with the toast, and no results screen starts.
		keyword.setText("lo");
		App.click(search, R.id.btndosearch);
		assertEquals("Please, enter a keyword longer than 2 characters", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());

		keyword.setText("love");
		App.click(search, R.id.btndosearch);
		SearchResultList results = App.next(search, SearchResultList.class);
		// The results screen shows the keyword in single quotes.
		assertEquals("'love'", App.text(results, R.id.search));
		assertEquals(4, ((ListView) results.findViewById(R.id.seaachList)).getAdapter().getCount());

		// Row 2 opens its quote. Next moves to row 3 and changes the author line too, and back
		// returns to row 2.
		App.tapRow(results, R.id.seaachList, 2);
		SingleQuotInSearchResult single = App.next(results, SingleQuotInSearchResult.class);
		assertEquals("To love oneself is the beginning of a lifelong romance.\n", App.text(single, R.id.quote));
		assertEquals("by Oscar Wilde", App.text(single, R.id.authorname));
		App.click(single, R.id.nextarrow);
		assertEquals("The course of true love never did run smooth.\n", App.text(single, R.id.quote));
		assertEquals("by William Shakespeare", App.text(single, R.id.authorname));
		App.click(single, R.id.backarrow);
		assertEquals("To love oneself is the beginning of a lifelong romance.\n", App.text(single, R.id.quote));

		App.click(single, R.id.authorinfo);
		SearchAuthorInfo info = App.next(single, SearchAuthorInfo.class);
		assertEquals("Oscar Wilde", App.text(info, R.id.authorName));
		assertEquals("Irish poet and playwright (1854-1900).", App.text(info, R.id.authorinfo));

		// The menu must start MoreOptionsBySearchResults exactly once, and its email intent has
		// type text/plain.
		MoreOptionsBySearchResults menuOptions = App.menu(single, MoreOptionsBySearchResults.class);
		App.click(menuOptions, R.id.btnshareemail);
		Intent email = shadowOf(menuOptions).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", email.getType());

		// The options button opens the same options class directly, without the menu.
		App.click(single, R.id.btnshowmoreoptions);
		MoreOptionsBySearchResults singleOptions = App.next(single, MoreOptionsBySearchResults.class);
		App.click(singleOptions, R.id.btnmorebythisauthor);
		MoreBythisAuthorSearch more = App.next(singleOptions, MoreBythisAuthorSearch.class);
		assertEquals("Oscar Wilde", App.text(more, R.id.quotes));
		// The author has three other quotes, and the one on screen is not among them.
		assertEquals(3, ((ListView) more.findViewById(R.id.MoreByAouthorList)).getAdapter().getCount());
		assertEquals(false, MoreBythisAuthorSearch.Quotes.contains("To love oneself is the beginning of a lifelong romance."));

		// Row 0 opens the author's first remaining quote on its own screen, and that screen's menu
		// starts MoreOptionsBySearch.
		App.tapRow(more, R.id.MoreByAouthorList, 0);
		SingleQuoteinSearch other = App.next(more, SingleQuoteinSearch.class);
		assertEquals("I can resist everything except temptation.\n", App.text(other, R.id.quote));
		assertEquals("by Oscar Wilde", App.text(other, R.id.authorname));
		App.menu(other, MoreOptionsBySearch.class);
	}
}
