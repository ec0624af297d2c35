/*
 * A load lifecycle view whose loaded data is a single Show.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.Show

interface INavigationHeaderView : IView<Show>
