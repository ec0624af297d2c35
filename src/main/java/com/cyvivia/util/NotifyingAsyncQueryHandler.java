package com.cyvivia.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.lang.ref.WeakReference;

/**
 * Runs queries off the main thread and hands each result cursor to a listener, held weakly so a
 * finished screen is not kept alive; a cursor nobody takes is closed.
 */
public class NotifyingAsyncQueryHandler extends AsyncQueryHandler {

	public interface AsyncQueryListener {
		void onQueryComplete(int token, Object cookie, Cursor cursor);
	}

	private WeakReference<AsyncQueryListener> mListener;

	public NotifyingAsyncQueryHandler(ContentResolver resolver, AsyncQueryListener listener) {
		super(resolver);
		setQueryListener(listener);
	}

	public void setQueryListener(AsyncQueryListener listener) {
		mListener = new WeakReference<AsyncQueryListener>(listener);
	}

	public void clearQueryListener() {
		mListener = null;
	}

	public void startQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String orderBy) {
		startQuery(-1, null, uri, projection, selection, selectionArgs, orderBy);
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		AsyncQueryListener listener = mListener == null ? null : mListener.get();
		if (listener != null) {
			listener.onQueryComplete(token, cookie, cursor);
		} else if (cursor != null) {
			cursor.close();
		}
	}
}
