// Stand-in for the AdWhirl SDK's banner layout: an empty layout that shows no ad and takes no room.
package com.adwhirl;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdWhirlLayout extends FrameLayout {
	public final String key;

	public AdWhirlLayout(Activity activity, String key) {
		super(activity);
		this.key = key;
	}
}
