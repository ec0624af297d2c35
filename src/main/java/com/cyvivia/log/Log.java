package com.cyvivia.log;

/**
 * Logging front of the older Java version: hands each message on to android.util.Log.
 */
public final class Log {

	private Log() {
	}

	public static int v(String tag, String msg) {
		return android.util.Log.v(tag, msg);
	}

	public static int d(String tag, String msg) {
		return android.util.Log.d(tag, msg);
	}

	public static int w(String tag, String msg) {
		return android.util.Log.w(tag, msg);
	}

	public static int e(String tag, String msg) {
		return android.util.Log.e(tag, msg);
	}

	public static int e(String tag, String msg, Throwable tr) {
		return android.util.Log.e(tag, msg, tr);
	}
}
