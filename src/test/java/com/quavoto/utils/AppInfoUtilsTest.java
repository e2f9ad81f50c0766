/*
 * Checks how AppInfoUtils reads the device id, the app version and the header map from request
 * headers.
 */
package com.quavoto.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class AppInfoUtilsTest {

    @Test
    void readsDeviceIdByPlatform() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("deviceIDFA", "idfa-1");
        request.addHeader("deviceImei", "imei-1");
        request.addHeader("deviceUUID", "uuid-1");
        // With no platforms header, the IDFA wins over IMEI and UUID; once platforms is Android,
        // the IMEI is used.
        assertEquals("idfa-1", AppInfoUtils.getDeviceId(request));
        request.addHeader("platforms", "Android");
        assertEquals("imei-1", AppInfoUtils.getDeviceId(request));

        MockHttpServletRequest zeroed = new MockHttpServletRequest();
        zeroed.addHeader("deviceIDFA", "00000000-0000");
        zeroed.addHeader("deviceUUID", "uuid-2");
        // A zeroed IDFA is passed over in favour of the UUID header.
        assertEquals("uuid-2", AppInfoUtils.getDeviceId(zeroed));
    }

    @Test
    void readsAppVersionAndHeaderMap() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // With no appInfo header the version is 0; otherwise it is the number after the
        // underscore, 312 here.
        assertEquals(0L, AppInfoUtils.getAppVersion(request));
        request.addHeader("appInfo", "com.quavoto.app_312");
        assertEquals(312L, AppInfoUtils.getAppVersion(request));
        // MockHttpServletRequest adds no headers of its own, so the map holds exactly the one
        // added.
        assertEquals(Collections.singletonMap("appInfo", "com.quavoto.app_312"), AppInfoUtils.getHeaderMap(request));
    }
}
