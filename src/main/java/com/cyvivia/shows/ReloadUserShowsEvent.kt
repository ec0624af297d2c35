/*
 * Holds no state or members; instances carry meaning only through their type.
 */
package com.cyvivia.shows

class ReloadUserShowsEvent
