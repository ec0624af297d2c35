/*
 * Shows a paged set of theme screenshots with cancel and purchase buttons, and finishes itself
 * once the theme or the premium key is bought. The intent supplies the title, the theme item id
 * and the screenshot resource ids; the purchase button hands the item id to the app's
 * InAppPurchasingManager. Unless the user has turned it off, a dialog first offers the premium key
 * instead. Billing results come back through onActivityResult, which forwards the purchase request
 * code to the adapter, and an event-bus handler registered in onCreate and unregistered in
 * onDestroy closes the screen on a matching purchase event.
 */
package com.cyvivia.inapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.inapp.events.InAppItemPurchasedEvent;
import com.cyvivia.inapp.events.InAppPurchasePendingIntentEvent;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.viewpagerindicator.LinePageIndicator;

import de.greenrobot.event.EventBus;

/**
 * A purchase activity that prompts the user to buy a theme. Displays a pager of screen shots of the theme.
 */
public class ThemePurchaseActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "com.cyvivia.intent.extra.TITLE";

    public static final String EXTRA_THEME_ITEM_ID = "com.cyvivia.intent.extra.THEME_ITEM_ID";

    /**
     * Drawable ids, one per pager page; the pager reads this array's length, so the extra must be
     * present.
     */
    public static final String EXTRA_THEME_SCREEN_SHOT_RES_IDS = "com.cyvivia.intent.extra.THEME_SCREEN_SHOT_RES_IDS";

    /**
     * Managed-dialog id shared by showDialog, onCreateDialog and removeDialog.
     */
    private static final int DIALOG_PURCHASE_PREMIUM_KEY = 1;

    private LinePageIndicator mIndicator;

    private ViewPager mPager;

    private Button mCancelBtn;

    private Button mPurchaseBtn;

    private String mThemeItemId;

    private int[] mThemeScreenShotResIds;

    /**
     * A separate object so that only its methods are subscribed to the bus.
     */
    private EventHandler mEventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_purchase_activity);

        getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        mEventHandler = new EventHandler();
        // Registers the inner handler rather than the activity, limited to these two event types;
        // onDestroy must unregister it.
        EventBus.getDefault().register(mEventHandler, InAppItemPurchasedEvent.class, InAppPurchasePendingIntentEvent.class);

        // Read before inflateViews, which hands the screenshot ids to the pager adapter and the
        // item id to the purchase button.
        mThemeItemId = getIntent().getStringExtra(EXTRA_THEME_ITEM_ID);
        mThemeScreenShotResIds = getIntent().getIntArrayExtra(EXTRA_THEME_SCREEN_SHOT_RES_IDS);

        inflateViews();

        // The premium key offer appears on each creation until the neutral button stores the
        // suppress flag.
        if (!DefaultPreferences.suppressPremiumKeyDialog(this)) {
            showDialog(DIALOG_PURCHASE_PREMIUM_KEY);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        hideAds();
    }

    private void inflateViews() {
        mCancelBtn = (Button) findViewById(R.id.cancel_btn);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPurchaseBtn = (Button) findViewById(R.id.purchase_btn);
        mPurchaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the theme purchase with no extra data; this screen only closes when a
                // matching purchase event arrives or the user cancels.
                CyviViaApplication.getInAppPurchasingManager().initiatePurchase(ThemePurchaseActivity.this, mThemeItemId, null);
            }
        });

        mPager = (ViewPager) findViewById(R.id.pager);

        mIndicator = (LinePageIndicator) findViewById(R.id.indicator);

        mPager.setAdapter(new ScreenShotAdapter(mThemeScreenShotResIds));
        // Bound after the pager has its adapter, because the indicator reads the page count from
        // it.
        mIndicator.setViewPager(mPager);

    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown so no purchase event reaches a destroyed activity.
        EventBus.getDefault().unregister(mEventHandler);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only the purchase request code goes to the adapter, whose boolean result is ignored;
            // other codes fall through to the base class.
            case InAppPurchasingAdapter.INTIATE_PURCHASE_REQUEST_CODE:
                CyviViaApplication.getInAppPurchasingManager().getAdapter().handleActivityResult(requestCode, resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_PURCHASE_PREMIUM_KEY:
                // Yes buys the premium key instead, No just closes the dialog, and the neutral
                // button stores the suppress flag and then buys the theme.
                return new AlertDialog.Builder(this).setTitle(R.string.dialog_title_info).setMessage(
                        R.string.premium_key_instead_dialog_message)
                        .setPositiveButton(R.string.btn_text_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                CyviViaApplication.getInAppPurchasingManager().initiatePurchase(
                                        ThemePurchaseActivity.this, "com.cyvivia.android.inapp.premium_key", null);
                                // removeDialog discards the managed dialog so the next showDialog
                                // builds it afresh.
                                removeDialog(DIALOG_PURCHASE_PREMIUM_KEY);
                            }
                        }).setNegativeButton(R.string.btn_text_no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                removeDialog(DIALOG_PURCHASE_PREMIUM_KEY);
                            }
                        }).setNeutralButton(R.string.btn_text_dont_show, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                DefaultPreferences.setSuppressPremiumKeyDialog(ThemePurchaseActivity.this, true);
                                CyviViaApplication.getInAppPurchasingManager().initiatePurchase(
                                        ThemePurchaseActivity.this, mThemeItemId, null);
                                removeDialog(DIALOG_PURCHASE_PREMIUM_KEY);
                            }
                        }).create();
            default:
                return super.onCreateDialog(id);
        }
    }

    /**
     * Its onEventMainThread callback runs on the main thread, so finish is called from the UI
     * thread.
     */
    private class EventHandler {

        public void onEventMainThread(InAppItemPurchasedEvent event) {

            // Finish this activity if either the premium key or the current theme are purchased
            if ("com.cyvivia.android.inapp.premium_key".equals(event.getItemId()) || mThemeItemId.equals(event.getItemId())) {
                finish();
            }
        }
    }

    private class ScreenShotAdapter extends PagerAdapter {

        private final int[] mScreenShotResIds;

        private ScreenShotAdapter(int[] screenShotResIds) {
            super();
            mScreenShotResIds = screenShotResIds;
        }

        @Override
        public int getCount() {
            // One page per screenshot, e.g. three ids give three pages.
            return mScreenShotResIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int i) {
            // Each page is a new ImageView scaled to fit inside the page, added to the container
            // and returned as the page key.
            ImageView imageView = new ImageView(ThemePurchaseActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(mScreenShotResIds[i]);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(imageView, params);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned; isViewFromObject relies on the page
            // key and the view being the same object.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
