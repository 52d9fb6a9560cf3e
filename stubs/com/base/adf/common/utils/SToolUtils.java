/*
 * Stand-in for the outside utility library com.base.adf.common, which no registry serves:
 * only the member that this project calls.
 */
package com.base.adf.common.utils;

import java.util.Random;

/**
 * 工具类（替身）
 */
public class SToolUtils {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final Random RANDOM = new Random();

    /**
     * 生成指定长度的随机字符串（字母和数字）
     *
     * @param length
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
