/*
 * The host comes from the sihaiinvest.host system property when it is set, and getSERVER_URL
 * appends /Mapp to it.
 */
package com.dalvirex.utils;

public class Urls {
	public static String HostName = System.getProperty("sihaiinvest.host", "http://www.finance-app.example");

	public static String getSERVER_URL() {
		return HostName + "/Mapp";
	}
}
