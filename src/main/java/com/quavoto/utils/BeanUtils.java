/*
 * Wraps Spring's BeanUtils.copyProperties so that a null source or target copies nothing and
 * throws nothing.
 */
package com.quavoto.utils;

public class BeanUtils {
    public static void copyProperties(Object source, Object target) {
        if(null == source || null == target){
            return;
        }
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }
}
