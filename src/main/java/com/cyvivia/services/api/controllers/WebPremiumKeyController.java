package com.cyvivia.services.api.controllers;

/**
 * update takes no Context and returns nothing, so callers get no success signal.
 */
public interface WebPremiumKeyController extends ApiController {
    /**
     * Same value as ApiController.USER_ID, declared separately.
     */
    String PARAM_USER_ID          = "userId";
    String PARAM_APP_VERSION_CODE = "appVersionCode";
    String PARAM_BRAND            = "brand";
    String PARAM_MODEL            = "model";
    String PARAM_VALIDATED        = "validated";

    String BASE_PREMIUM_KEY_URL = BASE_URL + "premiumKey/";
    String UPDATE               = BASE_PREMIUM_KEY_URL + "update/";

    /**
     * Update the premium key record
     *
     * @param user_id Designated user ID
     * @param brand   Device brand
     * @param model   Device model
     * @param app_version_code App version code
     * @param validated Whether the premium key was validated
     */
    void update(String user_id, String brand, String model, String app_version_code, boolean validated);
}
