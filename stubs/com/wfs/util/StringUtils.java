// Stand-in for the com.wfs util library: a small working replacement (only what this app calls).
package com.wfs.util;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
