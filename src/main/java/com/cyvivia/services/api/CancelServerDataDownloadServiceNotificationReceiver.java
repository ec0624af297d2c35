/*
 * Cancels the current server data download whenever a broadcast arrives, without looking at the
 * intent's action or extras.
 */
package com.cyvivia.services.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CancelServerDataDownloadServiceNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ServerDataDownloadService.cancelCurrentDownload();
	}

}
