/*
 * Marker type shared by season header rows and episode rows.
 */
package com.cyvivia.showtodo.item

interface IShowTodoItem
