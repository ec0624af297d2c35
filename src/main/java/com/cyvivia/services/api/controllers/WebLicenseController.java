package com.cyvivia.services.api.controllers;

import android.content.Context;

public interface WebLicenseController extends ApiController  {
    String LICENSE_BASE_URL = BASE_URL + "license/";
    /**
     * WebPremiumKeyController also declares UPDATE; a class implementing both must qualify it.
     */
    String UPDATE = LICENSE_BASE_URL + "update/";
    String COUNTRY = "country";
    String DEVICE_ID = "deviceId";
    /**
     * The constant is VERSION_CODE, but the wire name is appVersion.
     */
    String VERSION_CODE = "appVersion";
    String TIME_ZONE = "timeZone";

    /**
         * Returns boolean indicating whether the user is allowed to use the application.
         *
         * @param context {@link android.content.Context} Android application context
         * @param device_id {@link String} Android device id
         * @param country {@link String} The device's country
         * @param version_name {@code int} The application version
         * @param timeZone    {@link String} The device's time zone
         *
         * @return {@code true} if the license is valid, {@code false} if not
         */
    boolean update(Context context, String device_id, String country, int version_name, String timeZone);
}
