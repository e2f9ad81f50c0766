/*
 * Login user record shared by chief and agent accounts; Lombok @Data generates accessors, equals
 * and hashCode over all eight fields.
 */
package com.quavoto.dto;

import java.util.Date;

import lombok.Data;

/**
 * 总代/代理登录用户信息
 */
@Data
public class AuthChiefAgentUserDTO {

    /**
     * 用户角色：1代理用户 2总代用户 3激活失败总代用户
     */
    private Integer userRole;

    private Long userId;

    private String nickName;

    private String mobile;

    private Integer status;

    private String inviteCode;

    private Date createTime;

    private String headerImg;
}
