/*
 * Declares an empty class with no data, so only its type carries meaning.
 */
package com.cyvivia.topfavs

class ReloadTopFavsEvent
