/*
 * Holds the authenticated supplier user for the current thread in a static ThreadLocal. Code that
 * sets it must clear it afterwards, or a pooled thread carries the user into its next request.
 */
package com.quavoto.utils;

import com.quavoto.dto.AuthSupplierUserDTO;

/**
 * @description: 供应商用户ThreadLocal存取工具类
 **/
public class AuthSupplierUserUtils {
    private static final ThreadLocal<AuthSupplierUserDTO> holder = new ThreadLocal<AuthSupplierUserDTO>();

    public static void clear() {
        holder.remove();
    }

    public static AuthSupplierUserDTO getUser() {
        return holder.get();
    }

    public static void setUser(AuthSupplierUserDTO data) {
        holder.set(data);
    }
}
