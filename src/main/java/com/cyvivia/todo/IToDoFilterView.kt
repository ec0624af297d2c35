/*
 * View contract whose loaded data is a list of tag view models.
 */
package com.cyvivia.todo

import com.cyvivia.base.view.IView
import com.cyvivia.tags.TagItemViewModel

interface IToDoFilterView : IView<List<TagItemViewModel>>
