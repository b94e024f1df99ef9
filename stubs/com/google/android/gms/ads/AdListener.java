// Stand-in for the ad SDK's listener of ad events; only the close event is used.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdClosed() {
	}
}
