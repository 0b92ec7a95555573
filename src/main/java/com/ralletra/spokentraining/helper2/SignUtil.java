/*
 * Signs a parameter string by MD5-hashing it with an underscore and a fixed salt appended;
 * signSina puts "_sina_" in place of "_".
 */
package com.ralletra.spokentraining.helper2;

public class SignUtil {

	public static String signatureSuffix = "";

	/**
	 * 对应参数进行签名
	 */
	public static String sign(String param) {
		return Md5Util.md5(param + "_" + "YOUR_SIGN_SALT");
	}

	/**
	 * 对sina平台参数进行签名
	 */
	public static String signSina(String param) {
		return Md5Util.md5(param + "_sina_" + "YOUR_SIGN_SALT");
	}
}
