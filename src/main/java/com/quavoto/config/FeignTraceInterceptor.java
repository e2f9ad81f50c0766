/*
 * Adds the traceId value from the calling thread's SLF4J MDC to every outgoing Feign request as a
 * header with the same name.
 */
package com.quavoto.config;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.slf4j.MDC;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FeignTraceInterceptor implements RequestInterceptor {
    private static final String TRACE_ID = "traceId";

    @Override
    public void apply(RequestTemplate requestTemplate) {
        //传递
        requestTemplate.header(TRACE_ID, MDC.get(TRACE_ID));
    }
}
