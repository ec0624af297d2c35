/*
 * Parcelable arguments for the more-menu sheet, stored in its bundle and bound to its layout.
 */
package com.cyvivia.presentation.feature.schedulemoremenu

import android.os.Parcelable

import com.cyvivia.data.api.model.Episode

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScheduleMoreMenuParameters(
    val episode: Episode,
    val hidden: Boolean
) : Parcelable
