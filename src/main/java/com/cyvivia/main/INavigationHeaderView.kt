/*
 * Marks a view that works with Show items through IView.
 */
package com.cyvivia.main

import com.cyvivia.base.view.IView
import com.cyvivia.data.api.model.Show

interface INavigationHeaderView : IView<Show>
