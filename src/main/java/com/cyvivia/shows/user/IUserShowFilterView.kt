/*
 * Screen contract for user show filtering, rendered from tag item view models.
 */
package com.cyvivia.shows.user

import com.cyvivia.base.view.IView
import com.cyvivia.tags.TagItemViewModel

interface IUserShowFilterView : IView<List<TagItemViewModel>>
