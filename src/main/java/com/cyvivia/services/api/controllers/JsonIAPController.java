/*
 * Reads and writes in-app purchase data through the RestClient singleton. Each method fills a
 * parameter map, always including the fixed platform value from ApiController, and passes
 * RestClient a ResponseHandler. Its onEmptyResponse supplies a neutral result, and its onSuccess
 * parses the body with JSON_FACTORY into Transaction or PurchasableItem objects. Any exception
 * that reaches a method is logged and turned into an empty list, false or null. Callers therefore
 * see failure only through the return value, never as a throw.
 */
package com.cyvivia.services.api.controllers;

import android.content.Context;

import com.cyvivia.inapp.model.PurchasableItem;
import com.cyvivia.inapp.model.Transaction;
import com.cyvivia.log.Log;
import com.cyvivia.services.api.controllers.web.JsonController;
import com.cyvivia.services.connection.ResponseHandler;
import com.cyvivia.services.connection.RestClient;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;

/**
 * Request parameter names are the camelCase PARAM_ constants, while response parsing uses the
 * snake_case IAPFields keys.
 */
public class JsonIAPController extends JsonController implements WebIAPController {
    @Override
    public List<Transaction> getTransactions(final Context context, final String user_id, final String api_key,
                                             final String payment_method) {

        final Map<String, String> params = new HashMap<String, String>();

        params.put(USER_ID, user_id);
        params.put(API_KEY, api_key);
        params.put(PARAM_PAYMENT_METHOD, payment_method);
        params.put(PARAM_PLATFORM, DEFAULT_PLATFORM);

        List<Transaction> transactions;

        try {
            transactions = RestClient.getInstance().get(
                GET_TRANSACTIONS,
                params,
                new ResponseHandler<List<Transaction>>() {
                    @Override
                    public List<Transaction> onEmptyResponse() throws Exception {
                        // An empty body means no transactions. The returned list is immutable, as
                        // is the one from the catch branch, so callers must not add to it.
                        return Collections.emptyList();
                    }

                    @Override
                    public List<Transaction> onSuccess(final InputStream responseData) throws Exception {
                        final List<Transaction> transactions = new ArrayList<Transaction>();

                        final JsonParser parser = JSON_FACTORY.createJsonParser(responseData);

                        final JsonNode node = parser.readValueAsTree();
                        // getElements walks the children of the top-level node, so the body is
                        // read as a collection of transaction nodes, giving one Transaction per
                        // node in order.
                        final Iterator<JsonNode> transactionNodes = node.getElements();

                        JsonNode transactionNode;

                        while (transactionNodes.hasNext()) {
                            transactionNode = transactionNodes.next();

                            // path gives a missing node rather than null for absent keys. Status
                            // arrives as the integer that saveTransaction sends as the state's
                            // ordinal, and the trailing arguments are fixed values not taken from
                            // the response.
                            transactions.add(new Transaction(
                                transactionNode.path(TRANSACTION_ID).getValueAsText(),
                                transactionNode.path(ITEM_ID).getValueAsText(),
                                context.getPackageName(),
                                Transaction.PurchaseState.valueOf(transactionNode.path(STATUS).getValueAsInt()),
                                "",
                                0L,
                                "",
                                true
                            ));
                        }

                        return transactions;
                    }
                }
            );
        } catch (Exception e) {
            Log.e(JsonIAPController.class.getName(), "An error occurred while getting transactions", e);

            transactions = Collections.emptyList();
        }

        return transactions;
    }

    @Override
    public boolean saveTransaction(Context context, Transaction transaction, String payment_method, String user_id,
                                   String api_key) {
        final Map<String, String> params = new HashMap<String, String>();

        params.put(USER_ID, user_id);
        params.put(API_KEY, api_key);

        final Map<String, String> data = new HashMap<String, String>();

        // Credentials travel in params while the transaction goes in the form data. Status is the
        // enum ordinal, so reordering the PurchaseState constants would change the stored values
        // and how getTransactions reads them back.
        data.put(PARAM_TRANSACTION_ID, transaction.orderId);
        data.put(PARAM_ITEM_ID, transaction.productId);
        data.put(PARAM_STATUS, String.valueOf(transaction.purchaseState.ordinal()));
        data.put(PARAM_PLATFORM, DEFAULT_PLATFORM);
        data.put(PARAM_PAYMENT_METHOD, payment_method);

        boolean result;

        try {
            // Success means any non-empty response: the body is never inspected, and an empty
            // response gives false.
            result = RestClient.getInstance().postForm(SAVE_TRANSACTION, params, data, new ResponseHandler<Boolean>() {
                @Override
                public Boolean onEmptyResponse() throws Exception {
                    return false;
                }

                @Override
                public Boolean onSuccess(InputStream responseData) throws Exception {
                    return true;
                }
            });
        } catch (Exception e) {
            // Only the transaction's string form is logged here, without the exception object.
            Log.e(JsonIAPController.class.getName(), "An error occurred while saving transaction: "
                  + transaction.toString());

            result = false;
        }

        return result;
    }

    @Override
    public PurchasableItem getItem(Context context, String item_id) {
        PurchasableItem item;

        try {
            final Map<String, String> params = new HashMap<String, String>();

            // No user id or API key is sent; an item is looked up by id and platform alone.
            params.put(PARAM_ITEM_ID, item_id);
            params.put(PARAM_PLATFORM, DEFAULT_PLATFORM);

            item = RestClient.getInstance().get(GET_ITEM, params, new ResponseHandler<PurchasableItem>() {
                @Override
                public PurchasableItem onEmptyResponse() throws Exception {
                    // An empty response and a failure both return null, so callers must check for
                    // it.
                    return null;
                }

                @Override
                public PurchasableItem onSuccess(final InputStream responseData) throws Exception {
                    final JsonParser parser = JSON_FACTORY.createJsonParser(responseData);

                    final JsonNode node = parser.readValueAsTree();

                    // The price text goes straight into a BigDecimal, so "4.99" stays exactly
                    // 4.99. Price text that is not a valid decimal makes the constructor throw,
                    // which lands in the catch and returns null.
                    return new PurchasableItem(node.path(ITEM_ID).getValueAsText(),
                                               new BigDecimal(node.path(PRICE).getValueAsText()),
                                               node.path(TITLE).getValueAsText(),
                                               node.path(DESCRIPTION).getValueAsText());

                }
            });
        } catch (Exception e) {
            Log.e(JsonIAPController.class.getName(), "An error occurred while retrieving item with id = " + item_id, e);

            item = null;
        }

        return item;
    }
}
