/*
 * Gives an activity one helper for navigation and logout. The static class pickers choose a
 * multi-pane activity or a phone activity, using the UtilUI.atLeastLarge screen test. The goTo
 * methods then start the chosen class from the wrapped activity. Instances come from
 * createInstance, which picks the subclass by a separate test, UtilUI.atLeastHoneycombLarge.
 * Logout pushes unsynced purchases and data to the server first, and wipes local state only when
 * both steps report success.
 */
package com.cyvivia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.cyvivia.CyviViaApplication;
import com.cyvivia.integration.facebook.FacebookPreferences;
import com.cyvivia.integration.trakt.TraktPreferences;
import com.cyvivia.integration.twitter.TwitterPreferences;
import com.cyvivia.preference.ShowPreferences;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.IAPSyncService;
import com.cyvivia.services.api.ServerDataStoreService;
import com.cyvivia.services.provider.CyviViaDatabase;
import com.cyvivia.ui.LoginActivity;
import com.cyvivia.ui.phone.HomeActivity;
import com.cyvivia.ui.phone.MyScheduleActivity;
import com.cyvivia.ui.phone.MyShowsActivity;
import com.cyvivia.ui.phone.MyTagsActivity;
import com.cyvivia.ui.phone.TaggedItemsActivity;
import com.cyvivia.ui.phone.ToDoActivity;
import com.cyvivia.ui.phone.TopFavsActivity;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.ui.tablet.HomeMultiPaneActivity;
import com.cyvivia.ui.tablet.MyScheduleMultiPaneActivity;
import com.cyvivia.ui.tablet.MyShowsActivityMultiPaneActivity;
import com.cyvivia.ui.tablet.TaggedItemsMultipaneActivity;
import com.cyvivia.ui.tablet.ToDoMultiPaneActivity;
import com.cyvivia.ui.tablet.TopFavsMultiPaneActivity;

/**
 * A class used to help with Activity creation across multiple devices.
 * Utilizes the <a href="http://en.wikipedia.org/wiki/Factory_method_pattern">Factory method pattern</a>
 * to split out the tablets and phones.
 */
public class ActivityHelper {
	/**
	 * The activity that every goTo method starts from, and that goToHome may finish.
	 */
	protected Activity mActivity;
	/**
	 * Kept so that logout can refresh widgets through it.
	 */
	protected CyviViaApplication mApplication;

	/**
	 * Chooses the subclass with atLeastHoneycombLarge, while the class pickers below use
	 * atLeastLarge; these are separate checks.
	 */
	public static ActivityHelper createInstance(Activity activity) {
		return UtilUI.atLeastHoneycombLarge(activity) ? new ActivityHelperHoneycomb(activity)
		                                              : new ActivityHelper(activity);
	}

	protected ActivityHelper(Activity activity) {
		mActivity = activity;
		// The cast requires the app's Application to be CyviViaApplication, or construction
		// throws ClassCastException.
		mApplication = (CyviViaApplication) activity.getApplication();
	}

	/**
	 * Handles only the home item, by going home and returning true; any other id returns false and
	 * is left unhandled here.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case android.R.id.home: {
				goToHome();
				break;
			}
			default:
				result = false;
		}

		return result;
	}

	public void goToHome() {
		goToHome(false);
	}

	/**
	 * Starts the home activity.
	 *
	 * @param changingTheme true to restart the home activity without finishing the current one
	 */
	public void goToHome(boolean changingTheme) {
		// FLAG_ACTIVITY_CLEAR_TOP makes an existing home activity in the task receive the intent,
		// with the activities above it closed, instead of stacking a new copy.
		Intent intent = new Intent(mActivity, getHomeActivity(mActivity));
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// When the theme is changing, the current activity stays alive and home gets a "restart"
		// extra; otherwise the current activity is finished before the new start is requested.
		if (changingTheme) {
			intent.putExtra("restart", true);
		} else {
			mActivity.finish();
		}

		mActivity.startActivity(intent);
	}

	public void goToMyShows() {
		mActivity.startActivity(new Intent(mActivity, getMyShowsClass(mActivity)));
	}

	public void goToMySchedule() {
		mActivity.startActivity(new Intent(mActivity, getMyScheduleClass(mActivity)));
	}

	public void goToToDo() {
		mActivity.startActivity(new Intent(mActivity, getToDoClass(mActivity)));
	}

	public void goToTopFavs() {
		mActivity.startActivity(new Intent(mActivity, getTopFavsClass(mActivity)));
	}

	public void goToMyTags() {
		mActivity.startActivity(new Intent(mActivity, getMyTagsClass(mActivity)));
	}

	public void goToLogin() {
		mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
	}

	/**
	 * Passes the tag URI as the intent data and the mode as an int extra named "mode".
	 */
	public void goToTaggedItems(Uri tagsUri, int mode) {
		mActivity.startActivity(new Intent(mActivity, getTaggedItemsClass(mActivity)).setData(tagsUri)
		                                                                              .putExtra("mode", mode));
	}

	/**
	 * Returns the multi-pane class on screens that UtilUI.atLeastLarge accepts and the phone class
	 * otherwise; the other pickers follow the same rule.
	 */
	public static Class getHomeActivity(Context context) {
		return UtilUI.atLeastLarge(context) ? HomeMultiPaneActivity.class : HomeActivity.class;
	}

	public static Class getMyShowsClass(Context context) {
		return UtilUI.atLeastLarge(context) ? MyShowsActivityMultiPaneActivity.class : MyShowsActivity.class;
	}

	public static Class getMyScheduleClass(Context context) {
		return UtilUI.atLeastLarge(context) ? MyScheduleMultiPaneActivity.class : MyScheduleActivity.class;
	}

	public static Class getToDoClass(Context context) {
		return UtilUI.atLeastLarge(context) ? ToDoMultiPaneActivity.class : ToDoActivity.class;
	}

	public static Class getTopFavsClass(Context context) {
		return UtilUI.atLeastLarge(context) ? TopFavsMultiPaneActivity.class : TopFavsActivity.class;
	}

	public static Class getTaggedItemsClass(Context context) {
		return UtilUI.atLeastLarge(context) ? TaggedItemsMultipaneActivity.class : TaggedItemsActivity.class;
	}

	/**
	 * Ignores the context, so the same class is returned on every screen size.
	 */
	public static Class getMyTagsClass(Context context) {
		return MyTagsActivity.class;
	}

	/**
	 * Returns true only when both sync steps succeed. The && skips the server sync when saving
	 * unsynced transactions fails, and on false no local data is touched.
	 */
	public boolean logout() {
		String paymentMethod = CyviViaApplication.getInAppPurchasingManager()
		                                            .getAdapter()
		                                            .getPaymentMethod();
		if (IAPSyncService.saveUnsyncedTransactions(mActivity, paymentMethod) &&
		    ServerDataStoreService.syncEverything(mActivity)) {
			// Local purchases and database values are dropped only after both sync calls have
			// returned true.
			CyviViaApplication.getInAppPurchasingManager().deleteAllTransactions();
			CyviViaDatabase.clearValuesForLogout(CyviViaApplication.getDatabase()
			                                                             .getWritableDatabase());

			// clear all prefs, but keep the last email
			String email = DefaultPreferences.getLastEmail(mActivity);
			// commit writes synchronously, so each store is already cleared when the next line
			// runs.
			DefaultPreferences.getSharedPrefs(mActivity).edit().clear().commit();
			UserPreferences.getSharedPrefs(mActivity).edit().clear().commit();
			ShowPreferences.getSharedPrefs(mActivity).edit().clear().commit();
			FacebookPreferences.getSharedPrefs(mActivity).edit().clear().commit();
			TwitterPreferences.getSharedPrefs(mActivity).edit().clear().commit();
			TraktPreferences.getSharedPrefs(mActivity).edit().clear().commit();
			DefaultPreferences.setLastEmail(mActivity, email);

			// Widgets are updated only after the database and the preferences have been cleared.
			mApplication.updateAllWidgets();
			return true;
		} else {
			return false;
		}
	}
}
