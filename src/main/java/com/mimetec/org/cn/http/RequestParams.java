package com.mimetec.org.cn.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** The parameters of an HttpRestClient call, sent in the order they were put; a null value is left out. */
public class RequestParams {
	final Map<String, String> values = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		if (value != null) {
			values.put(key, value);
		}
	}
}
