// Stand-in for the Quattro Wireless SDK's AnimationType values.
package com.qwapi.adclient.android.requestparams;

public enum AnimationType {
	slide
}
