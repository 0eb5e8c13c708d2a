/*
 * Holds one process-wide cookie in a mutable static field; any code can read it or replace it.
 */
package com.torsazo.utils;

import org.apache.http.cookie.Cookie;

/**
 * <p>
 * Description:用于储存cookie
 * </p>
 */
public final class CookieHolder{
	public static Cookie cookie = null;

}
