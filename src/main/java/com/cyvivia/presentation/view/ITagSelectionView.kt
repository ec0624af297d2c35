/*
 * A base for tag selection screens: a load lifecycle view over a list of tag items.
 */
package com.cyvivia.presentation.view

import com.cyvivia.presentation.model.TagItemViewModel

interface ITagSelectionView : IView<List<TagItemViewModel>>
