package com.cyvivia.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

/**
 * A utility class designed to handle shared logic relating to the UI.
 * 
 */
public class UtilUI {

    /**
     * Is this version of android at Honeycomb or higher.
     * 
     * @return
     */
    public static boolean atLeastHoneycomb() {
        return (android.os.Build.VERSION.SDK_INT >= 11);
    }

    /**
     * Is this version of android at IceCreaSandwich or higher.
     * 
     * @return
     */
    public static boolean atLeastIceCreamSandwhich() {
        return (android.os.Build.VERSION.SDK_INT >= 14);
    }

    /**
     * Is this version of android at JellyBean or higher.
     * 
     * @return
     */
    public static boolean atLeastJellyBean() {
        return (android.os.Build.VERSION.SDK_INT >= 16);
    }

    /**
     * Is this version of android at MR2 version of JellyBean or higher.
     * 
     * @return
     */
    public static boolean atLeastJellyBeanMR2() {
        return (android.os.Build.VERSION.SDK_INT >= 18);
    }

    /**
     * Is this Honeycomb or higher and extra large screen size.
     * 
     * @param context
     * @return
     */
    public static boolean isHoneycombXLarge(Context context) {
        boolean retVal = false;

        if (atLeastHoneycomb()) {
            // The mask keeps only the screen-size bits of screenLayout.
            retVal = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        }

        return retVal;
    }

    /**
     * Is this Honeycomb or higher and large screen size.
     * 
     * @param context
     * @return
     */
    public static boolean isHoneycombLarge(Context context) {
        boolean retVal = false;

        if (atLeastHoneycomb()) {
            retVal = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        }
        return retVal;
    }

    /**
     * Is this Honeycomb or higher and at least large screen size.
     * 
     * @param context
     * @return
     */
    public static boolean atLeastHoneycombLarge(Context context) {
        boolean retVal = false;

        retVal = isHoneycombLarge(context) || isHoneycombXLarge(context);

        return retVal;
    }

    /**
     * Is this at least large screen size (large or extra large).
     * 
     * @param context
     * @return
     */
    public static boolean atLeastLarge(Context context) {
        boolean retVal = false;

        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The size constants rise from small to xlarge, so >= LARGE also accepts xlarge, while an
        // undefined size (0) fails.
        retVal = (size >= Configuration.SCREENLAYOUT_SIZE_LARGE);

        return retVal;
    }

    /**
     * Is this at least large screen size (must be extra large).
     * 
     * @param context
     * @return
     */
    public static boolean atLeastXLarge(Context context) {
        boolean retVal = false;

        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        retVal = (size >= Configuration.SCREENLAYOUT_SIZE_XLARGE);

        return retVal;
    }

    /**
     * Is in landscape?
     * 
     * @param context
     * @return
     */
    public static boolean isInLandscape(Context context) {
        return Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation;
    }

    /**
     * Is in portrait?
     * 
     * @param context
     * @return
     */
    public static boolean isInPortrait(Context context) {
        return Configuration.ORIENTATION_PORTRAIT == context.getResources().getConfiguration().orientation;
    }

    /**
     * Darken a color (integer) by the specified scale factor.
     * 
     * @param icolor
     * @param fraction 0.0-1.0
     * @return
     */
    public static int darken(final int icolor, final float fraction) {
        // toHexString drops leading zeros. An opaque color gives 8 characters with alpha first,
        // and the alpha is cut off.
        String color = Integer.toHexString(icolor);

        if (color.length() > 6) {
            color = color.substring(color.length() - 6);
        }

        // Hex strings shorter than 6 characters return the input color unchanged.
        if (color.length() >= 6) {
            int red = Integer.parseInt(color.substring(0, 2), 16);
            int green = Integer.parseInt(color.substring(2, 4), 16);
            int blue = Integer.parseInt(color.substring(4, 6), 16);

            // Each channel is scaled by 1 - fraction and truncated by the cast, e.g. 200 at 0.5
            // gives about 100. Color.rgb makes the result fully opaque whatever the input alpha.
            red = (int) ((red * (1 - fraction) / 255f) * 255);
            green = (int) ((green * (1 - fraction) / 255f) * 255);
            blue = (int) ((blue * (1 - fraction) / 255f) * 255);

            return Color.rgb(red, green, blue);
        }

        return icolor;
    }

    /**
     * Lighten a color (integer) by the specified scale factor.
     * 
     * @param icolor
     * @param fraction 0.0-1.0
     * @return
     */
    public static int lighten(final int icolor, final float fraction) {
        String color = Integer.toHexString(icolor);

        if (color.length() > 6) {
            color = color.substring(color.length() - 6);
        }
        if (color.length() >= 6) {
            int tempRed = Integer.parseInt(color.substring(0, 2), 16);
            int tempGreen = Integer.parseInt(color.substring(2, 4), 16);
            int tempBlue = Integer.parseInt(color.substring(4, 6), 16);

            // Each channel moves toward 255 as c*(1-f) + 255*f, e.g. 100 at 0.5 gives 50 + 127.5,
            // cast to 177. A fraction of 1 gives white and 0 leaves the channel about unchanged.
            tempRed = (int) ((tempRed * (1 - fraction) / 255 + fraction) * 255);
            tempGreen = (int) ((tempGreen * (1 - fraction) / 255 + fraction) * 255);
            tempBlue = (int) ((tempBlue * (1 - fraction) / 255 + fraction) * 255);

            return Color.rgb(tempRed, tempGreen, tempBlue);
        }
        return icolor;
    }

    /**
     * The weights 77 + 150 + 29 sum to 256, so >> 8 divides by 256 and white gives exactly 255.
     * They approximate 0.30, 0.59 and 0.11 of red, green and blue.
     */
    public static int getLuminance(int color) {
        // The masks discard alpha and any sign bits carried in by the shift.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;

        // weighted sum of the channels, scaled back to 0-255
        return (r * 77 + g * 150 + b * 29) >> 8;

    }
}
