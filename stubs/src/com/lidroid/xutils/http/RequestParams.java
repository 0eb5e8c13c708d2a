// Stand-in for xUtils 2's RequestParams, written for this project's callers: body fields make a
// form body in the given charset, and once a file is added the body is multipart (httpmime).
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
	private final Charset charset;
	private final List<NameValuePair> fields = new ArrayList<NameValuePair>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public RequestParams(String charset) {
		this.charset = Charset.forName(charset);
	}

	public void addBodyParameter(String name, String value) {
		fields.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(String name, File file) {
		files.put(name, file);
	}

	/**
	 * A null value is sent as a bare name in a form body and left out of a multipart body.
	 */
	public HttpEntity getEntity() {
		if (files.isEmpty()) {
			return new UrlEncodedFormEntity(fields, charset);
		}
		MultipartEntityBuilder b = MultipartEntityBuilder.create();
		ContentType text = ContentType.create("text/plain", charset);
		for (NameValuePair p : fields) {
			if (p.getValue() != null) {
				b.addTextBody(p.getName(), p.getValue(), text);
			}
		}
		for (Map.Entry<String, File> f : files.entrySet()) {
			b.addBinaryBody(f.getKey(), f.getValue());
		}
		return b.build();
	}
}
