/*
 * Sends requests with HttpURLConnection and reduces each answer to a Response holding the status
 * and the UTF-8 body text. get and postForm both end in read, which picks the success or error
 * stream and disconnects when it is done. postForm URL-encodes its fields into a form body, and
 * signIn builds on it to read a token from the JSON answer to a 200 status.
 */
package com.ZALDEDEX.HaberDD.utils;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain HTTP calls to the publisher's servers: form POSTs and GETs that answer a status and a body.
 */
public class HttpUtils {

    /**
     * Immutable result whose body is an empty string, not null, when the server sends no stream.
     */
    public static class Response {
        public final int status;
        public final String body;

        Response(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    @Inject
    public HttpUtils() {
    }

    public Response get(String url) throws IOException {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    public Response postForm(String url, Map<String, String> fields) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // A separator goes before every field but the first; fields a=1 and b="x y" give
            // "a=1&b=x+y", because URLEncoder turns a space into a plus sign.
            form.append(form.length() == 0 ? "" : "&").append(encode(field.getKey())).append('=')
                    .append(encode(field.getValue()));
        }
        // The body is written and its stream closed before read asks for the response code.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    /**
     * POSTs userName and password to {url}/signin and returns the token the server answers, or
     * null when it refuses them.
     */
    public String signIn(String url, String userName, String password) throws IOException, JSONException {
        // A LinkedHashMap keeps userName before password in the encoded form.
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("userName", userName);
        fields.put("password", password);
        Response response = postForm(url + "/signin", fields);
        // Any other status, including a refusal, yields null; a 200 whose body lacks a token
        // string throws JSONException.
        return response.status == HttpURLConnection.HTTP_OK ? new JSONObject(response.body).getString("token") : null;
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    private Response read(HttpURLConnection connection) throws IOException {
        try {
            int status = connection.getResponseCode();
            // Statuses of 400 and above carry their body in the error stream, where getInputStream
            // would throw instead.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                // getErrorStream can return null, for example when the server sent no body.
                return new Response(status, "");
            }
            try (InputStream stream = in) {
                return new Response(status, new String(ByteStreams.toByteArray(stream), StandardCharsets.UTF_8));
            }
        } finally {
            // Runs whether reading succeeded or threw.
            connection.disconnect();
        }
    }
}
