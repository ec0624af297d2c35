package com.cyvivia.widget;

/**
 * Adds nothing to CyviViaAppWidgetProvider. It exists as a separately named subclass.
 */
public class CyviViaAppWidget4x2 extends CyviViaAppWidgetProvider {
}
