/*
 * Minimal Spring Boot service that tests use to exercise the shared components. It has one
 * endpoint whose errors reach the global handler and one image endpoint that is left out of AOP
 * logging.
 */
package com.quavoto.example;

import com.quavoto.common.ActivityTimeUtils;
import com.quavoto.interceptor.IgnoreAopLog;
import com.quavoto.utils.Captcha;
import com.quavoto.utils.JsonResult;

import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletResponse;

import cn.hutool.core.util.RandomUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例服务：扫描 com.quavoto，启用全局异常处理与 AOP 日志
 */
@SpringBootApplication(scanBasePackages = "com.quavoto")
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @RestController
    public static class ExampleController {

        /**
         * 活动状态：0未开始 1进行中 2已结束；任一端为空时抛 PromptException
         */
        @GetMapping("/activity/status")
        public JsonResult activityStatus(String start, String end) {
            JsonResult result = new JsonResult();
            // Exceptions from getStatusByTime propagate unchanged, so the global exception handler
            // writes the response; WebLogAspectTest expects 503 for empty bounds.
            result.setData(ActivityTimeUtils.getStatusByTime(start, end));
            result.setStatus(200);
            result.setMsg("success");
            return result;
        }

        /**
         * Marked so WebLogAspect skips this method and the binary image stream never reaches the
         * log.
         */
        @IgnoreAopLog
        @GetMapping("/captcha")
        public void captcha(HttpServletResponse response) throws IOException {
            // The content type is set before writing, since the body goes straight to the response
            // output stream.
            response.setContentType("image/png");
            // Each call draws a fresh random four-character text; the cast is needed because
            // ImageIO.write takes a RenderedImage.
            ImageIO.write((RenderedImage) Captcha.Generate2d(RandomUtil.randomString(4)), "png", response.getOutputStream());
        }
    }
}
