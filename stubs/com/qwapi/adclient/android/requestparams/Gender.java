// Stand-in for the Quattro Wireless SDK's Gender values.
package com.qwapi.adclient.android.requestparams;

public enum Gender {
	male, female
}
