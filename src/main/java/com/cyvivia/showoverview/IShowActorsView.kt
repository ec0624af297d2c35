/*
 * A view contract whose data is a list of actor strings.
 */
package com.cyvivia.showoverview

import com.cyvivia.base.view.IView

interface IShowActorsView : IView<List<String>>
