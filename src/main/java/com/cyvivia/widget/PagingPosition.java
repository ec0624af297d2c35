/*
 * Two constants, BOTTOM and LEFT_RIGHT, with no fields or methods.
 */
package com.cyvivia.widget;

public enum PagingPosition {
    BOTTOM,
    LEFT_RIGHT;
}
