/*
 * Event that carries the list of purchases as its only payload.
 */
package com.cyvivia.data.event

import com.cyvivia.data.api.model.Purchase

class PurchasesUpdatedEvent(val purchases: List<Purchase>)
