/*
 * View contract typed on a list of tag item models; it adds no members of its own.
 */
package com.cyvivia.schedule

import com.cyvivia.base.view.IView
import com.cyvivia.tags.TagItemViewModel

interface IScheduleFilterView : IView<List<TagItemViewModel>> {

}
