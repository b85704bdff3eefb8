/*
 * Captcha drawing settings. TEXT_LENGTH and TEXT_SIZE are not final, and getCheckNum reads
 * TEXT_LENGTH on every call.
 */
package com.quametix.util;

import com.quametix.R;

public class Config {

	public static int TEXT_LENGTH = 8;//验证码字符个数
	public static int TEXT_SIZE = 40;//验证码字符大小
	public static final int COLOR = R.color.common_white;//背景颜色
	public static final int LINE_NUM = 2; //干扰线条数
	public static final int POINT_NUM = 100; //干扰点个数
	
}
