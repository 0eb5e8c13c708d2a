/*
 * result maps to a JSON array of id and name pairs. If the key is absent, Gson leaves the list
 * null, so callers must check for null before iterating. An empty array gives an empty list.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 地区列表（省、市、区）
 */
public class AreaResultListBean extends BaseBean {
	private List<AreaBean> result;

	public List<AreaBean> getResult() {
		return result;
	}

	public void setResult(List<AreaBean> result) {
		this.result = result;
	}

	public static class AreaBean implements Serializable {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
