/*
 * Holds constants for one delivery platform's CPS links: app key, activity id and pid, plus image
 * addresses for the two platforms.
 */
package com.quavoto.constants;

/**
 * cps常量
 */
public class CpsConstants {
    //饿了么
    public final static String ELM_APPKEY = "YOUR_ELM_APPKEY";
    public final static String ELM_ACTIVITYID = "10144";
    public final static String ELM_PID = "YOUR_ELM_PID";
    /**
     * Points to AppletTypeConstans.ELM_ORIGINAL_ID, typed as Object, so callers convert it to text
     * before use.
     */
    public final static Object ELM_WX_USERID = AppletTypeConstans.ELM_ORIGINAL_ID;

    /**
     * Full image addresses for normal and pop-up displays, one pair per platform.
     */
    public final static String MT_CPS_IMG="https://images.example/public/1699952272347896.png";
    public final static String ELM_CPS_IMG="https://images.example/public/1699952289756677.png";
    public final static String POP_MT_CPS_IMG="https://images.example/public/1699952310411334.png";
    public final static String POP_ELM_CPS_IMG="https://images.example/public/1699952326168093.png";




}
