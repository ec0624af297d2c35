/*
 * Carries the show, the current season and the hidden flag into the menu fragment as a Parcelable.
 * writeToParcel and createFromParcel must use the same field order: the show as a Serializable,
 * then the season, then the hidden flag as an Int.
 */
package com.cyvivia.todo.menu

import android.os.Parcel
import android.os.Parcelable
import com.cyvivia.data.api.model.Show

data class TodoMoreMenuParameters(val show: Show,
                                  val currentSeason: Int,
                                  val hidden: Boolean) : Parcelable {

    /**
     * The Parcelable framework looks up this CREATOR to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<TodoMoreMenuParameters> {

        override fun createFromParcel(parcel: Parcel): TodoMoreMenuParameters {
            // The hidden flag is written as 1 or 0, and any nonzero value reads back as true.
            return TodoMoreMenuParameters(parcel.readSerializable() as Show,
                                          parcel.readInt(),
                                          parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TodoMoreMenuParameters?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(show)
        parcel.writeInt(currentSeason)
        parcel.writeInt(if (hidden) 1 else 0)
    }
}
