/*
 * Declares the schedule filter view as an IView that receives a ScheduleFilterViewModel.
 */
package com.cyvivia.schedule.filter

import com.cyvivia.base.view.IView

interface IScheduleFilterView : IView<ScheduleFilterViewModel>
