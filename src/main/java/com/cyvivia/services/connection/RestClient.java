package com.cyvivia.services.connection;

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpRequestInterceptor;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.HttpStatus;
import ch.boye.httpclientandroidlib.NameValuePair;
import ch.boye.httpclientandroidlib.StatusLine;
import ch.boye.httpclientandroidlib.auth.AuthenticationException;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.HttpRequestRetryHandler;
import ch.boye.httpclientandroidlib.client.entity.UrlEncodedFormEntity;
import ch.boye.httpclientandroidlib.client.methods.HttpDelete;
import ch.boye.httpclientandroidlib.client.methods.HttpGet;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.client.methods.HttpPut;
import ch.boye.httpclientandroidlib.client.methods.HttpUriRequest;
import ch.boye.httpclientandroidlib.client.utils.HttpClientUtils;
import ch.boye.httpclientandroidlib.conn.scheme.PlainSocketFactory;
import ch.boye.httpclientandroidlib.conn.scheme.Scheme;
import ch.boye.httpclientandroidlib.conn.scheme.SchemeRegistry;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;
import ch.boye.httpclientandroidlib.impl.conn.PoolingClientConnectionManager;
import ch.boye.httpclientandroidlib.params.BasicHttpParams;
import ch.boye.httpclientandroidlib.params.HttpConnectionParams;
import ch.boye.httpclientandroidlib.protocol.BasicHttpContext;
import ch.boye.httpclientandroidlib.protocol.HTTP;
import ch.boye.httpclientandroidlib.protocol.HttpContext;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import com.cyvivia.exception.BadRequestException;
import com.cyvivia.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * Performs HTTP requests and returns the results
 */
public final class RestClient {
    public static final String FORM_URL_ENCODED_TYPE = "application/x-www-form-urlencoded";
    public static final String JSON_TYPE = "application/json";
    public static final int MAX_CONNECTIONS = 25;
    private static final String TAG = RestClient.class.getName();
    private static final Integer DEFAULT_CONNECTION_TIMEOUT = 3000;
    private static final Integer DEFAULT_SOCKET_TIMEOUT = 8000;
    private static final Integer DEFAULT_RETRY_COUNT = 3;
    private static final String CONNECTION_TIMEOUT_PARAMETER = "http.connection.timeout";
    private static final String SOCKET_TIMEOUT_PARAMETER = "http.socket.timeout";
    private static RestClient sInstance;
    private HttpClient httpClient;

    private RestClient(final HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Returns an instance of this class
     *
     * @return RestClient instance
     */
    public static RestClient getInstance() {
        if (sInstance == null) {
            final BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setSocketBufferSize(httpParams, 512);
            HttpConnectionParams.setTcpNoDelay(httpParams, true);
            final SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
            final PoolingClientConnectionManager connectionManager = new PoolingClientConnectionManager(schemeRegistry);
            connectionManager.setMaxTotal(MAX_CONNECTIONS);
            connectionManager.setDefaultMaxPerRoute(MAX_CONNECTIONS);
            final DefaultHttpClient httpClient = new DefaultHttpClient(connectionManager, httpParams);
            HttpClients.addGzipSupport(httpClient);
            httpClient.getParams().setParameter(CONNECTION_TIMEOUT_PARAMETER, DEFAULT_CONNECTION_TIMEOUT);
            httpClient.getParams().setParameter(SOCKET_TIMEOUT_PARAMETER, DEFAULT_SOCKET_TIMEOUT);
            httpClient.setHttpRequestRetryHandler(new HttpRequestRetryHandler() {
                @Override
                public boolean retryRequest(final IOException e, final int executionCount, final HttpContext httpContext) {
                    return executionCount < DEFAULT_RETRY_COUNT;
                }
            });
            sInstance = new RestClient(httpClient);
        }

        return sInstance;
    }

    /**
     * Returns the underlying {@code HttpClient}
     *
     * @return HttpClient instance
     */
    public HttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Perform a HTTP GET request with the provided request interceptor and returns the result
     *
     * @param url                the url to get the request from (including encoded query params)
     * @param requestInterceptor the interceptor for setting up the request
     * @param responseHandler    callback methods for processing the response
     * @return the resulting object
     * @throws IOException                 IOException is thrown
     * @throws AuthenticationException     AuthenticationException is thrown
     * @throws Exception                   an error has occurred and the code should be passed up the stack
     */
    public <T> T get(final String url,
                     final HttpRequestInterceptor requestInterceptor,
                     final ResponseHandler<T> responseHandler)
            throws Exception {
        final HttpGet httpGet = new HttpGet(url);

        return executeRequest(httpGet, null, requestInterceptor, responseHandler);
    }

    /**
     * Perform a HTTP GET request and returns the result
     *
     * @param url             the url to get the request from (including encoded query params)
     * @param responseHandler callback methods for processing the response
     * @return the resulting object
     * @throws IOException                 IOException is thrown
     * @throws AuthenticationException     AuthenticationException is thrown
     * @throws Exception                   an error has occurred and the code should be passed up the stack
     */
    public <T> T get(final String url,
                     final ResponseHandler<T> responseHandler)
            throws Exception {
        return get(url, (HttpRequestInterceptor) null, responseHandler);
    }

    /**
     * Perform a HTTP GET request with encoded query params and returns the result
     *
     * @param url                the url to get the request from
     * @param queryParams        URL encoded name/value param list to attach to the url
     * @param requestInterceptor the interceptor for setting up the request
     * @param responseHandler    callback methods for processing the response
     * @return the resulting object
     * @throws IOException                 IOException is thrown
     * @throws AuthenticationException     AuthenticationException is thrown
     * @throws Exception                   an error has occurred and the code should be passed up the stack
     */
    public <T> T get(final String url,
                     final Map<String, String> queryParams,
                     final HttpRequestInterceptor requestInterceptor,
                     final ResponseHandler<T> responseHandler)
            throws Exception {
        return get(HttpClients.appendQueryParams(url, queryParams), requestInterceptor, responseHandler);
    }

    /**
     * Perform a HTTP GET request with encoded query params and returns the result
     *
     * @param url             the url to get the request from
     * @param queryParams     URL encoded name/value param list to attach to the url
     * @param responseHandler callback methods for processing the response
     * @return the resulting object
     * @throws IOException                 IOException is thrown
     * @throws AuthenticationException     AuthenticationException is thrown
     * @throws Exception                   an error has occurred and the code should be passed up the stack
     */
    public <T> T get(final String url,
                     final Map<String, String> queryParams,
                     final ResponseHandler<T> responseHandler)
            throws Exception {
        return get(url, queryParams, null, responseHandler);
    }

    /**
     * Perform a HTTP PUT request with the provided request interceptor and returns the result
     *
     * @param url                the url to put the request in (including encoded query params)
     * @param entity             the HttpEntity to be put on the request
     * @param mediaType          the media type of the HttpEntity
     * @param requestInterceptor the interceptor for setting up the request
     * @param responseHandler    callback methods for processing the response
     * @return the resulting object
     * @throws IOException                 IOException is thrown
     * @throws AuthenticationException     AuthenticationException is thrown
     * @throws Exception                   an error has occurred and the code should be passed up the stack
     */
    public <T> T put(final String url,
                     final HttpEntity entity,
                     final String mediaType,
                     final HttpRequestInterceptor requestInterceptor,
                     final ResponseHandler<T> responseHandler)
            throws Exception {
        final HttpPut httpPut = new HttpPut(url);
        if (entity != null) {
            httpPut.setEntity(entity);
        }

        return executeRequest(httpPut, mediaType, requestInterceptor, responseHandler);
    }

    /**
     * Perform a HTTP PUT request and returns the result
     *
     * @param url             the url to put the request in (including encoded query params)
     * @param entity          the HttpEntity to be put on the request
     * @param mediaType       the media type of the HttpEntity
     * @param responseHandler callback methods for processing the response
     * @return the resulting object
     * @throws IOException                 IOException is thrown
     * @throws AuthenticationException     AuthenticationException is thrown
     * @throws Exception                   an error has occurred and the code should be passed up the stack
     */
    public <T> T put(final String url,
                     final HttpEntity entity,
                     final String mediaType,
                     final ResponseHandler<T> responseHandler)
            throws Exception {
        return put(url, entity, mediaType, null, responseHandler);
    }

    /**
     * Perform a HTTP POST request with the provided request interceptor and returns the result
     *
     * @param url                the url to post the request in (including encoded query params)
     * @param entity             the HttpEntity to be post on the request
     * @param mediaType          the media type of the HttpEntity
     * @param requestInterceptor the interceptor for setting up the request
     * @param responseHandler    callback methods for processing the response
     * @return the resulting object
     * @throws IOException                 IOException is thrown
     * @throws AuthenticationException     AuthenticationException is thrown
     * @throws Exception                   an error has occurred and the code should be passed up the stack
     */
    public <T> T post(final String url,
                      final HttpEntity entity,
                      final String mediaType,
                      final HttpRequestInterceptor requestInterceptor,
                      final ResponseHandler<T> responseHandler)
            throws Exception {
        final HttpPost httpPost = new HttpPost(url);
        if (entity != null) {
            httpPost.setEntity(entity);
        }

        return executeRequest(httpPost, mediaType, requestInterceptor, responseHandler);
    }

    /**
     * Perform a HTTP POST request and returns the result
     *
     * @param url             the url to post the request in (including encoded query params)
     * @param entity          the HttpEntity to be post on the request
     * @param mediaType       the media type of the HttpEntity
     * @param responseHandler callback methods for processing the response
     * @return the resulting object
     * @throws IOException                 IOException is thrown
     * @throws AuthenticationException     AuthenticationException is thrown
     * @throws Exception                   an error has occurred and the code should be passed up the stack
     */
    public <T> T post(final String url,
                      final HttpEntity entity,
                      final String mediaType,
                      final ResponseHandler<T> responseHandler)
            throws Exception {
        return post(url, entity, mediaType, null, responseHandler);
    }

    /**
     * Perform a HTTP POST and returns the result
     *
     * @param url             the url to put the request in (including encoded query params)
     * @param formParams      URL encoded name/value params list to attach to the HttpEntity
     * @param responseHandler callback methods for processing the response
     * @return the resulting object
     * @throws IOException                 IOException is thrown
     * @throws AuthenticationException     AuthenticationException is thrown
     * @throws Exception                   an error has occurred and the code should be passed up the stack
     */
    public <T> T postForm(final String url,
                          final Map<String, String> formParams,
                          final ResponseHandler<T> responseHandler)
            throws Exception {
        try {
            final List<? extends NameValuePair> nvPairs = HttpClients.toNameValuePairs(formParams);
            Log.d(TAG, "Form Params: " + nvPairs.toString());
            final HttpEntity payload = new UrlEncodedFormEntity(nvPairs, HTTP.UTF_8);

            return post(url, payload, FORM_URL_ENCODED_TYPE, responseHandler);
        } catch (final UnsupportedEncodingException e) {
            throw new Exception("Unsupported Encoding", e);
        }
    }

    /**
     * Perform a HTTP POST, appending query params and form params, and returns the result
     *
     * @param url             the url to put the request in (including encoded query params)
     * @param queryParams     URL encoded query params name/value param list to attach to the url
     * @param formParams      URL encoded form params name/value params list to attach to the HttpEntity
     * @param responseHandler callback methods for processing the response
     * @return the resulting object
     * @throws IOException                 IOException is thrown
     * @throws AuthenticationException     AuthenticationException is thrown
     * @throws Exception                   an error has occurred and the code should be passed up the stack
     */
    public <T> T postForm(final String url,
                          final Map<String, String> queryParams,
                          final Map<String, String> formParams,
                          final ResponseHandler<T> responseHandler)
            throws Exception {
        return postForm(HttpClients.appendQueryParams(url, queryParams), formParams, responseHandler);
    }

    /**
     * Perform a HTTP DELETE with encoded query params and returns the result
     *
     * @param url                the url to delete the request in
     * @param queryParams        URL encoded name/value param list to attach to the url
     * @param requestInterceptor the interceptor for setting up the request
     * @param responseHandler    callback methods for processing the response
     * @return the resulting object
     * @throws IOException                 IOException is thrown
     * @throws AuthenticationException     AuthenticationException is thrown
     * @throws Exception                   an error has occurred and the code should be passed up the stack
     */
    public <T> T delete(final String url,
                        final Map<String, String> queryParams,
                        final HttpRequestInterceptor requestInterceptor,
                        final ResponseHandler<T> responseHandler)
            throws Exception {
        return delete(HttpClients.appendQueryParams(url, queryParams), requestInterceptor, responseHandler);
    }

    /**
     * Perform a HTTP DELETE with the provided request interceptor and returns the result
     *
     * @param url                the url to delete the request in (including encoded query params)
     * @param requestInterceptor the interceptor for setting up the request
     * @param responseHandler    callback methods for processing the response
     * @return the resulting object
     * @throws IOException                 IOException is thrown
     * @throws AuthenticationException     AuthenticationException is thrown
     * @throws Exception                   an error has occurred and the code should be passed up the stack
     */
    public <T> T delete(final String url,
                        final HttpRequestInterceptor requestInterceptor,
                        final ResponseHandler<T> responseHandler)
            throws Exception {
        final HttpDelete httpDelete = new HttpDelete(url);

        return executeRequest(httpDelete, null, requestInterceptor, responseHandler);
    }

    /**
     * Perform a HTTP DELETE and returns the result
     *
     * @param url             the url to delete the request in
     * @param responseHandler callback methods for processing the response
     * @return the resulting object
     * @throws IOException                 IOException is thrown
     * @throws AuthenticationException     AuthenticationException is thrown
     * @throws Exception                   an error has occurred and the code should be passed up the stack
     */
    public <T> T delete(final String url,
                        final ResponseHandler<T> responseHandler)
            throws Exception {
        return delete(url, null, responseHandler);
    }

    private <T> T executeRequest(final HttpUriRequest request,
                                 final String contentType,
                                 final HttpRequestInterceptor requestInterceptor,
                                 final ResponseHandler<T> responseHandler)
            throws Exception {
        if (contentType != null) {
            request.setHeader(HTTP.CONTENT_TYPE, contentType);
        }

        // the query may carry the api key, so it stays out of the log
        final String requestUrl = request.getURI().toString();
        final int queryStart = requestUrl.indexOf('?');
        Log.d(TAG, "url: " + (queryStart >= 0 ? requestUrl.substring(0, queryStart) : requestUrl));

        final HttpContext httpContext = new BasicHttpContext();
        if (requestInterceptor != null) {
            requestInterceptor.process(request, httpContext);
        }

        HttpResponse response = null;
        try {
            response = httpClient.execute(request, httpContext);
            return processResponse(response, responseHandler);
        } catch (final Exception e) {
            Log.e(TAG, e.getMessage(), e);
            if (e instanceof AuthenticationException) {
                throw new AuthenticationException("Authentication failed. Please re-login.", e);
            }

            throw e;
        } finally {
            if (response != null) {
                Log.d(TAG, "closing response...");
                HttpClientUtils.closeQuietly(response);
            }
        }
    }

    private static <T> T processResponse(final HttpResponse response,
                                         final ResponseHandler<T> responseHandler)
            throws Exception {
        InputStream in = null;
        HttpEntity entity = null;
        T result = null;

        try {
            final StatusLine statusLine = response.getStatusLine();
            final int status = statusLine.getStatusCode();
            Log.d(TAG, "Response status code: " + status);
            if (status == HttpStatus.SC_UNAUTHORIZED) {
                throw new AuthenticationException();
            } else if (status >= HttpStatus.SC_OK && status < HttpStatus.SC_MULTIPLE_CHOICES) {
                if (responseHandler != null) {
                    entity = response.getEntity();
                    if (entity != null) {
                        in = entity.getContent();
                        result = responseHandler.onSuccess(in);
                    } else {
                        result = responseHandler.onEmptyResponse();
                    }
                }
            } else if (status == HttpStatus.SC_BAD_REQUEST) {
                throw new BadRequestException();
            } else {
                throw new Exception("An error has occurred. Please try again later.");
            }
        } finally {
            if (entity != null) {
                Log.d(TAG, "consuming entity...");
                EntityUtils.consumeQuietly(entity);
            }

            if (in != null) {
                Log.d(TAG, "closing response stream...");
                in.close();
            }
        }

        return result;
    }
}
