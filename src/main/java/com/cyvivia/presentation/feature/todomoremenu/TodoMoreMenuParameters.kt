/*
 * Arguments for the menu sheet; @Parcelize generates the parceling code so they can be stored in a
 * Bundle.
 */
package com.cyvivia.presentation.feature.todomoremenu

import android.os.Parcelable

import com.cyvivia.data.api.model.Show

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TodoMoreMenuParameters(val show: Show, val currentSeason: Int, val hidden: Boolean) : Parcelable
