/*
 * Declares three constants, R, T and U, and looks up a title string resource for each.
 */
package com.cyvivia.widget;

import android.content.Context;

public enum AppWidgetMode {
	R,T,U;
	/**
	 * Each constant returns its own string resource; a null type throws NullPointerException at
	 * the switch, before the default branch.
	 */
	public static String getTitle(Context context, AppWidgetMode type){
		switch(type){
			case T:return context.getString(com.cyvivia.R.string.widget_mode_todo_title);
			case R:return context.getString(com.cyvivia.R.string.widget_mode_recent_title);
			case U:return context.getString(com.cyvivia.R.string.widget_mode_upcoming_title);
			default: throw new IllegalArgumentException("type ["+type.toString()+"] is not supported");
		}
	}
}
