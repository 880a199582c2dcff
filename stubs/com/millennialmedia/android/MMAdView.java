// Stand-in for the Millennial Media SDK's banner: a View that shows no ad and holds what it is given.
package com.millennialmedia.android;

import android.app.Activity;
import android.view.View;

import java.util.Hashtable;

public class MMAdView extends View {
	public final String apid;
	public final String adType;
	public final int refreshInterval;
	public final boolean testMode;
	public final Hashtable<String, String> metaData;
	public MMAdListener listener;

	public MMAdView(Activity activity, String apid, String adType, int refreshInterval, boolean testMode, Hashtable<String, String> metaData) {
		super(activity);
		this.apid = apid;
		this.adType = adType;
		this.refreshInterval = refreshInterval;
		this.testMode = testMode;
		this.metaData = metaData;
	}

	/**
	 * Stores the listener but never calls it; the SDK reports returned and failed ads to it.
	 */
	public void setListener(MMAdListener listener) {
		this.listener = listener;
	}

	public interface MMAdListener {
		void MMAdReturned(MMAdView adview);

		void MMAdFailed(MMAdView adview);

		void MMAdClickedToNewBrowser(MMAdView adview);

		void MMAdClickedToOverlay(MMAdView adview);

		void MMAdOverlayLaunched(MMAdView adview);
	}
}
