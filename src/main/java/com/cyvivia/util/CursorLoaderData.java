/*
 * Carries one CursorLoader query's arguments, a loader id and a grouping column as a Parcelable,
 * so it can travel in a Bundle or Intent. Every field is set once in the public constructor.
 * writeToParcel and the private Parcel constructor must handle the same fields in the same order,
 * since a Parcel holds no field names.
 */
package com.cyvivia.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What one CursorLoader queries: its loader id, content uri, projection, selection, selection
 * arguments and sort order, plus the column the list groups its rows by (-1 for none).
 */
public class CursorLoaderData implements Parcelable {

	private final int mLoaderId;
	private final Uri mUri;
	/**
	 * The arrays are kept as passed, not copied, so later changes to the caller's arrays show
	 * through the getters.
	 */
	private final String[] mProjection;
	private final String mSelection;
	private final String[] mSelectionArgs;
	private final String mSortOrder;
	private final int mGroupColumn;

	public CursorLoaderData(int loaderId, Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder, int groupColumn) {
		mLoaderId = loaderId;
		mUri = uri;
		mProjection = projection;
		mSelection = selection;
		mSelectionArgs = selectionArgs;
		mSortOrder = sortOrder;
		mGroupColumn = groupColumn;
	}

	private CursorLoaderData(Parcel in) {
		// Reads back in writeToParcel's order: id, uri, projection, selection, selection
		// arguments, sort order, group column. A null array or string written comes back as null.
		this(in.readInt(), (Uri) in.readParcelable(Uri.class.getClassLoader()), in.createStringArray(), in.readString(),
				in.createStringArray(), in.readString(), in.readInt());
	}

	public int getLoaderId() {
		return mLoaderId;
	}

	public Uri getUri() {
		return mUri;
	}

	public String[] getProjection() {
		return mProjection;
	}

	public String getSelection() {
		return mSelection;
	}

	public String[] getSelectionArgs() {
		return mSelectionArgs;
	}

	public String getSortOrder() {
		return mSortOrder;
	}

	public int getGroupColumn() {
		return mGroupColumn;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mLoaderId);
		// writeParcelable also records the Uri's class, which readParcelable needs, with the class
		// loader given above, to find the creator.
		dest.writeParcelable(mUri, flags);
		dest.writeStringArray(mProjection);
		dest.writeString(mSelection);
		dest.writeStringArray(mSelectionArgs);
		dest.writeString(mSortOrder);
		dest.writeInt(mGroupColumn);
	}

	/**
	 * The Parcelable mechanism finds this field by its name, CREATOR, when it rebuilds objects
	 * from a Parcel.
	 */
	public static final Creator<CursorLoaderData> CREATOR = new Creator<CursorLoaderData>() {
		@Override
		public CursorLoaderData createFromParcel(Parcel in) {
			return new CursorLoaderData(in);
		}

		@Override
		public CursorLoaderData[] newArray(int size) {
			return new CursorLoaderData[size];
		}
	};
}
