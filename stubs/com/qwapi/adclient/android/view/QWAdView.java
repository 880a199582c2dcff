// Stand-in for the Quattro Wireless SDK's banner: a View that shows no ad and holds what it is given.
package com.qwapi.adclient.android.view;

import android.content.Context;
import android.view.View;

import com.qwapi.adclient.android.requestparams.AnimationType;
import com.qwapi.adclient.android.requestparams.DisplayMode;
import com.qwapi.adclient.android.requestparams.Gender;
import com.qwapi.adclient.android.requestparams.MediaType;
import com.qwapi.adclient.android.requestparams.Placement;

public class QWAdView extends View {
	public final String siteId;
	public final String publisherId;
	public final MediaType mediaType;
	public final Placement placement;
	public final DisplayMode displayMode;
	public final int interval;
	public final AnimationType animation;
	public final AdEventsListener listener;
	public final boolean testMode;
	public Gender gender;
	public String zipCode;

	/**
	 * Keeps the listener but requests no ad and never calls it, unlike the SDK, whose view fetches
	 * ads and reports them to it.
	 */
	public QWAdView(Context context, String siteId, String publisherId, MediaType mediaType, Placement placement,
			DisplayMode displayMode, int interval, AnimationType animation, AdEventsListener listener, boolean testMode) {
		super(context);
		this.siteId = siteId;
		this.publisherId = publisherId;
		this.mediaType = mediaType;
		this.placement = placement;
		this.displayMode = displayMode;
		this.interval = interval;
		this.animation = animation;
		this.listener = listener;
		this.testMode = testMode;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
