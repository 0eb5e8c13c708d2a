/*
 * Response model whose result holds one AutoSetBean. AutoSetBean carries two Vo records, vo and
 * vot, plus four string values, and Vo is a flat record of string fields with plain getters and
 * setters. Every field is either a String or a nested bean and stays null until a setter or a
 * deserialiser fills it. The nested classes are static and Serializable, so they can be created
 * and passed on their own.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;

public class AutoSetResultBean extends BaseBean {
	/**
	 * Stays null until setResult is called, so callers of getResult must check it before reading
	 * nested fields.
	 */
	private AutoSetBean result;

	public AutoSetBean getResult() {
		return result;
	}

	public void setResult(AutoSetBean result) {
		this.result = result;
	}

	/**
	 * Static, so an instance can be created without an enclosing AutoSetResultBean.
	 */
	public static class AutoSetBean implements Serializable {
		/**
		 * vo and vot share the Vo type, so both can be read through the same accessors.
		 */
		private Vo vo;
		private Vo vot;
		/**
		 * The four values below are plain text. Callers must parse them before doing any
		 * arithmetic and must handle null or empty text themselves.
		 */
		private String num;
		private String now;
		private String tnum;
		private String tnow;

		public Vo getVot() {
			return vot;
		}

		public void setVot(Vo vot) {
			this.vot = vot;
		}

		public Vo getVo() {
			return vo;
		}

		public void setVo(Vo vo) {
			this.vo = vo;
		}

		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public String getNow() {
			return now;
		}

		public void setNow(String now) {
			this.now = now;
		}

		public String getTnum() {
			return tnum;
		}
		
		public void setTnum(String tnum) {
			this.tnum = tnum;
		}

		public String getTnow() {
			return tnow;
		}

		public void setTnow(String tnow) {
			this.tnow = tnow;
		}

		
		/**
		 * Must stay Serializable because AutoSetBean holds two of these. A field that cannot be
		 * serialised would make writing an AutoSetBean fail with NotSerializableException.
		 */
		public static class Vo implements Serializable {

			/**
			 * Every field, including those whose names suggest amounts, rates, durations or times,
			 * is kept as text. Nothing converts or validates it here, so parsing and null checks
			 * belong to the caller.
			 */
			private String id;
			private String uid;
			private String interest_rate;
			private String duration_from;
			private String duration_to;
			private String account_money;
			private String end_time;
			private String add_time;
			private String add_ip;
			private String is_auto_full;
			private String invest_money;
			private String is_use;
			private String borrow_type;
			private String min_invest;
			private String invest_time;

			/**
			 * Getters return the stored value unchanged and setters store what they receive, with
			 * no trimming, defaults or null checks.
			 */
			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}
			
			
			public String getUid() {
				return uid;
			}

			public void setUid(String uid) {
				this.uid = uid;
			}

			public String getInterest_rate() {
				return interest_rate;
			}

			public void setInterest_rate(String interest_rate) {
				this.interest_rate = interest_rate;
			}

			public String getDuration_from() {
				return duration_from;
			}

			public void setDuration_from(String duration_from) {
				this.duration_from = duration_from;
			}

			public String getDuration_to() {
				return duration_to;
			}

			public void setDuration_to(String duration_to) {
				this.duration_to = duration_to;
			}

			public String getAccount_money() {
				return account_money;
			}

			public void setAccount_money(String account_money) {
				this.account_money = account_money;
			}

			public String getEnd_time() {
				return end_time;
			}

			public void setEnd_time(String end_time) {
				this.end_time = end_time;
			}

			public String getAdd_time() {
				return add_time;
			}

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}

			public String getAdd_ip() {
				return add_ip;
			}

			public void setAdd_ip(String add_ip) {
				this.add_ip = add_ip;
			}

			public String getIs_auto_full() {
				return is_auto_full;
			}

			public void setIs_auto_full(String is_auto_full) {
				this.is_auto_full = is_auto_full;
			}

			public String getInvest_money() {
				return invest_money;
			}

			public void setInvest_money(String invest_money) {
				this.invest_money = invest_money;
			}

			public String getIs_use() {
				return is_use;
			}

			public void setIs_use(String is_use) {
				this.is_use = is_use;
			}

			public String getBorrow_type() {
				return borrow_type;
			}

			public void setBorrow_type(String borrow_type) {
				this.borrow_type = borrow_type;
			}

			public String getMin_invest() {
				return min_invest;
			}

			public void setMin_invest(String min_invest) {
				this.min_invest = min_invest;
			}

			public String getInvest_time() {
				return invest_time;
			}

			public void setInvest_time(String invest_time) {
				this.invest_time = invest_time;
			}

		}
	}

}
