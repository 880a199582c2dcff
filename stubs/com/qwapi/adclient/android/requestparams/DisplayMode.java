// Stand-in for the Quattro Wireless SDK's DisplayMode values.
package com.qwapi.adclient.android.requestparams;

public enum DisplayMode {
	autoRotate
}
