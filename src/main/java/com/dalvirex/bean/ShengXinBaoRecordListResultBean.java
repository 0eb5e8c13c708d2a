/*
 * Investment records use a result-then-list nesting: result is an object, and its list array maps
 * to ShengXinBaoRecordBean entries with user_name, is_auto, add_time and investor_capital.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 投资记录列表
 */
public class ShengXinBaoRecordListResultBean extends BaseBean {
	private ShengXinBaoRecordListBean result;

	public ShengXinBaoRecordListBean getResult() {
		return result;
	}

	public void setResult(ShengXinBaoRecordListBean result) {
		this.result = result;
	}

	/**
	 * This wrapper matches the JSON object around the array. Without it, Gson would throw when it
	 * met an object where a List was declared.
	 */
	public static class ShengXinBaoRecordListBean implements Serializable {
		private List<ShengXinBaoRecordBean> list;

		public List<ShengXinBaoRecordBean> getList() {
			return list;
		}

		public void setList(List<ShengXinBaoRecordBean> list) {
			this.list = list;
		}

		public static class ShengXinBaoRecordBean implements Serializable {
			private String user_name;
			private String is_auto;
			/**
			 * Left as raw text. Tools.toLocalTime and toLocalTime2 read such a value as whole
			 * seconds and throw NumberFormatException on a non-digit value.
			 */
			private String add_time;
			private String investor_capital;

			public String getUser_name() {
				return user_name;
			}

			public void setUser_name(String user_name) {
				this.user_name = user_name;
			}

			public String getIs_auto() {
				return is_auto;
			}

			public void setIs_auto(String is_auto) {
				this.is_auto = is_auto;
			}

			public String getAdd_time() {
				return add_time;
			}

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}

			public String getInvestor_capital() {
				return investor_capital;
			}

			public void setInvestor_capital(String investor_capital) {
				this.investor_capital = investor_capital;
			}
		}
	}
}
