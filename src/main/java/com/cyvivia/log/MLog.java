/*
 * Every message goes through write, which picks a tag, prints to logcat and then, once initialize
 * has set logFile, appends a timestamped line to that file. Until initialize runs, messages reach
 * logcat only and getLogFile returns null. The public methods differ only in priority and in
 * whether a throwable is passed.
 */
package com.cyvivia.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Application log of the older Java version: each message goes to android.util.Log and is
 * appended to a file in the app's files folder, which the settings mail to support.
 */
public final class MLog {

	private static final String LOG_FILE_NAME = "cyvivia.log";
	/**
	 * Shared by initialize, getLogFile and write, all synchronized on the class, so each of them
	 * sees the file that initialize last set.
	 */
	private static File logFile;

	private MLog() {
	}

	public static synchronized void initialize(Context context) {
		logFile = new File(context.getFilesDir(), LOG_FILE_NAME);
	}

	public static synchronized File getLogFile() {
		return logFile;
	}

	public static void debug(Object source, String message) {
		write(android.util.Log.DEBUG, source, message, null);
	}

	public static void info(Object source, String message) {
		write(android.util.Log.INFO, source, message, null);
	}

	public static void warning(Object source, String message) {
		write(android.util.Log.WARN, source, message, null);
	}

	public static void warning(Object source, String message, Throwable throwable) {
		write(android.util.Log.WARN, source, message, throwable);
	}

	public static void error(Object source, String message) {
		write(android.util.Log.ERROR, source, message, null);
	}

	public static void error(Object source, String message, Throwable throwable) {
		write(android.util.Log.ERROR, source, message, throwable);
	}

	/**
	 * Synchronized so that lines from several threads are appended one at a time. For example,
	 * error(TraktPreferences.class, "x", e) logs under the tag TraktPreferences with "x", a
	 * newline and the stack trace. Any other source is turned into text with String.valueOf, so a
	 * null source becomes the tag "null".
	 */
	private static synchronized void write(int priority, Object source, String message, Throwable throwable) {
		String tag = source instanceof Class ? ((Class<?>) source).getSimpleName() : String.valueOf(source);
		String text = throwable == null ? message : message + '\n' + android.util.Log.getStackTraceString(throwable);
		android.util.Log.println(priority, tag, text);
		if (logFile == null) {
			return;
		}
		// The file is opened in append mode for each message and closed by try-with-resources. A
		// failed write is reported to logcat only.
		try (PrintWriter out = new PrintWriter(new FileWriter(logFile, true))) {
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
			out.println(time + ' ' + tag + ": " + text);
		} catch (IOException e) {
			android.util.Log.w(tag, "Unable to write the log file", e);
		}
	}
}
