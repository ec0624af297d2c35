package com.cyvivia.services.api.controllers;

import android.content.Context;

import com.cyvivia.services.api.model.ChangeEmailResult;
import com.cyvivia.services.api.model.ChangePasswordResult;
import com.cyvivia.services.api.model.CreateAccountResult;
import com.cyvivia.services.api.model.ForgotPasswordResult;
import com.cyvivia.services.api.model.LoginResult;

/**
 * changeEmail takes password before user_id and api_key, unlike changePassword; all are Strings,
 * so a swapped order still compiles.
 */
public interface WebUserController extends UserFields, ApiController {
    /**
     * USER_ID and API_KEY hide ApiController's equal values; UserFields' USERID and APIKEY are the
     * snake_case response names, differing only by an underscore in the constant.
     */
    String USER_ID              = "userId";
    String API_KEY              = "apiKey";
    String EMAIL                = "email";
    String PASSWORD             = "password";
    String NEW_EMAIL            = "newEmail";
    String OLD_PASSWORD         = "oldPassword";
    String NEW_PASSWORD         = "newPassword";
    /**
     * The only snake_case value in this group.
     */
    String IS_ADMIN             = "is_admin";

    /**
     * create, login and forgotPassword take only email data; the change calls need a user id and
     * API key.
     */
    String USER_BASE_URL        = BASE_URL + "user/";
    String CREATE               = USER_BASE_URL + "create/";
    String LOGIN                = USER_BASE_URL + "login/";
    String CHANGE_EMAIL         = USER_BASE_URL + "changeEmail/";
    String FORGOT_PASSWORD      = USER_BASE_URL + "forgotPassword/";
    String CHANGE_PASSWORD      = USER_BASE_URL + "changePassword/";

    /**
     * Creates a user account
     *
     * @param context   {@link android.content.Context} App context
     * @param email    {@link String} User's email
     * @param password {@link String} User's password
     *
     * @return {@link com.cyvivia.services.api.model.CreateAccountResult}
     */
    CreateAccountResult create(Context context, String email, String password);

    /**
     * Validates login credentials
     *
     * @param context   {@link android.content.Context}
     * @param email    {@link String} User's email
     * @param password {@link String} User's password
     *
     * @return {@link com.cyvivia.services.api.model.LoginResult}
     */
    LoginResult login(Context context, String email, String password);

    /**
     * Changes the users password
     *
     * @param context     {@link android.content.Context} Application context
     * @param user_id     {@link String} Users identification
     * @param api_key     {@link String} Users api key
     * @param old_password {@link String} Old password
     * @param new_password {@link String} New password
     *
     * @return {@link com.cyvivia.services.api.model.ChangePasswordResult}
     */
    ChangePasswordResult changePassword(Context context, String user_id, String api_key, String old_password,
                                        String new_password);

    /**
     * Changes the users email
     *
     * @param context {@link android.content.Context} Application context
     * @param password {@link String} Users password
     * @param user_id  {@link String} User Identification
     * @param api_key  {@link String} User API Key
     * @param new_email  {@link String} User's new email
     *
     * @return {@link com.cyvivia.services.api.model.ChangeEmailResult}
     */
    ChangeEmailResult changeEmail(Context context, String password, String user_id, String api_key, String new_email);

    /**
     * Sends user a key to reset their password
     *
     * @param context   {@link android.content.Context} App context
     * @param email    {@link String} User's email
     * @return {@link com.cyvivia.services.api.model.ForgotPasswordResult}
     */
    ForgotPasswordResult forgotPassword(Context context, String email);
}
