package com.quavoto.dto;

/**
 * 供应商用户
 */
public class AuthSupplierUserDTO {
}
