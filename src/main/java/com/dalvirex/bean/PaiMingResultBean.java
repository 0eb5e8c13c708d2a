/*
 * result is a bare JSON array mapped directly to a List of PaiMingBean, each pairing a user_name
 * with an investor_capital amount.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 每日排名
 */
public class PaiMingResultBean extends BaseBean {
	private List<PaiMingBean> result;

	public List<PaiMingBean> getResult() {
		return result;
	}

	public void setResult(List<PaiMingBean> result) {
		this.result = result;
	}

	public static class PaiMingBean implements Serializable {
		private String user_name;
		/**
		 * Kept as a String, so sorting by amount needs parsing first. In text order, "900" sorts
		 * after "1000".
		 */
		private String investor_capital;

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getInvestor_capital() {
			return investor_capital;
		}

		public void setInvestor_capital(String investor_capital) {
			this.investor_capital = investor_capital;
		}
	}
}
