/*
 * Holds a list response: a wrapper whose result carries a list of per-entry borrowing records,
 * each a set of String fields. Only getBorrow_interest and getBorrow_money differ from plain
 * accessors: they replace a null or empty value with "0" and store it back, so reading them
 * changes the object.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyJieKuanResultListBean extends BaseBean {
	private MyJieKuanResultBean result;

	public MyJieKuanResultBean getResult() {
		return result;
	}

	public void setResult(MyJieKuanResultBean result) {
		this.result = result;
	}

	public static class MyJieKuanResultBean implements Serializable{
		/**
		 * Null until setList is called; getList returns this same list, so callers must check null
		 * before iterating, and changes they make reach this bean.
		 */
		private List<MyJieKuanBean> list;

		public List<MyJieKuanBean> getList() {
			return list;
		}

		public void setList(List<MyJieKuanBean> list) {
			this.list = list;
		}

		public static class MyJieKuanBean implements Serializable{

			private String borrow_name;
			private String borrow_duration;
			private String repayment_time;
			private String repayment_money;
			private String borrow_interest_rate;
			
			private String borrow_id;
			/**
			 * Stored as given; nothing here checks the value against the ones named in this
			 * comment.
			 */
			private String repayment_type;//还款类型 all=到期还本息	month=每月还息,到期还本
			private String borrow_money;//借款金额
			private String progress;//进度
			private String add_time;
			
			
			//======================= 已还款信息
			
			
			private String status;
			/**
			 * sort_order is plain text and the class never orders the list by it, so the list
			 * keeps whatever order it was set in.
			 */
			private String sort_order;
			private String deadline;
			
			private String allneed;
			private String capital;//本金
			private String interest;//利息
			private String borrow_interest;//借款利息
			private String breakday;
			private String total;//借款期数/还款期数
			
			
			
			
			/**
			 * Lazy default: a null or "" field becomes "0", is written back, then returned, so
			 * later reads and serialization also see "0"; " " or "abc" comes back unchanged
			 * because only exact emptiness is tested.
			 */
			public String getBorrow_interest() {
				if(borrow_interest==null||"".equals(borrow_interest)){
					borrow_interest="0";
				}
				return borrow_interest;
			}
			public void setBorrow_interest(String borrow_interest) {
				this.borrow_interest = borrow_interest;
			}
			public String getStatus() {
				return status;
			}
			public void setStatus(String status) {
				this.status = status;
			}
			public String getSort_order() {
				return sort_order;
			}
			public void setSort_order(String sort_order) {
				this.sort_order = sort_order;
			}
			public String getDeadline() {
				return deadline;
			}
			public void setDeadline(String deadline) {
				this.deadline = deadline;
			}
			
			public String getAllneed() {
				return allneed;
			}
			public void setAllneed(String allneed) {
				this.allneed = allneed;
			}
			public String getCapital() {
				return capital;
			}
			public void setCapital(String capital) {
				this.capital = capital;
			}
			public String getInterest() {
				return interest;
			}
			public void setInterest(String interest) {
				this.interest = interest;
			}
			public String getBreakday() {
				return breakday;
			}
			public void setBreakday(String breakday) {
				this.breakday = breakday;
			}
			public String getTotal() {
				return total;
			}
			public void setTotal(String total) {
				this.total = total;
			}
			
			
			public String getBorrow_duration() {
				return borrow_duration;
			}
			public void setBorrow_duration(String borrow_duration) {
				this.borrow_duration = borrow_duration;
			}
			public String getRepayment_time() {
				return repayment_time;
			}
			public void setRepayment_time(String repayment_time) {
				this.repayment_time = repayment_time;
			}
			public String getRepayment_money() {
				return repayment_money;
			}
			public void setRepayment_money(String repayment_money) {
				this.repayment_money = repayment_money;
			}
			public String getBorrow_id() {
				return borrow_id;
			}
			public void setBorrow_id(String borrow_id) {
				this.borrow_id = borrow_id;
			}
			public String getBorrow_name() {
				return borrow_name;
			}
			public void setBorrow_name(String borrow_name) {
				this.borrow_name = borrow_name;
			}
			public String getRepayment_type() {
				return repayment_type;
			}
			public void setRepayment_type(String repayment_type) {
				this.repayment_type = repayment_type;
			}
			/**
			 * Same rule as getBorrow_interest: null or "" becomes "0" and is kept, while "2500"
			 * comes back as "2500"; other getters such as getCapital and getInterest have no
			 * default and may return null.
			 */
			public String getBorrow_money() {
				if(borrow_money==null||"".equals(borrow_money)){
					borrow_money="0";
				}
				return borrow_money;
			}
			public void setBorrow_money(String borrow_money) {
				this.borrow_money = borrow_money;
			}
			public String getProgress() {
				return progress;
			}
			public void setProgress(String progress) {
				this.progress = progress;
			}
			public String getBorrow_interest_rate() {
				return borrow_interest_rate;
			}
			public void setBorrow_interest_rate(String borrow_interest_rate) {
				this.borrow_interest_rate = borrow_interest_rate;
			}
			public String getAdd_time() {
				return add_time;
			}
			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}
			
			
			
		}
		
	}
	
}
