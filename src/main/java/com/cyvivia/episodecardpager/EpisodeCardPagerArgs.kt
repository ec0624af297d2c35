/*
 * Packs a show id and a selected episode id into a Parcel so they can travel in a fragment's
 * argument Bundle; the Creator rebuilds them by reading the same fields in write order.
 */
package com.cyvivia.episodecardpager

import android.os.Parcel
import android.os.Parcelable

data class EpisodeCardPagerArgs(
    val showId: Long,
    val selectedEpisodeId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(showId)
            writeString(selectedEpisodeId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EpisodeCardPagerArgs> {
            override fun createFromParcel(parcel: Parcel): EpisodeCardPagerArgs {
                // Reads must follow writeToParcel's order: the Long first, then the String.
                return EpisodeCardPagerArgs(parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EpisodeCardPagerArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
