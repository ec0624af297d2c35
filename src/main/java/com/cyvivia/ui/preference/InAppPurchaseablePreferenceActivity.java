/*
 * Base preference screen that routes in-app purchases, offering a premium key instead of a single
 * item before buying. initiatePurchase either starts the purchase at once or shows a dialog
 * carrying the item id. onCreateDialog builds that dialog, whose three buttons all start a
 * purchase, and one of them also turns off future prompts. Results for request code 234 are passed
 * to the purchasing adapter.
 */
package com.cyvivia.ui.preference;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.text.TextUtils;

import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.inapp.amazon.AmazonInAppPurchasingAdapter;
import com.cyvivia.preference.UserPreferences;

public class InAppPurchaseablePreferenceActivity extends PreferenceActivity {

    private static final int DIALOG_PURCHASE_PREMIUM_KEY = 113;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Apply the user's theme
        setTheme(UserPreferences.getTheme(this));

        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        switch (requestCode) {
            // purchase request
            case 234:
                // Purchase results with this request code go to the current purchasing adapter;
                // all other codes fall through to the normal handling.
                CyviViaApplication.getInAppPurchasingManager().getAdapter().handleActivityResult(requestCode, resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    @Override
    protected Dialog onCreateDialog(final int id, final Bundle args) {
        final Dialog dialog;
        switch (id) {
            case DIALOG_PURCHASE_PREMIUM_KEY:
                // args must carry itemId, as initiatePurchase supplies; a dialog shown without a
                // bundle would fail here.
                final String itemId = args.getString("itemId");

                dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_title_info)
                        .setMessage(R.string.premium_key_instead_dialog_message)
                        .setPositiveButton(R.string.btn_text_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, final int i) {
                                CyviViaApplication.getInAppPurchasingManager().initiatePurchase(InAppPurchaseablePreferenceActivity.this, "com.cyvivia.android.inapp.premium_key", null);
                                // removeDialog discards the cached dialog so the next showDialog
                                // builds a fresh one with the new itemId instead of reusing this
                                // closure's value.
                                InAppPurchaseablePreferenceActivity.this.removeDialog(DIALOG_PURCHASE_PREMIUM_KEY);
                            }
                        })
                        .setNegativeButton(R.string.btn_text_no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, final int i) {
                                // Declining the premium key buys the item originally asked for.
                                CyviViaApplication.getInAppPurchasingManager().initiatePurchase(InAppPurchaseablePreferenceActivity.this, itemId, null);
                                InAppPurchaseablePreferenceActivity.this.removeDialog(DIALOG_PURCHASE_PREMIUM_KEY);
                            }
                        })
                        .setNeutralButton(R.string.btn_text_dont_show, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, final int i) {
                                // Stored before buying, so later calls to initiatePurchase skip
                                // the prompt.
                                DefaultPreferences.setSuppressPremiumKeyDialog(InAppPurchaseablePreferenceActivity.this, true);
                                CyviViaApplication.getInAppPurchasingManager().initiatePurchase(InAppPurchaseablePreferenceActivity.this, itemId, null);
                                InAppPurchaseablePreferenceActivity.this.removeDialog(DIALOG_PURCHASE_PREMIUM_KEY);
                            }
                        })
                        .create();

                break;
            default:
                dialog = super.onCreateDialog(id, args);
                break;
        }

        return dialog;
    }

    protected static void initiatePurchase(final Activity activity, final String itemId) {
        // The prompt is skipped when the premium key itself is being bought, when the Amazon
        // adapter is in use, or when the user chose not to see it again; otherwise the item id
        // travels in the bundle to onCreateDialog.
        if (TextUtils.equals(itemId, "com.cyvivia.android.inapp.premium_key") ||
                CyviViaApplication.getInAppPurchasingManager().getAdapter() instanceof AmazonInAppPurchasingAdapter ||
                DefaultPreferences.suppressPremiumKeyDialog(activity)) {
            CyviViaApplication.getInAppPurchasingManager().initiatePurchase(activity, itemId, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", itemId);
            // Only an activity whose onCreateDialog handles this id, such as this class or a
            // subclass, will build the dialog.
            activity.showDialog(DIALOG_PURCHASE_PREMIUM_KEY, bundle);
        }
    }

}
