/*
 * Carries the episode and its hidden flag through a Parcel so they can ride in fragment arguments.
 * writeToParcel and createFromParcel must use the same field order: the episode as a Serializable
 * first, then hidden as an int.
 */
package com.cyvivia.schedule.menu

import android.os.Parcel
import android.os.Parcelable

import com.cyvivia.data.api.model.Episode

data class ScheduleMoreMenuParameters(
    val episode: Episode,
    val hidden: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(episode)
        // true is written as 1 and false as 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (hidden) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ScheduleMoreMenuParameters> {
        override fun createFromParcel(parcel: Parcel): ScheduleMoreMenuParameters {
            // The reads must follow the write order, and the cast assumes the serialized object is
            // an Episode.
            return ScheduleMoreMenuParameters(
                parcel.readSerializable() as Episode,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ScheduleMoreMenuParameters?> {
            return arrayOfNulls(size)
        }
    }
}
