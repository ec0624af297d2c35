/*
 * A load lifecycle view whose loaded data is a list of tag items.
 */
package com.cyvivia.presentation.view

import com.cyvivia.presentation.model.TagItemViewModel

interface IShowDetailsView : IView<List<TagItemViewModel>>
