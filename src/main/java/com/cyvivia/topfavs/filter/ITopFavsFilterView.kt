/*
 * Types the filter view so that its presenter delivers TopFavsFilterViewModel data.
 */
package com.cyvivia.topfavs.filter

import com.cyvivia.base.view.IView

interface ITopFavsFilterView : IView<TopFavsFilterViewModel>
