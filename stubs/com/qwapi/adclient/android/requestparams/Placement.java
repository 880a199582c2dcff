// Stand-in for the Quattro Wireless SDK's Placement values.
package com.qwapi.adclient.android.requestparams;

public enum Placement {
	top
}
