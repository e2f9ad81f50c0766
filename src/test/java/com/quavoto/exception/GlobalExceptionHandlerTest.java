/*
 * Drives GlobalExceptionHandler through standalone MockMvc. A controller throws a chosen exception
 * or fails validation, and each test checks the status and msg in the JSON body. The controller is
 * wrapped in a method-validation proxy, so parameter constraints are enforced as they would be
 * under @Validated.
 */
package com.quavoto.exception;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.validation.beanvalidation.MethodValidationInterceptor;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

class GlobalExceptionHandlerTest {

    @RequestMapping
    static class ThrowingController {
        @GetMapping("/t")
        String t(@RequestParam @NotBlank(message = "kind required") String kind, @Valid Form form) {
            // kind picks the exception; any value without a case, such as other, falls through to
            // IllegalStateException.
            switch (kind) {
                case "api": throw new ApiException(40001, "接口错误");
                case "dup": throw new DuplicateKeyException("dup");
                case "ali": throw new AlipayAuthException("40004", 0, "授权失败", "sub");
                // Blank code and null message: the handler is expected to fall back to errorCode
                // for the status and to subMsg for msg.
                case "aliBlank": throw new AlipayAuthException(" ", 40010, null, "明细");
                case "prompt": throw new PromptException("请稍后再试");
                case "auth": throw new UserAuthException("token 过期");
                default: throw new IllegalStateException("内部细节");
            }
        }
    }

    @Data
    static class Form {
        @NotBlank(message = "name required")
        private String name;
        @NotNull(message = "age required")
        private Integer age;
    }

    /**
     * Standalone setup registers only this controller and the advice, so no application context is
     * loaded.
     */
    private final MockMvc mvc = MockMvcBuilders.standaloneSetup(validated(new ThrowingController()))
            .setControllerAdvice(new GlobalExceptionHandler()).build();

    /** 如 @Validated 控制器一样，以方法参数校验代理控制器 */
    private static Object validated(Object controller) {
        ProxyFactory factory = new ProxyFactory(controller);
        // A subclass proxy is needed, since the controller implements no interface to proxy.
        factory.setProxyTargetClass(true);
        // Adds method-parameter validation, which raises ConstraintViolationException for a blank
        // kind before the method body runs.
        factory.addAdvice(new MethodValidationInterceptor());
        return factory.getProxy();
    }

    /**
     * Each row gives kind, expected status and expected msg. DuplicateKeyException becomes 510,
     * AlipayAuthException uses its string code, and the user-auth and unknown exceptions get fixed
     * texts that hide the thrown message.
     */
    @ParameterizedTest
    @CsvSource({
            "api, 40001, 接口错误",
            "dup, 510, 重复数据提交",
            "ali, 40004, 授权失败",
            "aliBlank, 40010, 明细",
            "prompt, 503, 请稍后再试",
            "auth, 401, 请先登录",
            "other, 503, 系统服务异常"})
    void mapsEachExceptionToItsBody(String kind, int status, String msg) throws Exception {
        // name and age are supplied so that Form validation passes and the chosen exception is
        // what reaches the handler.
        mvc.perform(get("/t").param("kind", kind).param("name", "n").param("age", "1"))
                .andExpect(jsonPath("$.status").value(status))
                .andExpect(jsonPath("$.msg").value(msg));
    }

    @Test
    void answersValidationErrorsAndMissingParameters() throws Exception {
        // Form lacks name and age, so binding fails before the method runs; either message may be
        // reported, hence anyOf.
        mvc.perform(get("/t").param("kind", "api"))
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value(Matchers.anyOf(Matchers.is("name required"), Matchers.is("age required"))));
        // A missing kind is expected to give the generic parameter-error text rather than a field
        // message.
        mvc.perform(get("/t"))
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("请求参数错误"));
        // A blank kind is present, so binding succeeds, but method validation rejects it with the
        // constraint's own message.
        mvc.perform(get("/t").param("kind", " ").param("name", "n").param("age", "1"))
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("kind required"));
    }
}
