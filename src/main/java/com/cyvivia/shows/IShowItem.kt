/*
 * Marker type for rows held by the show adapter; it declares no members.
 */
package com.cyvivia.shows

interface IShowItem
