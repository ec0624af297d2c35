package com.cyvivia.presentation.util

import com.cyvivia.presentation.model.AdViewModel
import rx.Observable
import rx.Subscription

object RxUtils {

  /**
   * Un-subscribes from the provided subscription
   */
  fun unsubscribeSafely(subscription: Subscription?) {
    // Accepts null and skips subscriptions that are already unsubscribed.
    if (subscription != null && !subscription.isUnsubscribed) {
      subscription.unsubscribe()
    }
  }

  /**
   * Inserts a [AdViewModel] (created with [createAdViewModel]) after every [adsEvery] items
   */
  fun <T : AdViewModel> insertAds(adsEvery: Int,
      createAdViewModel: () -> T): Observable.Transformer<List<T>, List<T>> {
    return Observable.Transformer { observable ->
      observable.map {
        val result = arrayListOf<T>()
        it.forEachIndexed { index, item ->
          val count = index + 1
          result.add(item)
          // adsEvery must be positive, since zero makes the modulo throw. With adsEvery 3 and 7
          // items, ads follow items 3 and 6; a 2-item list gets one ad after item 2. An empty list
          // gets none.
          if ((count >= adsEvery && count % adsEvery == 0)
              || (index == it.size - 1 && it.size < adsEvery)) { // Lists shorter than adsEvery still get one ad at the end
            result.add(createAdViewModel())
          }
        }
        result
      }
    }
  }
}
