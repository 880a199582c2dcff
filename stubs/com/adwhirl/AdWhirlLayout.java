// Stand-in for the AdWhirl SDK's banner layout: a View that shows no ad.
package com.adwhirl;

import android.app.Activity;
import android.view.View;

public class AdWhirlLayout extends View {
	public final String key;

	public AdWhirlLayout(Activity activity, String key) {
		super(activity);
		this.key = key;
	}
}
