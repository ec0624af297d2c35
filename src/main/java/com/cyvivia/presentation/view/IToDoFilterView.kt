/*
 * A load lifecycle view whose data is a list of Chips for filtering to-do items.
 */
package com.cyvivia.presentation.view

import com.plumillonforge.android.chipview.Chip

interface IToDoFilterView : IView<List<Chip>>
