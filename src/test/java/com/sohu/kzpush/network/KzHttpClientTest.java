/*
 * Runs KzHttpClient against a local echo server started once for the class. Each handler call
 * queues {status, content, exception}, and next() waits up to ten seconds for it. A callback that
 * never arrives gives null, so the following index access fails the test.
 */
package com.sohu.kzpush.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import com.sohu.kzpush.config.PushBuildConfig;

import stubs.PushServer;

public class KzHttpClientTest {

    private static HttpServer server;
    private static String host;
    /**
     * This is an instance field, and JUnit builds a new instance for each test, so results never
     * carry over between tests.
     */
    private final BlockingQueue<Object[]> results = new LinkedBlockingQueue<Object[]>();
    private final KzResponseHandlerInterface handler = (statusCode, content, e) -> results.add(new Object[] {statusCode, content, e});

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which is then read back from the bound address.
        server = PushServer.start(0);
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private Object[] next() throws InterruptedException {
        return results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void getSendsParamsAsUtf8Query() throws Exception {
        KzHttpClient.get(host + "api", Collections.singletonMap("q", "a b&张"), handler);
        // Space becomes +, & becomes %26 and 张 becomes its UTF-8 bytes %E5%BC%A0. Content-Type
        // prints as null because a GET sends none, and the empty body follows the trailing space.
        assertEquals("GET /api?q=a+b%26%E5%BC%A0 null ", next()[1]);
        KzHttpClient.get(host + "api", handler);
        // The overload without params adds no query string at all.
        assertEquals("GET /api null ", next()[1]);
    }

    @Test
    public void postSendsParamsAsJsonBody() throws Exception {
        KzHttpClient.post(host + "api", Collections.singletonMap("name", "张三"), handler);
        // The map is sent as a JSON body with type application/json. The Chinese text stays
        // unescaped in the UTF-8 body.
        assertEquals("POST /api application/json {\"name\":\"张三\"}", next()[1]);
        KzHttpClient.post(host + "api", null, handler);
        // Null params still send the JSON content type, but with an empty body.
        assertEquals("POST /api application/json ", next()[1]);
    }

    @Test
    public void unreachableServerReachesHandlerWithException() throws Exception {
        // Starting and then stopping a server frees a port that nothing listens on, so connecting
        // fails and the handler gets status 0.
        HttpServer stopped = PushServer.start(0);
        stopped.stop(0);
        KzHttpClient.get("http://127.0.0.1:" + stopped.getAddress().getPort() + "/", handler);
        Object[] result = next();
        assertEquals(0, result[0]);
        assertNotNull(result[2]);
        // The more specific /none context takes precedence over the echo at /. Length -1 sends 204
        // with no body.
        server.createContext("/none", exchange -> exchange.sendResponseHeaders(204, -1));
        KzHttpClient.get(host + "none", handler);
        assertEquals(204, next()[0]);
    }

    @Test
    public void enableDebugMovesEndpointUrlsToDebugHost() {
        // Enabling debug must rebuild each endpoint URL from the current PUSH_HOST. Only the
        // shared prefix is checked, not the host value.
        PushBuildConfig.enableDebug(true);
        assertEquals(PushBuildConfig.PUSH_HOST + "api/v1/devices/device", PushBuildConfig.PUSH_REGISTER_URL);
        assertEquals(PushBuildConfig.PUSH_HOST + "api/v1/tokens/token", PushBuildConfig.PUSH_AUTH_URL);
        assertEquals(PushBuildConfig.PUSH_HOST + "api/v1/stats/inc", PushBuildConfig.PUSH_ACK_URL);
    }
}
