/*
 * Pairs a string with a mutable selection flag; equality compares both fields.
 */
package com.cyvivia.model

data class SelectableString(val string: String, var isSelected: Boolean)
