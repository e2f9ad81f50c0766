/*
 * Points BaiduApiUtils at a local mock server through a system property, then checks geocoding,
 * reverse geocoding and the error path. One server serves all the tests, so each test enqueues one
 * response and takes one request to keep the queue aligned.
 */
package com.quavoto.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quavoto.exception.ApiException;
import com.quavoto.pojo.BaiduAddressComponent;
import com.quavoto.pojo.BaiduAnalyAddress;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BaiduApiUtilsTest {

    /**
     * Shared across all tests and shut down once in stop.
     */
    private static final MockWebServer SERVER = new MockWebServer();

    @BeforeAll
    static void start() throws Exception {
        SERVER.start(InetAddress.getByName("127.0.0.1"), 0);
        // 须在 BaiduApiUtils 加载前设置
        System.setProperty("baidu.api.url", "http://127.0.0.1:" + SERVER.getPort());
    }

    @AfterAll
    static void stop() throws Exception {
        SERVER.shutdown();
    }

    @Test
    void geocodesAddress() throws Exception {
        // Status 0 marks success; the result object carries the fields asserted below.
        SERVER.enqueue(new MockResponse().setBody("{\"status\":0,\"result\":{\"location\":{\"lng\":113.27,\"lat\":23.1},"
                + "\"precise\":1,\"confidence\":80,\"comprehension\":100,\"level\":\"道路\"}}"));

        BaiduAnalyAddress address = BaiduApiUtils.getLatLonByAnalyAddress("广州海珠华佗里");
        assertEquals(113.27, address.getLocation().getLng());
        assertEquals(23.1, address.getLocation().getLat());
        assertEquals(80, address.getConfidence());
        assertEquals("道路", address.getLevel());
        String path = SERVER.takeRequest().getPath();
        // Only the path prefix and the presence of an ak parameter are checked, not the key's
        // value.
        assertTrue(path.startsWith("/geocoding/v3/?") && path.contains("ak="), path);
    }

    @Test
    void reverseGeocodesLocation() throws Exception {
        SERVER.enqueue(new MockResponse().setBody("{\"status\":0,\"result\":{\"addressComponent\":"
                + "{\"city\":\"广州市\",\"district\":\"海珠区\",\"street_number\":\"222号\",\"adcode\":\"440105\"}}}"));

        BaiduAddressComponent component = BaiduApiUtils.getReverseGeocoding("23.1,113.3");
        assertEquals("海珠区", component.getDistrict());
        assertEquals("222号", component.getStreet_number());
        // Reverse geocoding is expected on its own path, separate from forward geocoding.
        assertTrue(SERVER.takeRequest().getPath().startsWith("/reverse_geocoding/v3/?"));
    }

    @Test
    void nonZeroStatusThrows() throws Exception {
        SERVER.enqueue(new MockResponse().setBody("{\"status\":1,\"message\":\"无相关结果\"}"));

        ApiException e = assertThrows(ApiException.class, () -> BaiduApiUtils.getLatLonByAnalyAddress("nowhere"));
        // A non-zero status is expected to surface as ApiException with code 500.
        assertEquals(500, e.getCode());
        // Drains the recorded request so that a later test's takeRequest sees its own.
        SERVER.takeRequest();
    }
}
