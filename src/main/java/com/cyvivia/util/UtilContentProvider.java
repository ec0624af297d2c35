/*
 * Applies content provider operations to the com.cyvivia authority in chunks of at most 100.
 */
package com.cyvivia.util;

import android.content.ContentProviderOperation;
import android.content.Context;

import java.util.ArrayList;

public class UtilContentProvider {

    /**
     * Example: 250 operations run as 100, then 100, then 50, each chunk its own batch; a failing
     * chunk throws and later chunks are not applied, while earlier ones stay applied.
     */
    public static void applyBatch(final Context context, final ArrayList<ContentProviderOperation> ops) throws Exception {
        // Apply the operations in batches of at most 100
        if (ops.size() > 100) {
            context.getContentResolver().applyBatch("com.cyvivia", new ArrayList<ContentProviderOperation>(ops.subList(0, 100)));
            applyBatch(context, new ArrayList<ContentProviderOperation>(ops.subList(100, ops.size())));
        } else {
            context.getContentResolver().applyBatch("com.cyvivia", ops);
        }
    }
}
