/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.impl.client;

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpRequestInterceptor;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.StatusLine;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.HttpRequestRetryHandler;
import ch.boye.httpclientandroidlib.client.methods.HttpUriRequest;
import ch.boye.httpclientandroidlib.conn.ConnectTimeoutException;
import ch.boye.httpclientandroidlib.impl.conn.PoolingClientConnectionManager;
import ch.boye.httpclientandroidlib.params.BasicHttpParams;
import ch.boye.httpclientandroidlib.params.HttpParams;
import ch.boye.httpclientandroidlib.protocol.HttpContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class DefaultHttpClient implements HttpClient {

    private final HttpParams params;
    private final List<HttpRequestInterceptor> requestInterceptors = new ArrayList<HttpRequestInterceptor>();
    private HttpRequestRetryHandler retryHandler;

    /**
     * The connection manager is ignored here, unlike Apache, where it supplies the pooled
     * connections and the scheme registry.
     */
    public DefaultHttpClient(PoolingClientConnectionManager connectionManager, HttpParams params) {
        this.params = params != null ? params : new BasicHttpParams();
    }

    @Override
    public HttpParams getParams() {
        return params;
    }

    public void setHttpRequestRetryHandler(HttpRequestRetryHandler handler) {
        retryHandler = handler;
    }

    public void addRequestInterceptor(HttpRequestInterceptor interceptor) {
        requestInterceptors.add(interceptor);
    }

    @Override
    public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException {
        for (HttpRequestInterceptor interceptor : requestInterceptors) {
            interceptor.process(request, context);
        }
        for (int count = 1; ; count++) {
            try {
                return send(request);
            } catch (IOException e) {
                if (retryHandler == null || !retryHandler.retryRequest(e, count, context)) {
                    throw e;
                }
            }
        }
    }

    private int intParam(String name) {
        Object value = params.getParameter(name);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private HttpResponse send(HttpUriRequest request) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) request.getURI().toURL().openConnection();
        connection.setRequestMethod(request.getMethod());
        connection.setConnectTimeout(intParam("http.connection.timeout"));
        connection.setReadTimeout(intParam("http.socket.timeout"));
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        HttpEntity body = request.getEntity();
        try {
            if (body != null) {
                connection.setDoOutput(true);
                if (body.getContentType() != null && !request.getHeaders().containsKey("Content-Type")) {
                    connection.setRequestProperty("Content-Type", body.getContentType());
                }
                try (OutputStream out = connection.getOutputStream(); InputStream in = body.getContent()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            final int status = connection.getResponseCode();
            final String reason = connection.getResponseMessage();
            final StatusLine statusLine = new StatusLine() {
                @Override
                public int getStatusCode() {
                    return status;
                }

                @Override
                public String getReasonPhrase() {
                    return reason;
                }
            };
            InputStream stream = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // Gzip bodies are decompressed here, while Apache's DefaultHttpClient hands them over
            // still compressed.
            if (stream != null && "gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                stream = new GZIPInputStream(stream);
            }
            final InputStream content = stream;
            final String contentType = connection.getContentType();
            final HttpEntity entity = content == null ? null : new HttpEntity() {
                @Override
                public InputStream getContent() {
                    return content;
                }

                @Override
                public String getContentType() {
                    return contentType;
                }
            };
            return new HttpResponse() {
                @Override
                public StatusLine getStatusLine() {
                    return statusLine;
                }

                @Override
                public HttpEntity getEntity() {
                    return entity;
                }
            };
        } catch (SocketTimeoutException e) {
            // Every socket timeout, read timeouts included, surfaces as ConnectTimeoutException
            // here, whereas Apache reports a read timeout as SocketTimeoutException.
            throw new ConnectTimeoutException(e.getMessage());
        }
    }
}
