/*
 * Holds the authenticated merchant user for the current thread in a static ThreadLocal. Code that
 * sets it must clear it afterwards, or a pooled thread carries the user into its next request.
 */
package com.quavoto.utils;

import com.quavoto.dto.AuthBusinessUserDTO;

/**
 * @description: 认证商户用户ThreadLocal存取工具类
 **/
public class AuthBusinessUserUtils {
    private static final ThreadLocal<AuthBusinessUserDTO> holder = new ThreadLocal<AuthBusinessUserDTO>();

    public static void clear() {
        holder.remove();
    }

    public static AuthBusinessUserDTO getUser() {
        return holder.get();
    }

    public static void setUser(AuthBusinessUserDTO data) {
        holder.set(data);
    }
}
