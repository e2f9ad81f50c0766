/*
 * Chief account entity, field for field like AgentUser apart from the id name; status separates
 * active chiefs from failed activations.
 */
package com.quavoto.entity;

import java.util.Date;

import lombok.Data;

/**
 * 总代用户
 */
@Data
public class ChiefUser {

    private Long chiefId;

    private String nickName;

    private String mobile;

    /**
     * 0、1 为总代用户，其余为激活失败总代用户
     */
    private Integer status;

    private String inviteCode;

    private Date createTime;

    private String headerImg;
}
