/*
 * View that receives lists of tag item view models to display.
 */
package com.cyvivia.tagselection

import com.cyvivia.base.view.IView
import com.cyvivia.tags.TagItemViewModel

interface ITagSelectionView : IView<List<TagItemViewModel>>
