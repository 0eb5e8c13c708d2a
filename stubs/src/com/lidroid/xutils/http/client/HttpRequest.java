// Stand-in for xUtils 2's HttpRequest, kept only for its HttpMethod enum used by HttpUtils.send.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
