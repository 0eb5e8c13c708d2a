/*
 * Form request parameters encoded as UTF-8, built from a map. Each value is sent as its toString()
 * text, and a null value is sent as null. The map is copied first, and outside production builds
 * the copy is also logged as JSON.
 */
package com.dalvirex.base;

import android.content.Context;

import com.dalvirex.utils.LLog;
import com.dalvirex.utils.Tools;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class BaseRequestParams extends RequestParams{

	public BaseRequestParams() {
		super("UTF-8");
	}
	public BaseRequestParams(Context context, Map<String, Object> keyValueMap) {
		super("UTF-8");
		// Copying into a HashMap means the fields are added in hash order, not in the caller's map
		// order. A null map makes putAll throw NullPointerException.
		Map<String,Object> jmap=new HashMap<String, Object>();
		jmap.putAll(keyValueMap);
		if (LLog.isProduction){
			for(Map.Entry<String,Object> v:jmap.entrySet()){
				addBodyParameter(v.getKey(), v.getValue() == null?null:v.getValue().toString());
			}
		}else{
			for(Map.Entry<String,Object> v:jmap.entrySet()){
				addBodyParameter(v.getKey(), v.getValue() == null?null:v.getValue().toString());
			}
			LLog.v("参数："+Tools.getInstance().toJson(jmap));
		}
	}
	
}
