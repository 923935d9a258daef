/*
 * A Volley request that hands the reply body to the listener as a String. The charset comes from
 * the response headers, with UTF-8 as the default. Volley calls getParams and getHeaders while
 * building the request and parseNetworkResponse on a worker thread. It then calls deliverResponse
 * with the parsed string on its delivery thread, and deliverResponse passes it to the stored
 * listener.
 */
package com.dortavel.mapswork.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/**
 * A request whose reply body (JSON text) is handed to the listener as a String. params (sent as
 * the form body) and headers may be null.
 */
public class VolleyJSONRequest extends Request<String> {

    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final Response.Listener<String> listener;

    public VolleyJSONRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes these as the body only when the map is non-null and non-empty;
        // otherwise the request has no body.
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Volley reads the headers map directly, so a null field becomes an empty map.
        return headers != null ? headers : Collections.<String, String>emptyMap();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset is taken from the Content-Type header, and UTF-8 is used when that
            // header names none.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The cache entry built from the response headers decides how DiskBasedCache keeps
            // this reply.
            return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name becomes a ParseError, which reaches the error listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
