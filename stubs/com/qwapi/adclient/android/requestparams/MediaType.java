// Stand-in for the Quattro Wireless SDK's MediaType values.
package com.qwapi.adclient.android.requestparams;

public enum MediaType {
	banner
}
