// Stand-in for the Pgyer SDK's crash reporter: the service is not used here, so register does nothing.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

	public static void register(Context context) {
	}
}
