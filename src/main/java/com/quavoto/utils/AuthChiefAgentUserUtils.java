/*
 * Holds the authenticated chief or agent user for the current thread in a static ThreadLocal. Code
 * that sets it must clear it afterwards, or a pooled thread carries the user into its next
 * request.
 */
package com.quavoto.utils;

import com.quavoto.dto.AuthChiefAgentUserDTO;

/**
 * @description: 总代用户ThreadLocal存取工具类
 **/
public class AuthChiefAgentUserUtils {
    private static final ThreadLocal<AuthChiefAgentUserDTO> holder = new ThreadLocal<AuthChiefAgentUserDTO>();

    public static void clear() {
        holder.remove();
    }

    public static AuthChiefAgentUserDTO getUser() {
        return holder.get();
    }

    public static void setUser(AuthChiefAgentUserDTO data) {
        holder.set(data);
    }
}
