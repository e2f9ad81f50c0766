/*
 * Exercises the HttpUtils helpers against a MockWebServer on a fresh loopback port for each test.
 * It covers request shape, parsing of a JsonResult body, behaviour on non-2xx answers and
 * timeouts. The last test switches to a raw socket to see whether each helper closes its
 * connection after reading the reply.
 */
package com.quavoto.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

class HttpUtilsTest {

    /**
     * A JsonResult body shared by most tests; it is plain ASCII, so its char length equals its
     * byte length for the Content-Length header written below.
     */
    private static final String OK = "{\"status\":200,\"msg\":\"ok\",\"data\":\"d\"}";

    /**
     * JUnit creates one instance per test method, so each test starts and shuts down its own
     * server.
     */
    private final MockWebServer server = new MockWebServer();
    private String url;

    @BeforeEach
    void start() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        url = "http://127.0.0.1:" + server.getPort() + "/api";
    }

    @AfterEach
    void stop() throws Exception {
        server.shutdown();
    }

    @Test
    void getBuildsQueryAndParsesAnswer() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("city", "广州");
        // The null-valued entry is expected to be left out of the query string entirely.
        params.put("empty", null);
        server.enqueue(new MockResponse().setBody(OK));
        // One queued response per call below; MockWebServer answers in order.
        server.enqueue(new MockResponse().setBody(OK));

        JsonResult result = HttpUtils.doGet(url, params);
        assertEquals(200, result.getStatus());
        assertEquals("d", result.getData());
        // With one non-null key, HashMap order does not matter; the value is sent percent-encoded
        // as UTF-8.
        assertEquals("/api?city=%E5%B9%BF%E5%B7%9E", server.takeRequest().getPath());
        assertEquals("ok", HttpUtils.doGetReturnMapWithUa(url, params).get("msg"));
        // doGetReturnMapWithUa sends a fixed browser User-Agent, which is checked exactly.
        assertEquals("Chrome/69.0.3497.81 Safari/537.36", server.takeRequest().getHeader("User-Agent"));
    }

    @Test
    void nonOkAnswerGivesNullOrEmpty() {
        for (int i = 0; i < 4; i++) {
            // Four 500 replies, one per call; each body is a valid JsonResult, so only the status
            // code decides the outcome.
            server.enqueue(new MockResponse().setResponseCode(500).setBody(OK));
        }
        assertNull(HttpUtils.doGet(url, null));
        // The helpers differ on failure: doGetReturnStr gives an empty string, the others give
        // null.
        assertEquals("", HttpUtils.doGetReturnStr(url, null));
        assertNull(HttpUtils.doPostReturnStr(url, null));
        assertNull(HttpUtils.doJsonPostReturnStr(url, null));
    }

    @Test
    void getReturnStrKeepsToItsReadTimeout() {
        server.enqueue(new MockResponse().setBody("on time"));
        server.enqueue(new MockResponse().setBody("late").setBodyDelay(2, TimeUnit.SECONDS));
        // The same helper runs twice. The first body arrives at once; the second is delayed 2
        // seconds, well past the 200 passed as the last argument, so it is expected to fail with a
        // RuntimeException.
        assertEquals("on time", HttpUtils.doGetReturnStr(url, null, 500, 200));
        assertThrows(RuntimeException.class, () -> HttpUtils.doGetReturnStr(url, null, 500, 200));
    }

    @Test
    void formPostSendsParamsAndHeaders() throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("platforms", "android");
        headers.put("appVersion", "3.1");
        server.enqueue(new MockResponse().setBody(OK));

        assertEquals("ok", HttpUtils.doPostFormDataWithHeader(url, Collections.singletonMap("name", "张三"), headers).getMsg());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The form body is URL-encoded UTF-8, and the custom headers are passed through unchanged.
        assertEquals("name=%E5%BC%A0%E4%B8%89", request.getBody().readUtf8());
        assertEquals("android", request.getHeader("platforms"));
        assertEquals("3.1", request.getHeader("appVersion"));
    }

    @Test
    void multiValuePostSendsEachValueAsItsOwnPair() throws Exception {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("name", "abc");
        params.add("tag", "a");
        params.add("tag", "b");
        server.enqueue(new MockResponse().setBody(OK));

        assertEquals(200, HttpUtils.doPostNew(url, params).getStatus());
        // Repeated keys become separate pairs in insertion order, which LinkedMultiValueMap keeps.
        assertEquals("name=abc&tag=a&tag=b", server.takeRequest().getBody().readUtf8());
    }

    @Test
    void jsonPostSendsBodyAsJson() throws Exception {
        server.enqueue(new MockResponse().setBody(OK));

        assertEquals("d", HttpUtils.doJsonPost(url, Collections.singletonMap("id", 7)).getData());
        RecordedRequest request = server.takeRequest();
        assertEquals("{\"id\":7}", request.getBody().readUtf8());
        // OkHttp header lookup ignores case, so Content-type matches whatever casing was sent.
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-type"));
    }

    @Test
    void protobufPostSendsAndReturnsBytes() throws Exception {
        byte[] reply = {8, 1, 0, -1};
        server.enqueue(new MockResponse().setBody(new Buffer().write(reply)));

        // Bytes go out and come back unchanged, including zero and negative values, so no text
        // conversion is involved.
        assertArrayEquals(reply, HttpUtils.postProtobufRequest(url, new byte[]{10, 2, 0, 7}));
        RecordedRequest request = server.takeRequest();
        assertArrayEquals(new byte[]{10, 2, 0, 7}, request.getBody().readByteArray());
        assertEquals("application/x-protobuf", request.getHeader("Content-Type"));
    }

    @Test
    void okHttpGetParsesMap() throws Exception {
        server.enqueue(new MockResponse().setBody(OK));

        // The JSON number is expected to come back as an Integer, because assertEquals boxes 200
        // that way.
        assertEquals(200, HttpUtils.doGetOkHttp(url, Collections.singletonMap("q", "x")).get("status"));
        assertEquals("/api?q=x", server.takeRequest().getPath());
    }

    @Test
    void everyHelperClosesItsConnection() throws Exception {
        Map<String, Object> form = Collections.singletonMap("id", 7);
        // Every helper with a representative argument; the list index in the failure message
        // identifies which one kept its connection.
        List<Consumer<String>> calls = Arrays.asList(
                u -> HttpUtils.doGet(u, null),
                u -> HttpUtils.doGetNew(u),
                u -> HttpUtils.doGetReturnMap(u, null),
                u -> HttpUtils.doGetReturnMapWithUa(u, null),
                u -> HttpUtils.doGetReturnJson(u, null),
                u -> HttpUtils.doGetHtmlInfo(u),
                u -> HttpUtils.doGetReturnStr(u, null),
                u -> HttpUtils.doPost(u, form),
                u -> HttpUtils.doPost(u, form, 5000),
                u -> HttpUtils.doPostReturnStr(u, form),
                u -> HttpUtils.doPostFormDataWithHeader(u, form, null),
                u -> HttpUtils.doApiEncryptPostWithHeader(u, form, null),
                u -> HttpUtils.doPostNew(u, new LinkedMultiValueMap<>()),
                u -> HttpUtils.doPostWithHeader(u, new LinkedMultiValueMap<>(), null),
                u -> HttpUtils.doJsonPost(u, form),
                u -> HttpUtils.doJsonPostWithHeader(u, form, null),
                u -> HttpUtils.doJsonPostReturnStr(u, form),
                u -> HttpUtils.doJsonPostReturnStrV2(u, "{}"),
                u -> HttpUtils.doJsonGetReturnStrV2(u, "{}"),
                u -> HttpUtils.doJsonPostForMap(u, form));
        for (int i = 0; i < calls.size(); i++) {
            assertTrue(closesConnection(calls.get(i)), "call " + i + " left its connection open");
        }
    }

    /** 以原始 socket 应答一次，返回客户端在 1 秒内是否关闭了这条连接 */
    private static boolean closesConnection(Consumer<String> call) throws Exception {
        // Port 0 and a backlog of one on loopback give each check its own listener and a single
        // connection.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            CompletableFuture<Boolean> closed = CompletableFuture.supplyAsync(() -> {
                // The server side runs on the common pool while call.accept below drives the
                // client on this thread.
                try (Socket socket = listener.accept()) {
                    socket.setSoTimeout(1000);
                    // The reply is written before the request is read; the client reads it after
                    // sending, and the small body fits in the socket buffers.
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + OK.length() + "\r\n\r\n" + OK)
                            .getBytes(StandardCharsets.UTF_8));
                    InputStream in = socket.getInputStream();
                    // read returns -1 only once the client closes its side.
                    while (in.read() != -1) {
                        // 读完请求，直到客户端关闭
                    }
                    return true;
                } catch (SocketTimeoutException e) {
                    // No close within the 1 second timeout means the client kept the connection
                    // open, for example in a pool.
                    return false;
                } catch (IOException e) {
                    // Other I/O errors surface through get as an ExecutionException, which fails
                    // the test.
                    throw new UncheckedIOException(e);
                }
            });
            call.accept("http://127.0.0.1:" + listener.getLocalPort() + "/api");
            // Waits at most 5 seconds for the verdict; the listener closes when the try block
            // ends.
            return closed.get(5, TimeUnit.SECONDS);
        }
    }
}
