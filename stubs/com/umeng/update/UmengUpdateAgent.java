// Stand-in for the Umeng update service (com.umeng.update.UmengUpdateAgent): asks no server, never offers an update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}
}
