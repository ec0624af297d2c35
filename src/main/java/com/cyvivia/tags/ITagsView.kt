/*
 * View contract for the tags screen, typed to receive a list of tag item view models.
 */
package com.cyvivia.tags

import com.cyvivia.base.view.IView

interface ITagsView : IView<List<TagItemViewModel>>
