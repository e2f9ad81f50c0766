/*
 * Runs a Feign client that carries FeignTraceInterceptor against a local mock server, and checks
 * that the traceId in the caller's MDC arrives as a request header of the same name.
 */
package com.quavoto.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import feign.Feign;
import feign.RequestLine;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.jupiter.api.Test;
import org.slf4j.MDC;

class FeignTraceInterceptorTest {

    interface PingClient {
        @RequestLine("GET /ping")
        String ping();
    }

    @Test
    void passesTraceIdOnAsHeader() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Port 0 lets the system pick a free port, which getPort reads back.
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            server.enqueue(new MockResponse().setBody("pong"));
            PingClient client = Feign.builder().requestInterceptor(new FeignTraceInterceptor())
                    .target(PingClient.class, "http://127.0.0.1:" + server.getPort());

            MDC.put("traceId", "trace-42");
            try {
                assertEquals("pong", client.ping());
            } finally {
                // MDC is per-thread, so the entry is removed in finally to keep it from leaking
                // into later tests on this thread.
                MDC.remove("traceId");
            }
            assertEquals("trace-42", server.takeRequest().getHeader("traceId"));
        }
    }
}
