/*
 * A load lifecycle view whose data is a list of Chips for filtering the schedule.
 */
package com.cyvivia.presentation.view

import com.plumillonforge.android.chipview.Chip

interface IScheduleFilterView : IView<List<Chip>>
