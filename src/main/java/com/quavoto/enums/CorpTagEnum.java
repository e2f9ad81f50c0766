/*
 * Pairs each customer tag with its tag group. Every constant carries a group id, a group name, a
 * tag id and a tag name. The two static finders map a stored tag id or tag name back to its
 * constant by a linear scan over values(). Several constants share one group id, so the group id
 * alone does not identify a tag.
 */
package com.quavoto.enums;

public enum CorpTagEnum {

    /**
     * 首购标签
     */
    FIRST_BUY_YET_BUY("etVHTuYQAAGYXaMQI8zvqwisWRDkdm4Q", "是否首购", "etVHTuYQAASZ3kEdzdyn7AWNyXS-CDEQ", "已首购"),


    /**
     * 已报名
     */
    FIRST_BUY_YET_REG("etVHTuYQAAGYXaMQI8zvqwisWRDkdm4Q", "是否首购", "etVHTuYQAAESEOiY993r66qINNhsQVpw", "已报名-未首购"),

    /**
     * 未报名
     */
    FIRST_BUY_NOT_REG("etVHTuYQAAGYXaMQI8zvqwisWRDkdm4Q", "是否首购", "etVHTuYQAASZ3kEdzdyn7AWNyXS-CDEQ", "未报名"),


    /**
     * 昨日首购
     */
    YESTERDAY_FAST_BUY_YET("etVHTuYQAABx6G1KhiazLWJpb9fcWEUg", "昨日首购", "etVHTuYQAA9-hoHW57wbLX-kFnrMX6_g", "昨日首购"),

    /**
     * 昨日未首购
     */
    YESTERDAY_FAST_BUY_NOT("etVHTuYQAABx6G1KhiazLWJpb9fcWEUg", "昨日首购", "etVHTuYQAAZOtXCyY0VbLE-nK8GiuYpg", "昨日未首购"),

    /**
     * 下单单量:
     */
    ORDER_1_2("etVHTuYQAA_ZJ41u2JiFbJfmBDI5MoxA", "下单次数", "etVHTuYQAA_ZJ41u2JiFbJfmBDI5MoxA", "1~2单"),

    /**
     * 下单单量:
     */
    ORDER_3_9("etVHTuYQAA_ZJ41u2JiFbJfmBDI5MoxA", "下单次数", "etVHTuYQAAVooOGLpddrMS9sSesIA_rw", "3~9单"),

    /**
     * 下单单量:
     */
    ORDER_EGT_10("etVHTuYQAA_ZJ41u2JiFbJfmBDI5MoxA", "下单次数", "etVHTuYQAA17l6FXx4nFifZ1SlFY8Lxw", "≥10单"),



    /**
     * fcbox用户，自定义标签
     */
     FCBOX("etVHTuYQAAqyma-s8333_OcWRZYjzWzw", "商圈", "", "");

    /**
     * Category id shared by every tag in one group; for example, the three first-purchase
     * constants all carry the same value.
     */
    private String groupId;

    /***
     * 中文名
     */
    private String groupName;

    /**
     * groupid 对应的标签id： 此处为某一类别，如（“首购 ” ：“已首购”,“未首购”...）
     */
    private String tagId;

    /**
     * groupid 对应的标签名
     */
    private String tagName;

    CorpTagEnum(String groupId, String groupName, String tagId, String tagName) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.tagId = tagId;
        this.tagName = tagName;
    }

    /**
     * 通过tagid 获取tagname
     *
     *
     * @return
     */
    public static CorpTagEnum getEnumByTagId(String tagId){
        for (CorpTagEnum corpTagEnum : CorpTagEnum.values()) {
            if (corpTagEnum.getTagId().equals(tagId)){
                return corpTagEnum;
            }
        }
        return null;
    }

    /**
     * 通过tagname获取tagid
     *
     * @return
     */
    public static CorpTagEnum getEnumByTagName(String tagName){
        for (CorpTagEnum corpTagEnum : CorpTagEnum.values()) {
            if (corpTagEnum.getTagName().equals(tagName)){
                return corpTagEnum;
            }
        }
        return null;
    }


    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

}
