/*
 * Observable base for list items; isAd marks ads, false by default.
 */
package com.cyvivia.ads

import androidx.databinding.BaseObservable

abstract class AdViewModel(val isAd: Boolean = false) : BaseObservable()
