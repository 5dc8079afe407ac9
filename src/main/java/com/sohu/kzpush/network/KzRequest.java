/*
 * Wraps one prepared HTTP request as a Runnable so an executor can run it, then hands the outcome
 * to the handler. On success the handler gets the real status code and the body decoded as UTF-8.
 * On an I/O failure it gets status 0, no content and the exception.
 */
package com.sohu.kzpush.network;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

/**
 * @Description 在线程池中执行一个http请求，并把结果交给回调
 */
public class KzRequest implements Runnable {

    private final HttpClient client;
    private final HttpUriRequest uriRequest;
    private final KzResponseHandlerInterface responseHandler;

    public KzRequest(HttpClient client, HttpUriRequest uriRequest, KzResponseHandlerInterface responseHandler) {
        this.client = client;
        this.uriRequest = uriRequest;
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        try {
            HttpResponse response = client.execute(uriRequest);
            HttpEntity entity = response.getEntity();
            // A response without an entity gives null content, not an empty string.
            String content = null != entity ? EntityUtils.toString(entity, "UTF-8") : null;
            responseHandler.onResponse(response.getStatusLine().getStatusCode(), content, null);
        } catch (IOException e) {
            // Status 0 marks a transport failure. A body read that fails after the status arrived
            // also lands here, with the status dropped.
            responseHandler.onResponse(0, null, e);
        }
    }
}
