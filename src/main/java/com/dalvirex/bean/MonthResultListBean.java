/*
 * Adds errorCode alongside BaseBean's success flag. result is a list of MonthBean rows, each
 * holding a month label with invest and money amounts kept as strings.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 趋势图数据，errorCode为"200"时有效；倒数第二条为日统计，最后一条为累计
 */
public class MonthResultListBean extends BaseBean {
	/**
	 * This is a String, so the check must use "200".equals(errorCode), not a numeric comparison.
	 */
	private String errorCode;
	/**
	 * Before reading the last two entries, check that the list is non-null and has at least two
	 * elements, or get() throws.
	 */
	private List<MonthBean> result;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public List<MonthBean> getResult() {
		return result;
	}

	public void setResult(List<MonthBean> result) {
		this.result = result;
	}

	public static class MonthBean implements Serializable {
		private String month;
		private String invest;
		private String money;

		public String getMonth() {
			return month;
		}

		public void setMonth(String month) {
			this.month = month;
		}

		public String getInvest() {
			return invest;
		}

		public void setInvest(String invest) {
			this.invest = invest;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}
	}
}
