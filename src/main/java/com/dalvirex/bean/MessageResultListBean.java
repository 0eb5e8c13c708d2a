/*
 * The message list sits two levels deep: the JSON result object holds a list array, and each
 * element maps to a MessageBean with id, title and send_time. A missing level leaves the
 * corresponding getter returning null.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MessageResultListBean extends BaseBean {
	private MessageResultBean result;

	public MessageResultBean getResult() {
		return result;
	}

	public void setResult(MessageResultBean result) {
		this.result = result;
	}

	/**
	 * Mirrors the object the server wraps around the array. Mapping result directly to a List
	 * would make Gson throw, since it expects an array but finds an object.
	 */
	public static class MessageResultBean implements Serializable {
		private List<MessageBean> list;

		public List<MessageBean> getList() {
			return list;
		}

		public void setList(List<MessageBean> list) {
			this.list = list;
		}

		public static class MessageBean implements Serializable {
			private String id;
			private String title;
			private String send_time;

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

			public String getSend_time() {
				return send_time;
			}

			public void setSend_time(String send_time) {
				this.send_time = send_time;
			}
		}
	}
}
