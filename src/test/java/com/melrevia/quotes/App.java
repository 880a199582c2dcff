package com.melrevia.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Follows the app as its screens join: from the splash, and from one screen to the next. */
final class App {
	private App() {
	}

	/**
	 * Starts the launcher screen Quotes with no quote held yet, lets its splash delay pass and opens
	 * the main screen, which the splash starts once, after it copies the database.
	 */
	static Author start() {
		// Author keeps its quote in a static. Clearing it makes each test start at quote 1 instead
		// of where the previous test left off.
		Author.loadQuotes = null;
		Quotes splash = Robolectric.buildActivity(Quotes.class).setup().get();
		// One second of looper time must cover the splash delay, or next() finds no started
		// screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Author main = next(splash, Author.class);
		// The splash must start the main screen exactly once.
		assertNull(shadowOf(splash).getNextStartedActivity());
		return main;
	}

	/** Builds the next screen that the given one started, checking that it is the expected class. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T opened = Robolectric.buildActivity(screen, intent).setup().get();
		// Runs tasks posted during creation before the test reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return opened;
	}

	/** Opens More options from the main screen. */
	static MoreOptions options(Author main) {
		click(main, R.id.btnmore);
		return next(main, MoreOptions.class);
	}

	/** Opens the options menu, which starts the given options screen once. */
	static <T extends Activity> T menu(Activity screen, Class<T> options) {
		screen.openOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		T opened = next(screen, options);
		assertNull(shadowOf(screen).getNextStartedActivity());
		return opened;
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps the given row of a list. */
	static void tapRow(Activity screen, int listId, int row) {
		ListView list = (ListView) screen.findViewById(listId);
		// Rows are built before the click so the adapter has views to hand out.
		shadowOf(list).populateItems();
		View rowView = list.getAdapter().getView(row, null, list);
		// This calls the list's item listener with this row's position, as a tap would.
		list.performItemClick(rowView, row, list.getAdapter().getItemId(row));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
