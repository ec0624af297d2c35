/*
 * Describes one context-menu action, made of an id, a title, an icon resource and two placement
 * flags, and carries it across a Parcel. writeToParcel and CREATOR must use the same field order:
 * id, title, icon, placeFirst, then asActionIfRoom.
 */
package com.cyvivia.util;

import android.os.Parcel;
import android.os.Parcelable;

public class ContextMenuAction implements Parcelable {

	public ContextMenuAction(int actionId, String title) {
		// Gives icon id 0 and both flags false.
		this(actionId, title, 0, false, false);
	}

	public ContextMenuAction(int actionId, String title, int iconResId, boolean placeFirst, boolean asActionIfRoom) {
		this.actionId = actionId;
		this.title = title;
		this.iconResId = iconResId;
		this.placeFirst = placeFirst;
		this.asActionIfRoom = asActionIfRoom;
	}

	public static final Parcelable.Creator<ContextMenuAction> CREATOR = new Parcelable.Creator<ContextMenuAction>() {
		@Override
		public ContextMenuAction createFromParcel(Parcel in) {
			// Reads the fields in the order writeToParcel wrote them; each flag comes back as a
			// boxed Boolean through readValue and is unboxed here.
			return new ContextMenuAction(in.readInt(), in.readString(), in.readInt(),
			                             ((Boolean) in.readValue(Boolean.class.getClassLoader())).booleanValue(),
			                             ((Boolean) in.readValue(Boolean.class.getClassLoader())).booleanValue());
		}

		@Override
		public ContextMenuAction[] newArray(int size) {
			return new ContextMenuAction[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(actionId);
		dest.writeString(title);
		dest.writeInt(iconResId);
		// writeValue autoboxes each boolean, which matches the readValue calls in CREATOR.
		dest.writeValue(placeFirst);
		dest.writeValue(asActionIfRoom);
	}

	private int actionId;
	private String title;
	private int iconResId;
	private boolean placeFirst;
	private boolean asActionIfRoom;

	public int getActionId() {
		return this.actionId;
	}

	public String getTitle() {
		return this.title;
	}

	public int getIconResId() {
		return this.iconResId;
	}

	/**
	 * Reports placeFirst; isShowAsAction below reports asActionIfRoom.
	 */
	public boolean isBeginning() {
		return placeFirst;
	}

	public boolean isShowAsAction() {
		return asActionIfRoom;
	}
}
