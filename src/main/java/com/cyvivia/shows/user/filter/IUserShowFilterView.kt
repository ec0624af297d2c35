/*
 * View contract whose loaded data is a user show filter model.
 */
package com.cyvivia.shows.user.filter

import com.cyvivia.base.view.IView

interface IUserShowFilterView : IView<UserShowFilterViewModel>
