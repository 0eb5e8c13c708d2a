/*
 * Response model whose result is a list of HotResultBean entries. Each entry is a flat record of
 * string fields with one getter and one setter per field. The list and every field stay null until
 * set, and nothing here validates, converts or supplies default values.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HotResultListBean extends BaseBean {
	/**
	 * A null list and an empty list are different states, so callers iterating getResult need to
	 * check for null first.
	 */
	private List<HotResultBean> result;

	/**
	 * Returns the stored list itself, so changes a caller makes to it are also seen through this
	 * bean.
	 */
	public List<HotResultBean> getResult() {
		return result;
	}

	public void setResult(List<HotResultBean> result) {
		this.result = result;
	}

	/**
	 * Serializable, so an entry can be put into an Intent extra or a Bundle. Every field is a
	 * String, which keeps that working with no extra handling.
	 */
	public static class HotResultBean implements Serializable {
		/**
		 * Declared before the other fields, but order has no effect on behaviour because every
		 * field is private and reached only through its accessors.
		 */
		private String borrow_use;
		public String getBorrow_use() {
			return borrow_use;
		}

		public void setBorrow_use(String borrow_use) {
			this.borrow_use = borrow_use;
		}

		/**
		 * Each field below, including those whose names suggest money, rates, counts, durations or
		 * dates, holds raw text. Parse it where it is used, and handle null or empty text there.
		 */
		private String id;
		private String borrow_name;
		private String borrow_status;
		private String borrow_money;
		private String repayment_type;
		private String min_month;
		private String transfer_out;
		private String transfer_back;
		private String transfer_total;
		private String per_transfer;
		private String borrow_interest_rate;
		private String borrow_duration;
		private String increase_rate;
		private String reward_rate;
		private String deadline;
		private String is_show;
		private String province;
		private String city;
		private String area;
		private String user_name;
		private String uid;
		private String credits;
		private String customer_name;
		private String borrow_type;
		private String b_img;
		private String add_time;
		private String collect_day;
		private String danbao;
		private String online_time;
		private String location;
		private String progress;
		private String need;
		private String burl;
		private String leftdays;
		private String now;
		private String borrow_times;
		private String investornum;
		private String danbaoid;
		private String shouyi;

		/**
		 * Setters store the reference as given, so a later getter returns exactly what was set,
		 * including null.
		 */
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getBorrow_name() {
			return borrow_name;
		}

		public void setBorrow_name(String borrow_name) {
			this.borrow_name = borrow_name;
		}

		public String getBorrow_status() {
			return borrow_status;
		}

		public void setBorrow_status(String borrow_status) {
			this.borrow_status = borrow_status;
		}

		public String getBorrow_money() {
			return borrow_money;
		}

		public void setBorrow_money(String borrow_money) {
			this.borrow_money = borrow_money;
		}

		public String getRepayment_type() {
			return repayment_type;
		}

		public void setRepayment_type(String repayment_type) {
			this.repayment_type = repayment_type;
		}

		public String getMin_month() {
			return min_month;
		}

		public void setMin_month(String min_month) {
			this.min_month = min_month;
		}

		public String getTransfer_out() {
			return transfer_out;
		}

		public void setTransfer_out(String transfer_out) {
			this.transfer_out = transfer_out;
		}

		public String getTransfer_back() {
			return transfer_back;
		}

		public void setTransfer_back(String transfer_back) {
			this.transfer_back = transfer_back;
		}

		public String getTransfer_total() {
			return transfer_total;
		}

		public void setTransfer_total(String transfer_total) {
			this.transfer_total = transfer_total;
		}

		public String getPer_transfer() {
			return per_transfer;
		}

		public void setPer_transfer(String per_transfer) {
			this.per_transfer = per_transfer;
		}

		public String getBorrow_interest_rate() {
			return borrow_interest_rate;
		}

		public void setBorrow_interest_rate(String borrow_interest_rate) {
			this.borrow_interest_rate = borrow_interest_rate;
		}

		public String getBorrow_duration() {
			return borrow_duration;
		}

		public void setBorrow_duration(String borrow_duration) {
			this.borrow_duration = borrow_duration;
		}

		public String getIncrease_rate() {
			return increase_rate;
		}

		public void setIncrease_rate(String increase_rate) {
			this.increase_rate = increase_rate;
		}

		public String getReward_rate() {
			return reward_rate;
		}

		public void setReward_rate(String reward_rate) {
			this.reward_rate = reward_rate;
		}

		public String getDeadline() {
			return deadline;
		}

		public void setDeadline(String deadline) {
			this.deadline = deadline;
		}

		public String getIs_show() {
			return is_show;
		}

		public void setIs_show(String is_show) {
			this.is_show = is_show;
		}

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getCredits() {
			return credits;
		}

		public void setCredits(String credits) {
			this.credits = credits;
		}

		public String getCustomer_name() {
			return customer_name;
		}

		public void setCustomer_name(String customer_name) {
			this.customer_name = customer_name;
		}

		public String getBorrow_type() {
			return borrow_type;
		}

		public void setBorrow_type(String borrow_type) {
			this.borrow_type = borrow_type;
		}

		public String getB_img() {
			return b_img;
		}

		public void setB_img(String b_img) {
			this.b_img = b_img;
		}

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public String getCollect_day() {
			return collect_day;
		}

		public void setCollect_day(String collect_day) {
			this.collect_day = collect_day;
		}

		public String getDanbao() {
			return danbao;
		}

		public void setDanbao(String danbao) {
			this.danbao = danbao;
		}

		public String getOnline_time() {
			return online_time;
		}

		public void setOnline_time(String online_time) {
			this.online_time = online_time;
		}

		public String getLocation() {
			return location;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public String getProgress() {
			return progress;
		}

		public void setProgress(String progress) {
			this.progress = progress;
		}

		public String getNeed() {
			return need;
		}

		public void setNeed(String need) {
			this.need = need;
		}

		public String getBurl() {
			return burl;
		}

		public void setBurl(String burl) {
			this.burl = burl;
		}

		public String getLeftdays() {
			return leftdays;
		}

		public void setLeftdays(String leftdays) {
			this.leftdays = leftdays;
		}

		public String getNow() {
			return now;
		}

		public void setNow(String now) {
			this.now = now;
		}

		public String getBorrow_times() {
			return borrow_times;
		}

		public void setBorrow_times(String borrow_times) {
			this.borrow_times = borrow_times;
		}

		public String getInvestornum() {
			return investornum;
		}

		public void setInvestornum(String investornum) {
			this.investornum = investornum;
		}

		public String getDanbaoid() {
			return danbaoid;
		}

		public void setDanbaoid(String danbaoid) {
			this.danbaoid = danbaoid;
		}

		/**
		 * Like every accessor in this class, this returns null if the field was never set.
		 */
		public String getShouyi() {
			return shouyi;
		}

		public void setShouyi(String shouyi) {
			this.shouyi = shouyi;
		}

	}
}
