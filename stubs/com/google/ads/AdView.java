// Stand-in for the AdMob SDK's banner: a View that shows no ad and keeps the last request.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public final AdSize size;
	public final String publisherId;
	public AdRequest request;

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		this.size = size;
		this.publisherId = publisherId;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
