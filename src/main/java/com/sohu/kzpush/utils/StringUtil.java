/*
 * Null and zero-length strings count as empty; whitespace does not.
 */
package com.sohu.kzpush.utils;

/**
 * @Description 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return null == str || str.length() == 0;
    }
}
