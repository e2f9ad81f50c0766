/*
 * Response body with status, msg and data; @Data generates the accessors that Jackson serialises.
 */
package com.quavoto.utils;

import lombok.Data;

/**
 * 服务统一 JSON 返回体
 */
@Data
public class JsonResult {

    private Integer status;

    private String msg;

    private Object data;
}
