package com.cyvivia.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * An activity with several panes: a screen that would open as an activity is shown as a fragment
 * in one of the panes when {@link #onSubstituteFragmentForActivityLaunch(String)} names one.
 */
public abstract class BaseMultiPaneActivity extends BaseActivity {

	@Override
	public void openActivityOrFragment(Intent intent) {
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (intent.getComponent() != null && activities.isEmpty()) {
			ResolveInfo info = pm.resolveActivity(intent, 0);
			if (info != null) {
				activities = java.util.Collections.singletonList(info);
			}
		}
		for (ResolveInfo info : activities) {
			FragmentReplaceInfo replaceInfo = onSubstituteFragmentForActivityLaunch(info.activityInfo.name);
			if (replaceInfo == null) {
				continue;
			}
			try {
				Fragment fragment = (Fragment) replaceInfo.getFragmentClass().newInstance();
				fragment.setArguments(intentToFragmentArguments(intent));
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(replaceInfo.getFragmentContainerId(), fragment, replaceInfo.getFragmentTag());
				onBeforeCommitReplaceFragment(fm, ft, fragment);
				ft.commit();
				return;
			} catch (InstantiationException | IllegalAccessException e) {
				throw new IllegalStateException("Unable to create " + replaceInfo.getFragmentClass(), e);
			}
		}
		super.openActivityOrFragment(intent);
	}

	/** Names the fragment and pane that stand for the given activity, or null to start it. */
	protected FragmentReplaceInfo onSubstituteFragmentForActivityLaunch(String activityClassName) {
		return null;
	}

	/** Called before a substituted fragment is committed, e.g. to add it to the back stack. */
	protected void onBeforeCommitReplaceFragment(FragmentManager fm, FragmentTransaction ft, Fragment fragment) {
	}

	/** The fragment class, its tag and the pane that shows it. */
	public static class FragmentReplaceInfo {
		private final Class<?> mFragmentClass;
		private final String mFragmentTag;
		private final int mFragmentContainerId;

		public FragmentReplaceInfo(Class<?> fragmentClass, String fragmentTag, int fragmentContainerId) {
			mFragmentClass = fragmentClass;
			mFragmentTag = fragmentTag;
			mFragmentContainerId = fragmentContainerId;
		}

		public Class<?> getFragmentClass() {
			return mFragmentClass;
		}

		public String getFragmentTag() {
			return mFragmentTag;
		}

		public int getFragmentContainerId() {
			return mFragmentContainerId;
		}
	}
}
