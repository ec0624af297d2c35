package com.cyvivia.util;

import android.util.SparseArray;
import android.view.View;

import com.cyvivia.R;

/**
 * Looks up a child view of a list row once and keeps it in the row's tag for the next bind.
 */
public class ViewHolder {

	private ViewHolder() { }

	@SuppressWarnings("unchecked")
	public static <T> T get(View view, int id) {
		SparseArray<View> holder = (SparseArray<View>) view.getTag(R.id.view_holder);
		if (holder == null) {
			holder = new SparseArray<View>();
			view.setTag(R.id.view_holder, holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = view.findViewById(id);
			holder.put(id, child);
		}
		return (T) child;
	}
}
