// Stand-in for the Quattro Wireless SDK's request status: it carries nothing.
package com.qwapi.adclient.android.data;

public class Status {
}
