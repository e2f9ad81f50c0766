package com.quavoto.dto;

/**
 * 认证商户用户
 */
public class AuthBusinessUserDTO {
}
