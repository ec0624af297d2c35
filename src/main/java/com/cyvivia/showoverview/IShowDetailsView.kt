/*
 * A view contract whose data is a list of TagItemViewModel entries.
 */
package com.cyvivia.showoverview

import com.cyvivia.base.view.IView
import com.cyvivia.tags.TagItemViewModel

interface IShowDetailsView : IView<List<TagItemViewModel>>
