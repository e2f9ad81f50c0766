package com.quavoto.utils;

/**
 * JsonResult 的简称，与其为同一返回体
 */
public class JR extends JsonResult {
}
