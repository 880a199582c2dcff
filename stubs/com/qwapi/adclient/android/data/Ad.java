// Stand-in for the Quattro Wireless SDK's ad: it carries nothing.
package com.qwapi.adclient.android.data;

public class Ad {
}
