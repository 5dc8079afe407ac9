/*
 * Sends HTTP GET and JSON POST requests asynchronously. Each public method builds an Apache
 * request, and sendRequest wraps it, a fresh DefaultHttpClient and the caller's handler in a
 * KzRequest submitted to a shared fixed thread pool. GET parameters become a UTF-8 URL-encoded
 * query string, while POST parameters are serialised to a JSON body with Gson. The methods return
 * before the request runs, and the synchronized lock covers only building and submitting, not the
 * network call.
 */
package com.sohu.kzpush.network;

import com.google.gson.Gson;
import com.sohu.kzpush.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 *
 * @Description http网络请求客户端，提供get，post接口
 */
public class KzHttpClient {

    private static final String UTF8_ENC = "UTF-8";
    public static final String LOG_TAG = "KzHttpClient";
    public static final String CONTENT_TYPE = "Content-Type";
    /**
     * Read once when threadPool is created at class load, so changing it later does not resize the
     * pool.
     */
    public static int THREAD_NUM = 10;
    private static ExecutorService threadPool = Executors.newFixedThreadPool(THREAD_NUM);

    public static synchronized void get(String url, KzResponseHandlerInterface responseHandler) {
        get(url, null, responseHandler);
    }

    public static synchronized void get(String url, Map<String, String> params, KzResponseHandlerInterface responseHandler) {
        StringBuilder uri = new StringBuilder(url);
        String paramsString = buildUrlQueryString(params);
        if (!StringUtil.isEmpty(paramsString)) {
            uri.append('?').append(paramsString);
        }
        sendRequest(new HttpGet(uri.toString()), null, responseHandler);
    }

    public static synchronized void post(String url, Map<String, Object> params, KzResponseHandlerInterface responseHandler) {
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader(CONTENT_TYPE, "application/json");
        try {
            String content = "";
            // Null or empty params give an empty body rather than "{}", though the JSON content
            // type header is still sent.
            if (null != params && params.size() != 0) {
                Gson gson = new Gson();
                content = gson.toJson(params);
            }

            StringEntity entity = new StringEntity(content, "application/json", UTF8_ENC);
            // The body bytes stay UTF-8 encoded, but this replaces the entity's content type with
            // application/json without a charset parameter.
            entity.setContentType("application/json");
            httpPost.setEntity(entity);
            sendRequest(httpPost, entity, responseHandler);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    protected static synchronized void sendRequest(HttpUriRequest uriRequest, HttpEntity entity,
            KzResponseHandlerInterface responseHandler) {
        // A new client per request means no connection reuse across calls; the Future from submit
        // is discarded.
        HttpClient client = new DefaultHttpClient();
        KzRequest request = new KzRequest(client, uriRequest, responseHandler);
        threadPool.submit(request);
    }

    private static String buildUrlQueryString(Map<String, String> params) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        if (null != params) {
            Set<String> keySet = params.keySet();
            // Parameters follow the map's iteration order, so their order in the URL depends on
            // the Map implementation passed in.
            for (String key : keySet) {
                list.add(new BasicNameValuePair(key, params.get(key)));
            }
        }
        return URLEncodedUtils.format(list, UTF8_ENC);
    }
}
