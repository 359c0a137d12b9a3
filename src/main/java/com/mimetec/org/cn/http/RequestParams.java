package com.mimetec.org.cn.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** The parameters of an HttpRestClient call, sent in the order they were put. */
public class RequestParams {
	final Map<String, String> values = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		values.put(key, value);
	}
}
