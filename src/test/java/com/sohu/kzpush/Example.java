/*
 * Sends a device POST and a token GET through KzHttpClient, prints each callback result, and
 * blocks until both callbacks have fired before exiting.
 */
package com.sohu.kzpush;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import com.sohu.kzpush.network.KzHttpClient;
import com.sohu.kzpush.network.KzResponseHandlerInterface;

/**
 * @Description 示例：向推送服务注册设备、获取token，打印回调收到的结果
 */
public class Example {

    public static void main(String[] args) throws InterruptedException {
        // The default matches the echo server's default port 1818.
        String host = args.length > 0 ? args[0] : "http://127.0.0.1:1818/";
        // Count 2 matches the two requests below. Each handler call counts down once, so adding a
        // request needs a larger count or main may exit early.
        CountDownLatch done = new CountDownLatch(2);
        KzResponseHandlerInterface handler = (statusCode, content, e) -> {
            System.out.println(statusCode + " " + content + (null != e ? " " + e : ""));
            done.countDown();
        };
        KzHttpClient.post(host + "api/v1/devices/device", Collections.singletonMap("deviceId", "demo-1"), handler);
        KzHttpClient.get(host + "api/v1/tokens/token", Collections.singletonMap("deviceId", "demo-1"), handler);
        done.await();
        System.exit(0);
    }
}
