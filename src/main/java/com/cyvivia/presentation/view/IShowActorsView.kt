/*
 * A load lifecycle view whose data is a plain list of Strings.
 */
package com.cyvivia.presentation.view

interface IShowActorsView : IView<List<String>>
