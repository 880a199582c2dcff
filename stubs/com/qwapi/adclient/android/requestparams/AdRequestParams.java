// Stand-in for the Quattro Wireless SDK's ad request parameters: they carry nothing.
package com.qwapi.adclient.android.requestparams;

public class AdRequestParams {
}
