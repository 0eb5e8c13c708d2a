// Stand-in for the Pgyer SDK's update check: the service is not used here, so register does nothing.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {

	public static void register(Activity activity) {
	}
}
