/*
 * Mutable holder for a tag's counts, all starting at zero.
 */
package com.cyvivia.deletetag

class TagCountsViewModel {
  var showCount = 0
  var episodeCount = 0
  var tagId: Long = 0
}
