/*
 * Makes invite codes of "C" for chiefs or "A" for agents, followed by six random characters from
 * an alphabet without I, L, O, 0 and 1, for example "C7KMP2Q".
 */
package com.quavoto.utils;

import cn.hutool.core.util.RandomUtil;

public class ChiefAgentIntiteCodeUtils {
    private static final String RANDOM_CODE_BASE_STR = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";

    public static String getInviteCode(boolean isChief){
        StringBuilder prefix = new StringBuilder();
        if(isChief){
            prefix.append("C");
        }else{
            prefix.append("A");
        }
        return prefix.append(RandomUtil.randomString(RANDOM_CODE_BASE_STR, 6).toUpperCase()).toString();
    }

    /**
     * Checks only the first character, so any string starting with 'C' counts as a chief code. An
     * empty string throws, and so does null.
     */
    public static boolean isChiefInviteCode(String inviteCode){
        return inviteCode.charAt(0) == 'C';
    }

    /**
     * Manual check that prints chief and agent codes along with their classification.
     */
    public static void main(String[] args) {
        System.out.println(getInviteCode(true));
        System.out.println(isChiefInviteCode(getInviteCode(true)));
        System.out.println(getInviteCode(false));
        System.out.println(isChiefInviteCode(getInviteCode(false)));
    }
}
