package com.quavoto.constants;

/**
 * 商家用户状态
 */
public class BusinessUserStateConstans {

    /**
     * 正常
     */
    public final static int NORMAL = 1 ;
    /**
     * 冻结
     */
    public final static int FREEZE = 2 ;

}
