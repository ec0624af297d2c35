/*
 * Carries the request code, the show and the menu flags into the bottom sheet's argument bundle.
 * @Parcelize generates the Parcelable code, and every flag defaults to false.
 */
package com.cyvivia.presentation.feature.showmenu

import android.os.Parcelable

import com.cyvivia.data.api.model.Show

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShowMenuParameters(
    val requestCode: Int,
    val show: Show,
    val manageTagsEnabled: Boolean = false,
    val toggleFavoriteEnabled: Boolean = false,
    val showPreferencesEnabled: Boolean = false,
    val markNextWatchedEnabled: Boolean = false,
    val showHideShowEnabled: Boolean = false,
    val hidden: Boolean = false,
) : Parcelable
