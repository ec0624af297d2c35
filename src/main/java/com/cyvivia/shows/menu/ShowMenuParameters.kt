/*
 * Carries what a show menu needs: a request code echoed back in each click event, the show, and
 * on/off flags for the menu's options. It crosses into the bottom sheet through its arguments
 * Bundle as a Parcelable, so writeToParcel and createFromParcel must list the fields in the same
 * order.
 */
package com.cyvivia.shows.menu

import android.os.Parcel
import android.os.Parcelable

import com.cyvivia.data.api.model.Show

data class ShowMenuParameters(
    val requestCode: Int,
    val show: Show,
    val manageTagsEnabled: Boolean = false,
    val toggleFavoriteEnabled: Boolean = false,
    val showPreferencesEnabled: Boolean = false,
    val markNextWatchedEnabled: Boolean = false,
    val showHideShowEnabled: Boolean = false,
    val hidden: Boolean = false
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ShowMenuParameters> {
        /**
         * Reads back in the exact order writeToParcel wrote; any nonzero int counts as true.
         */
        override fun createFromParcel(parcel: Parcel) = ShowMenuParameters(
            parcel.readInt(),
            parcel.readSerializable() as Show,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ShowMenuParameters?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(requestCode)
        // writeSerializable takes a Serializable, so Show must implement it; createFromParcel
        // casts the value back to Show.
        parcel.writeSerializable(show)
        // Each flag is stored as 1 or 0, for example hidden = true writes 1, which reads back as 1
        // != 0, that is true.
        parcel.writeInt(if (manageTagsEnabled) 1 else 0)
        parcel.writeInt(if (toggleFavoriteEnabled) 1 else 0)
        parcel.writeInt(if (showPreferencesEnabled) 1 else 0)
        parcel.writeInt(if (markNextWatchedEnabled) 1 else 0)
        parcel.writeInt(if (showHideShowEnabled) 1 else 0)
        parcel.writeInt(if (hidden) 1 else 0)
    }
}
