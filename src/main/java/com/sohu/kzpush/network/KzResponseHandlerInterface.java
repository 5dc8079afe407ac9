/*
 * Callback receiving either an HTTP status and body, or a failure.
 */
package com.sohu.kzpush.network;

/**
 * @Description http请求结果回调；请求失败时statusCode为0，content为null，e为异常
 */
public interface KzResponseHandlerInterface {

    void onResponse(int statusCode, String content, Exception e);
}
