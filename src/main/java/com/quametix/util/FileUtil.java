package com.quametix.util;

import java.io.File;

public class FileUtil {

    /**
     * 创建目录（参数为绝对路径）
     */
    public static File creatSDDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
