package com.cyvivia.featured

/**
 * Marker type for featured list rows; it declares no members.
 */
interface IFeaturedItem
