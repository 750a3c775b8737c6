/* Stand-in for the maker's ad library (com.galtalix.lib), which cannot be had: it shows no ad. */
package com.galtalix.lib;

import android.app.Activity;

public class AFAds {
	public static void Init(Activity activity, String appId, boolean debug) {
	}

	public static void showBannerFullscreen() {
	}
}
