/*
 * Converts between objects and JSON through one shared Jackson mapper. Errors become a printed
 * stack trace and a null result.
 */
package com.quavoto.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON 工具类，失败时打印异常并返回 null
 */
public class JsonUtils {

    /**
     * Unknown JSON properties are ignored instead of failing, so extra fields in a payload do not
     * break parsing into a smaller bean.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static String objectToJson(Object data) {
        try {
            return MAPPER.writeValueAsString(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null return means either the parse failed or the JSON was the literal null.
     */
    public static <T> T jsonToPojo(String jsonData, Class<T> beanType) {
        try {
            return MAPPER.readValue(jsonData, beanType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
