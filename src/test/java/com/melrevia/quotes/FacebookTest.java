/*
 * Checks sharing to the social network: options open the login screen FacebookRocket, which starts
 * FacebookPost with the quote, in quotation marks and followed by "(by name)", already in its box.
 * Posting an empty box shows the too-short toast, sets no status and leaves the screen open.
 * Posting the text sets the status, wrapped in newlines, and finishes the screen.
 */
package com.melrevia.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	@Test
	public void facebookSignsInAndPostsTheEditedQuoteButRefusesAnEmptyBox() {
		Author main = App.start();
		MoreOptions options = App.options(main);
		App.click(options, R.id.btnsharefacebook);
		FacebookRocket login = App.next(options, FacebookRocket.class);
		// The login screen is expected to start the post screen by itself, with no click between.
		FacebookPost post = App.next(login, FacebookPost.class);

		String quote = "\"Imagination is more important than knowledge. (by Albert Einstein)\"";
		EditText entry = (EditText) post.findViewById(R.id.entry);
		assertEquals(quote, entry.getText().toString());

		entry.setText("");
		App.click(post, R.id.post);
		assertEquals("Please, enter a keyword longer than 2 characters", ShadowToast.getTextOfLatestToast());
		// A null status means the empty post never reached the shared facebook_obj.
		assertNull(FacebookRocket.facebook_obj.getStatus());
		assertFalse(post.isFinishing());

		entry.setText(quote);
		App.click(post, R.id.post);
		// The posted status has a newline added before and after the text.
		assertEquals("\n" + quote + "\n", FacebookRocket.facebook_obj.getStatus());
		assertTrue(post.isFinishing());
	}
}
