/*
 * Boots the example service with MockMvc and captures console output. It checks the request and
 * response lines of WebLogAspect, the silence for an ignored handler, and the 503 answer for empty
 * activity bounds.
 */
package com.quavoto.interceptor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.quavoto.example.ExampleApplication;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 通过示例服务验证 AOP 日志与全局异常处理
 */
@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class WebLogAspectTest {

    @Autowired
    private MockMvc mvc;

    @Test
    void logsRequestAndResponseUnlessIgnored(CapturedOutput output) throws Exception {
        // A whole-day window is in progress at any time, so data is 1.
        mvc.perform(get("/activity/status").param("start", "00:00").param("end", "24:00"))
                .andExpect(jsonPath("$.data").value(1));
        // args appear as Arrays.toString of the two strings, and the handler name uses the binary
        // name of the nested class with a dollar sign.
        assertTrue(output.getOut().contains("uri: [/activity/status], method: [GET], handler: [com.quavoto.example.ExampleApplication$ExampleController.activityStatus], args: [00:00, 24:00]"));
        // Output accumulates over the whole test method, so these checks see everything logged so
        // far.
        assertTrue(output.getOut().contains("响应信息: uri: [/activity/status], result: {\"status\":200,\"msg\":\"success\",\"data\":1}"));

        mvc.perform(get("/captcha")).andExpect(content().contentType("image/png"));
        // The captured output still holds the earlier lines, so this passes only if nothing was
        // logged for the captcha request, as IgnoreAopLog requires.
        assertFalse(output.getOut().contains("/captcha"));
    }

    @Test
    void emptyBoundsAnswer503() throws Exception {
        // Empty bounds make ActivityTimeUtils throw, and the global handler turns that into a 503
        // body.
        mvc.perform(get("/activity/status").param("start", "").param("end", ""))
                .andExpect(jsonPath("$.status").value(503))
                .andExpect(jsonPath("$.msg").value("获取活动状态失败"));
    }
}
