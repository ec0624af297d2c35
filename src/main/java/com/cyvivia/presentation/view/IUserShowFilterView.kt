/*
 * A load lifecycle view whose data is a list of Chips for filtering user shows.
 */
package com.cyvivia.presentation.view

import com.plumillonforge.android.chipview.Chip

interface IUserShowFilterView : IView<List<Chip>>
