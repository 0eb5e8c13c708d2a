/*
 * Signs text with HmacMD5 under a UTF-8 key and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.torsazo.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MerchantSignUtils {
	/**
	 * <p>
	 * Description:HmacMD5签名，返回小写十六进制字符串
	 * </p>
	 */
	public static String hmacSign(String text, String key) {
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
			StringBuilder sign = new StringBuilder();
			for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
				// Formatting a Byte with %02x prints its unsigned value, so a byte of -1 becomes
				// ff and every byte takes exactly two characters.
				sign.append(String.format("%02x", b));
			}
			return sign.toString();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
