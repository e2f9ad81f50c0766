/*
 * Holds DingTalk robot webhook send addresses, each carrying its access token as a query
 * parameter.
 */
package com.quavoto.constants;

/**
 * 钉钉常量
 */
public class DingTalkConstants {

    /**
     *  钉钉告警通知
     */
    public final static  String DINGTAK_LURL = "https://oapi.dingtalk.com/robot/send?access_token=YOUR_ALERT_ACCESS_TOKEN";
    /**
     * A separate robot with its own token, for the life-subsidy alerts.
     */
    public final static  String LIFE_SUBSIDY_DINGTAK_LURL = "https://oapi.dingtalk.com/robot/send?access_token=YOUR_LIFE_SUBSIDY_ACCESS_TOKEN";


}
