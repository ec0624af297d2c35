/*
 * Builds an Rx transformer that adds ad view models to each emitted list unless the remove-ads
 * purchase is owned. Each incoming list is flatMapped onto the purchase status Observable, and
 * each status value it emits becomes one output list.
 */
package com.cyvivia.ads

import com.cyvivia.purchases.PurchaseManager
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable

@Singleton
class AdViewModelTransformer
@Inject constructor(val purchaseManager: PurchaseManager) {

  fun <T : AdViewModel> insertAds(createAdViewModel: () -> T):
      Observable.Transformer<List<T>, List<T>> {
    return Observable.Transformer { observable ->
      observable.flatMap { viewModels ->
        purchaseManager.isRemoveAdsPurchased().map { isPurchased ->
          if (isPurchased) {
            viewModels
          } else {
            // Copies the list so the upstream list is left unchanged when ads are inserted.
            val newAdViewModels = ArrayList(viewModels)
            // An empty list gets no ads. With 8 items only the top ad is added, giving 9. With 9
            // items ads go at index 0 and at the end, giving 11.
            if (viewModels.isNotEmpty()) {
              newAdViewModels.add(0, createAdViewModel())
              // longer lists also get an ad at the bottom
              if (viewModels.size > 8) {
                newAdViewModels.add(createAdViewModel())
              }
            }
            newAdViewModels
          }
        }
      }
    }
  }
}
