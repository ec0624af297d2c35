/*
 * JSON keys read from transaction and item responses in JsonIAPController; requests use separate
 * camelCase parameter names.
 */
package com.cyvivia.services.api.controllers;

public interface IAPFields {
    String TRANSACTION_ID   = "transaction_id";
    String ITEM_ID          = "item_id";
    String PLATFORM         = "platform";
    String STATUS           = "status";
    String PAYMENT_METHOD   = "payment_method";
    String TITLE            = "title";
    String DESCRIPTION      = "description";
    String PRICE            = "price";
}
