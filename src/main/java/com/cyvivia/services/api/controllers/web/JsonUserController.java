/*
 * Calls the backend's account endpoints for login, account creation, password and email changes,
 * and password reset requests. Each method posts form fields through the shared RestClient, parses
 * any JSON reply with JSON_FACTORY into a result object, and turns thrown exceptions into failure
 * or error results instead of passing them on. The exception type decides the outcome:
 * AuthenticationException for login, or BadRequestException for the other calls, marks a rejected
 * request, and any other exception is reported as an error. The calls that act on an existing
 * account also send userId and apiKey in the query string.
 */
package com.cyvivia.services.api.controllers.web;

import android.content.Context;
import android.util.Log;

import ch.boye.httpclientandroidlib.auth.AuthenticationException;

import com.cyvivia.exception.BadRequestException;
import com.cyvivia.services.api.controllers.WebUserController;
import com.cyvivia.services.api.model.ChangeEmailResult;
import com.cyvivia.services.api.model.ChangePasswordResult;
import com.cyvivia.services.api.model.CreateAccountResult;
import com.cyvivia.services.api.model.ForgotPasswordResult;
import com.cyvivia.services.api.model.LoginResult;
import com.cyvivia.services.connection.ResponseHandler;
import com.cyvivia.services.connection.RestClient;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;

public class JsonUserController extends JsonController implements WebUserController
{
	@Override
	public LoginResult login(final Context context, final String email, final String password)
	{
		Log.d(JsonUserController.class.getName(), "email: " + email);
		// Assigned on every path below, either by the handler or by the catch block, so it is
		// never returned unset.
		LoginResult loginResult;

		final Map<String, String> formParams = new HashMap<String, String>();
		formParams.put("email", email);
		formParams.put("password", password);

		try
		{
			// This postForm overload takes no query map, because login sends nothing beyond the
			// form fields.
			loginResult = RestClient.getInstance()
					.postForm("https://api.app-backend.example/v2/user/login/", formParams, new ResponseHandler<LoginResult>()
					{
						@Override
						public LoginResult onEmptyResponse()
							throws Exception
						{
							// An empty reply is treated as an error, not as wrong credentials.
							return new LoginResult(null, null, null, null, LoginResult.Result.ERROR, false);
						}

						@Override
						public LoginResult onSuccess(final InputStream response)
							throws Exception
						{
							final JsonParser jp = JSON_FACTORY.createJsonParser(response);
							final JsonNode rootNode = jp.readValueAsTree();
							// path() returns a missing node rather than null, so a reply without
							// prefs does not throw here.
							final JsonNode prefsJsonNode = rootNode.path("prefs");

							// Preference keys are stored with dots replaced by underscores
							final String totalUserPreferences = "com.cyvivia_user_preferences".replace(".", "_");
							// For example, this key becomes com_cyvivia_show_preferences before
							// the lookup.
							final String totalShowPreferences = "com.cyvivia_show_preferences".replace(".", "_");

							// Both preference sets are read as text and stored in the result
							// unparsed.
							final String userPreferencesJson = prefsJsonNode.path(totalUserPreferences)
									.getValueAsText();
							final String showPreferencesJson = prefsJsonNode.path(totalShowPreferences)
									.getValueAsText();

							// The arguments put show preferences before user preferences, and
							// getValueAsBoolean gives false when is_admin is absent.
							return new LoginResult(rootNode.path("user_id")
									.getValueAsText(), rootNode.path("api_key")
									.getValueAsText(), showPreferencesJson, userPreferencesJson, LoginResult.Result.SUCCESS,
									rootNode.path("is_admin")
											.getValueAsBoolean());
						}
					});
		}
		catch(final Exception e)
		{
			// Rejected credentials give FAILED, while network, parse and other errors give ERROR,
			// so callers can tell bad input from a broken call.
			if(e instanceof AuthenticationException)
			{
				loginResult = new LoginResult(null, null, null, null, LoginResult.Result.FAILED, false);
			}
			else
			{
				loginResult = new LoginResult(null, null, null, null, LoginResult.Result.ERROR, false);
			}
		}

		return loginResult;
	}

	@Override
	public CreateAccountResult create(final Context context, final String email, final String password)
	{
		CreateAccountResult createAccountResult;

		final Map<String, String> formParams = new HashMap<String, String>();
		formParams.put("email", email);
		formParams.put("password", password);

		try
		{
			createAccountResult = RestClient.getInstance()
					.postForm("https://api.app-backend.example/v2/user/create/", formParams, new ResponseHandler<CreateAccountResult>()
					{
						@Override
						public CreateAccountResult onEmptyResponse()
							throws Exception
						{
							// An empty body yields FAILURE, the same outcome as a rejected
							// request.
							return new CreateAccountResult(null, null, CreateAccountResult.Result.FAILURE);
						}

						@Override
						public CreateAccountResult onSuccess(final InputStream response)
							throws Exception
						{
							final JsonParser jp = JSON_FACTORY.createJsonParser(response);
							final JsonNode rootNode = jp.readValueAsTree();

							return new CreateAccountResult(rootNode.path("user_id").getValueAsText(),
									rootNode.path("api_key").getValueAsText(), CreateAccountResult.Result.SUCCESS);
						}
					});
		}
		catch(final Exception e)
		{
			// A BadRequestException maps to FAILURE, and any other exception maps to ERROR.
			if(e instanceof BadRequestException)
			{
				createAccountResult = new CreateAccountResult(null, null, CreateAccountResult.Result.FAILURE);
			}
			else
			{
				createAccountResult = new CreateAccountResult(null, null, CreateAccountResult.Result.ERROR);
			}
		}

		return createAccountResult;
	}

	@Override
	public ChangePasswordResult changePassword(final Context context, final String oldPassword,
			final String newPassword, final String userId,
			final String apiKey)
	{
		ChangePasswordResult changePasswordResult;

		final Map<String, String> formParams = new HashMap<String, String>();
		formParams.put("oldPassword", oldPassword);
		formParams.put("newPassword", newPassword);

		// Unlike login and create, this call identifies the account through userId and apiKey in
		// the query string.
		final Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("userId", userId);
		queryParams.put("apiKey", apiKey);

		try
		{
			changePasswordResult = RestClient.getInstance()
					.postForm("https://api.app-backend.example/v2/user/changePassword/", queryParams, formParams, new ResponseHandler<ChangePasswordResult>()
					{
						@Override
						public ChangePasswordResult onEmptyResponse()
							throws Exception
						{
							return new ChangePasswordResult(null, null, ChangePasswordResult.Result.FAILED);
						}

						@Override
						public ChangePasswordResult onSuccess(final InputStream response)
							throws Exception
						{
							final JsonParser jp = JSON_FACTORY.createJsonParser(response);
							final JsonNode rootNode = jp.readValueAsTree();

							// The user_id and api_key from the reply are copied into the result,
							// so callers can pick up the credentials returned with the change.
							return new ChangePasswordResult(rootNode.path("user_id").getValueAsText(),
									rootNode.path("api_key").getValueAsText(), ChangePasswordResult.Result.SUCCESS);
						}
					});
		}
		catch(final Exception e)
		{
			if(e instanceof BadRequestException)
			{
				changePasswordResult = new ChangePasswordResult(null, null, ChangePasswordResult.Result.FAILED);
			}
			else
			{
				changePasswordResult = new ChangePasswordResult(null, null, ChangePasswordResult.Result.ERROR);
			}
		}

		return changePasswordResult;
	}

	@Override
	public ForgotPasswordResult forgotPassword(final Context context, final String email)
	{
		ForgotPasswordResult forgotPasswordResult;

		final Map<String, String> formParams = new HashMap<String, String>();
		formParams.put("email", email);

		try
		{
			// The reply body is never read, so any completed call reports SUCCESS whether or not
			// the reply is empty.
			forgotPasswordResult = RestClient.getInstance()
					.postForm("http://api.app-backend.example/v2/user/forgotPassword/", formParams, new ResponseHandler<ForgotPasswordResult>()
					{
						@Override
						public ForgotPasswordResult onEmptyResponse()
							throws Exception
						{
							return ForgotPasswordResult.SUCCESS;
						}

						@Override
						public ForgotPasswordResult onSuccess(final InputStream response)
							throws Exception
						{
							return ForgotPasswordResult.SUCCESS;
						}
					});
		}
		catch(final Exception e)
		{
			// Only a BadRequestException counts as FAILED, and other exceptions give ERROR.
			if(e instanceof BadRequestException)
			{
				forgotPasswordResult = ForgotPasswordResult.FAILED;
			}
			else
			{
				forgotPasswordResult = ForgotPasswordResult.ERROR;
			}
		}

		return forgotPasswordResult;
	}

	@Override
	public ChangeEmailResult changeEmail(final Context context, final String currentPassword,
			final String newEmail, final String userId, final String apiKey)
	{
		ChangeEmailResult changeEmailResult;

		final Map<String, String> formParams = new HashMap<String, String>();
		// The current password goes in the form under the key password, next to newEmail.
		formParams.put("password", currentPassword);
		formParams.put("newEmail", newEmail);

		final Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("userId", userId);
		queryParams.put("apiKey", apiKey);

		try
		{
			changeEmailResult = RestClient.getInstance()
					.postForm("https://api.app-backend.example/v2/user/changeEmail/", queryParams, formParams, new ResponseHandler<ChangeEmailResult>()
					{
						@Override
						public ChangeEmailResult onEmptyResponse()
							throws Exception
						{
							// An empty reply is FAILED, the same as the rejected-request case
							// below.
							return new ChangeEmailResult(null, null, null, ChangeEmailResult.Result.FAILED);
						}

						@Override
						public ChangeEmailResult onSuccess(final InputStream response)
							throws Exception
						{
							final JsonParser jp = JSON_FACTORY.createJsonParser(response);
							final JsonNode rootNode = jp.readValueAsTree();

							// The email field from the reply is stored in the result along with
							// the credentials.
							return new ChangeEmailResult(rootNode.path("user_id").getValueAsText(),
									rootNode.path("api_key").getValueAsText(), rootNode.path("email").getValueAsText(),
									ChangeEmailResult.Result.SUCCESS);
						}
					});
		}
		catch(final Exception e)
		{
			// A BadRequestException gives FAILED, and any other exception gives ERROR.
			if(e instanceof BadRequestException)
			{
				changeEmailResult = new ChangeEmailResult(null, null, null, ChangeEmailResult.Result.FAILED);
			}
			else
			{
				changeEmailResult = new ChangeEmailResult(null, null, null, ChangeEmailResult.Result.ERROR);
			}
		}

		return changeEmailResult;
	}
}
