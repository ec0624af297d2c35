package com.cyvivia.presentation.feature.showtodo.item

/**
 * Marker for to-do list rows; the adapter and diff callback branch on the concrete type.
 */
interface IShowTodoItem
