// Stand-in for utilcode's StringUtils: the empty-text check.
package com.blankj.utilcode.util;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
