/*
 * Sends one user's tag requests to the backend. It creates, edits and deletes tags, lists them,
 * and attaches or detaches tags on series, episodes and seasons. Each method puts userId and
 * apiKey in the query string, passes the other values as form or query parameters to the shared
 * RestClient, and turns the reply into a value through an inline ResponseHandler. Exceptions
 * raised by a request are caught and logged through MLog, and the method then returns its starting
 * value, null or false. Callers reach the class only through getInstance, which keeps one lazily
 * created instance.
 */
package com.cyvivia.services.api.controllers.web;

import android.content.Context;

import com.cyvivia.log.MLog;
import com.cyvivia.services.api.controllers.WebTagController;
import com.cyvivia.services.connection.ResponseHandler;
import com.cyvivia.services.connection.RestClient;
import com.cyvivia.util.UtilString;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;

public class JsonTagController extends JsonController implements WebTagController
{
	/**
	 * Holds the one instance and stays null until the first getInstance call.
	 */
	private static JsonTagController sInstance;

	/**
	 * Private, so code outside the class must go through getInstance.
	 */
	private JsonTagController()
	{
		super();
	}

	public static JsonTagController getInstance()
	{
		// The object is created on the first call, and every later call returns that same object.
		if(sInstance == null)
		{
			sInstance = new JsonTagController();
		}

		return sInstance;
	}

	@Override
	public String createTag(final Context context, final String userId,
			final String apiKey, final String tag, final String color)
	{
		// Credentials travel in the query string, and the tag fields go in the form body.
		final Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("userId", userId);
		queryParams.put("apiKey", apiKey);

		final Map<String, String> formParams = new HashMap<String, String>();
		formParams.put("tag", tag);
		formParams.put("color", color);

		// Stays null if the request throws, so callers see null for any failure.
		String id = null;

		try
		{
			// Creation goes through the update endpoint without an id
			id = RestClient.getInstance()
					.postForm("https://api.app-backend.example/v2/tag/update/", queryParams, formParams, new ResponseHandler<String>()
					{
						@Override
						public String onEmptyResponse()
							throws Exception
						{
							// An empty reply carries no id, so creation reports null.
							return null;
						}

						@Override
						public String onSuccess(final InputStream response)
							throws Exception
						{
							// Whatever parseStringFromInputStream returns is passed back
							// unchanged, whereas updateTag turns an empty result into null.
							return parseStringFromInputStream(response);
						}
					});
		}
		catch(final Exception e)
		{
			// The exception is logged and swallowed, and id keeps its null starting value.
			MLog.error(JsonTagController.class, e.getMessage(), e);
		}

		return id;
	}

	@Override
	public String updateTag(final Context context, final String userId,
			final String apiKey, final String tagId, final String tag,
			final String color)
	{
		final Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("userId", userId);
		queryParams.put("apiKey", apiKey);

		final Map<String, String> formParams = new HashMap<String, String>();
		// This id field is the only difference from createTag's request, which posts to the same
		// URL.
		formParams.put("id", tagId);
		formParams.put("tag", tag);
		formParams.put("color", color);

		String id = null;

		try
		{
			id = RestClient.getInstance()
					.postForm("https://api.app-backend.example/v2/tag/update/", queryParams, formParams, new ResponseHandler<String>()
					{
						@Override
						public String onEmptyResponse()
							throws Exception
						{
							return null;
						}

						@Override
						public String onSuccess(final InputStream response)
							throws Exception
						{
							final String id = parseStringFromInputStream(response);

							// Null and empty results both become null, so callers have one value
							// to test; for example, a body parsed to "" returns null.
							return UtilString.isNullOrEmpty(id) ? null : id;
						}
					});
		}
		catch(final Exception e)
		{
			MLog.error(JsonTagController.class, e.getMessage(), e);
		}

		return id;
	}

	@Override
	public boolean deleteTag(final Context context, final String userId,
			final String apiKey, final String tagId)
	{
		final Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("userId", userId);
		queryParams.put("apiKey", apiKey);
		// The tag id goes in the query string next to the credentials, and the argument after the
		// query map is passed as null.
		queryParams.put("id", tagId);

		boolean result = false;

		try
		{
			result = RestClient.getInstance()
					.delete("https://api.app-backend.example/v2/tag/delete/", queryParams, null, new ResponseHandler<Boolean>()
					{
						@Override
						public Boolean onEmptyResponse()
							throws Exception
						{
							// Any reply, empty or not, counts as success, so only an exception
							// leaves result false.
							return true;
						}

						@Override
						public Boolean onSuccess(final InputStream response)
							throws Exception
						{
							return true;
						}
					});
		}
		catch(final Exception e)
		{
			MLog.error(JsonTagController.class, e.getMessage(), e);
		}

		return result;
	}

	@Override
	public JsonNode getTags(final Context context, final String userId,
			final String apiKey)
	{
		final Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("userId", userId);
		queryParams.put("apiKey", apiKey);

		JsonNode tags = null;

		try
		{
			// The response handler comes from JsonController, so the shape of the returned tree is
			// set there; a failure leaves tags null.
			tags = RestClient.getInstance()
					.get("https://api.app-backend.example/v2/tag/get/", queryParams, JSON_NODE_RESPONSE_HANDLER);
		}
		catch(final Exception e)
		{
			// Logs a fixed message instead of the exception's own message.
			MLog.error(JsonTagController.class, "An error occurred while getting tags", e);
		}

		return tags;
	}

	@Override
	public boolean createSeriesTags(final Context context, final String userId,
			final String apiKey, final ArrayList<String> tagIds,
			final ArrayList<String> seriesIds)
	{
		// The two lists must have the same length; for example, two tag ids with three series ids
		// return false before any request is made. A null list throws here, outside the try block.
		if(tagIds.size() != seriesIds.size())
		{
			return false;
		}

		final Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("userId", userId);
		queryParams.put("apiKey", apiKey);

		final Map<String, String> formParams = new HashMap<String, String>();
		// Each list is sent as a single form field built by UtilString.listToPipeDelimitedString.
		formParams.put("tagIds", UtilString.listToPipeDelimitedString(tagIds));
		formParams.put("seriesIds", UtilString.listToPipeDelimitedString(seriesIds));

		boolean result = false;

		try
		{
			result = RestClient.getInstance()
					.postForm("https://api.app-backend.example/v2/seriesTag/create/", queryParams, formParams, new ResponseHandler<Boolean>()
					{
						@Override
						public Boolean onEmptyResponse()
							throws Exception
						{
							// As in deleteTag, both kinds of reply mean success.
							return true;
						}

						@Override
						public Boolean onSuccess(final InputStream response)
							throws Exception
						{
							return true;
						}
					});
		}
		catch(final Exception e)
		{
			MLog.error(JsonTagController.class, e.getMessage(), e);
		}

		return result;
	}

	@Override
	public boolean deleteSeriesTags(final Context context, final String userId,
			final String apiKey, final ArrayList<String> tagIds,
			final ArrayList<String> seriesIds)
	{
		// Uses the same length check as createSeriesTags, so mismatched lists return false and no
		// request is sent.
		if(tagIds.size() != seriesIds.size())
		{
			return false;
		}

		final Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("userId", userId);
		queryParams.put("apiKey", apiKey);

		final Map<String, String> formParams = new HashMap<String, String>();
		formParams.put("tagIds", UtilString.listToPipeDelimitedString(tagIds));
		formParams.put("seriesIds", UtilString.listToPipeDelimitedString(seriesIds));

		boolean result = false;

		try
		{
			// Sends the same fields as createSeriesTags and differs only in the endpoint.
			result = RestClient.getInstance()
					.postForm("https://api.app-backend.example/v2/seriesTag/delete/", queryParams, formParams, new ResponseHandler<Boolean>()
					{
						@Override
						public Boolean onEmptyResponse()
							throws Exception
						{
							return true;
						}

						@Override
						public Boolean onSuccess(final InputStream response)
							throws Exception
						{
							return true;
						}
					});
		}
		catch(final Exception e)
		{
			MLog.error(JsonTagController.class, e.getMessage(), e);
		}

		return result;
	}

	@Override
	public boolean createEpisodeTags(final Context context, final String userId,
			final String apiKey, final ArrayList<String> tagIds,
			final ArrayList<String> episodeIds)
	{
		// The tag and episode lists must match in size; for example, sizes 1 and 0 return false.
		if(tagIds.size() != episodeIds.size())
		{
			return false;
		}

		final Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("userId", userId);
		queryParams.put("apiKey", apiKey);

		final Map<String, String> formParams = new HashMap<String, String>();
		formParams.put("tagIds", UtilString.listToPipeDelimitedString(tagIds));
		formParams.put("episodeIds", UtilString.listToPipeDelimitedString(episodeIds));

		boolean result = false;

		try
		{
			// Any call that completes returns true whatever the body holds, and an exception is
			// logged and gives false.
			result = RestClient.getInstance()
					.postForm("https://api.app-backend.example/v2/episodeTag/create/", queryParams, formParams, new ResponseHandler<Boolean>()
					{
						@Override
						public Boolean onEmptyResponse()
							throws Exception
						{
							return true;
						}

						@Override
						public Boolean onSuccess(final InputStream response)
							throws Exception
						{
							return true;
						}
					});
		}
		catch(final Exception e)
		{
			MLog.error(JsonTagController.class, e.getMessage(), e);
		}

		return result;
	}

	@Override
	public boolean deleteEpisodeTags(final Context context, final String userId,
			final String apiKey, final ArrayList<String> tagIds,
			final ArrayList<String> episodeIds)
	{
		if(tagIds.size() != episodeIds.size())
		{
			return false;
		}

		final Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("userId", userId);
		queryParams.put("apiKey", apiKey);

		final Map<String, String> formParams = new HashMap<String, String>();
		formParams.put("tagIds", UtilString.listToPipeDelimitedString(tagIds));
		formParams.put("episodeIds", UtilString.listToPipeDelimitedString(episodeIds));

		boolean result = false;

		try
		{
			// Posts the same form fields as createEpisodeTags to the delete endpoint.
			result = RestClient.getInstance()
					.postForm("https://api.app-backend.example/v2/episodeTag/delete/", queryParams, formParams, new ResponseHandler<Boolean>()
					{
						@Override
						public Boolean onEmptyResponse()
							throws Exception
						{
							return true;
						}

						@Override
						public Boolean onSuccess(final InputStream response)
							throws Exception
						{
							return true;
						}
					});
		}
		catch(final Exception e)
		{
			MLog.error(JsonTagController.class, e.getMessage(), e);
		}

		return result;
	}

	@Override
	public boolean createSeasonTags(final Context context, final String userId,
			final String apiKey, final ArrayList<String> tagIds,
			final ArrayList<String> seriesIds, final ArrayList<String> seasonNums)
	{
		// All three lists must share tagIds' length; for example, sizes 2, 2 and 1 fail the second
		// test and return false.
		if((tagIds.size() != seriesIds.size()) || (tagIds.size() != seasonNums.size()))
		{
			return false;
		}

		final Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("userId", userId);
		queryParams.put("apiKey", apiKey);

		final Map<String, String> formParams = new HashMap<String, String>();
		formParams.put("tagIds", UtilString.listToPipeDelimitedString(tagIds));
		formParams.put("seriesIds", UtilString.listToPipeDelimitedString(seriesIds));
		// Season numbers are sent as strings and joined into one field in the same way as the id
		// lists.
		formParams.put("seasonNums", UtilString.listToPipeDelimitedString(seasonNums));

		boolean result = false;

		try
		{
			// Season tagging posts to an episodeTag endpoint rather than a separate season
			// endpoint.
			result = RestClient.getInstance()
					.postForm("https://api.app-backend.example/v2/episodeTag/createSeason/", queryParams, formParams, new ResponseHandler<Boolean>()
					{
						@Override
						public Boolean onEmptyResponse()
							throws Exception
						{
							return true;
						}

						@Override
						public Boolean onSuccess(final InputStream response)
							throws Exception
						{
							return true;
						}
					});
		}
		catch(final Exception e)
		{
			MLog.error(JsonTagController.class, e.getMessage(), e);
		}

		return result;
	}

	@Override
	public boolean deleteSeasonTags(final Context context, final String userId,
			final String apiKey, final ArrayList<String> tagIds,
			final ArrayList<String> seriesIds, final ArrayList<String> seasonNums)
	{
		// Uses the same three-way length check as createSeasonTags.
		if((tagIds.size() != seriesIds.size()) || (tagIds.size() != seasonNums.size()))
		{
			return false;
		}

		final Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("userId", userId);
		queryParams.put("apiKey", apiKey);

		final Map<String, String> formParams = new HashMap<String, String>();
		formParams.put("tagIds", UtilString.listToPipeDelimitedString(tagIds));
		formParams.put("seriesIds", UtilString.listToPipeDelimitedString(seriesIds));
		formParams.put("seasonNums", UtilString.listToPipeDelimitedString(seasonNums));

		boolean result = false;

		try
		{
			// Any reply counts as success, and a thrown exception leaves result false.
			result = RestClient.getInstance()
					.postForm("https://api.app-backend.example/v2/episodeTag/deleteSeason/", queryParams, formParams, new ResponseHandler<Boolean>()
					{
						@Override
						public Boolean onEmptyResponse()
							throws Exception
						{
							return true;
						}

						@Override
						public Boolean onSuccess(final InputStream response)
							throws Exception
						{
							return true;
						}
					});
		}
		catch(final Exception e)
		{
			MLog.error(JsonTagController.class, e.getMessage(), e);
		}

		return result;
	}
}
