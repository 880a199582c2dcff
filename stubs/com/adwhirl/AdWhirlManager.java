// Stand-in for the AdWhirl SDK's manager: it only holds what it is given.
package com.adwhirl;

import android.content.Context;

public class AdWhirlManager {
	public final Context context;
	public final String key;

	public AdWhirlManager(Context context, String key) {
		this.context = context;
		this.key = key;
	}
}
