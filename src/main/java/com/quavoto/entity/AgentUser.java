/*
 * Agent account entity; Lombok @Data supplies getters, setters, equals and toString for its seven
 * fields.
 */
package com.quavoto.entity;

import java.util.Date;

import lombok.Data;

/**
 * 代理用户
 */
@Data
public class AgentUser {

    private Long agentId;

    private String nickName;

    private String mobile;

    private Integer status;

    private String inviteCode;

    private Date createTime;

    private String headerImg;
}
