/*
 * A notice list with the result-then-list nesting: the result object holds a list array whose
 * elements map to TongZhiBean entries with id, title and art_time.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 通知公告列表
 */
public class TongZhiResultListBean extends BaseBean {
	private TongZhiResultBean result;

	public TongZhiResultBean getResult() {
		return result;
	}

	public void setResult(TongZhiResultBean result) {
		this.result = result;
	}

	/**
	 * Needed because result is a JSON object around the array. Declaring result as a List directly
	 * would make Gson throw on parse.
	 */
	public static class TongZhiResultBean implements Serializable {
		private List<TongZhiBean> list;

		public List<TongZhiBean> getList() {
			return list;
		}

		public void setList(List<TongZhiBean> list) {
			this.list = list;
		}

		public static class TongZhiBean implements Serializable {
			private String id;
			private String title;
			/**
			 * Kept as received; Tools.toLocalTime can format it only if it is a string of whole
			 * seconds.
			 */
			private String art_time;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getArt_time() {
				return art_time;
			}

			public void setArt_time(String art_time) {
				this.art_time = art_time;
			}
		}
	}
}
