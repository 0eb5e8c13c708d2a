/*
 * Response bean for the /User/info request. result is a single UserInfoBean whose String fields
 * Gson fills by exact key name. JieKuanTouZiActivity.getYue reads account_money from it to show
 * the balance.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfoResultBean extends BaseBean {
	private UserInfoBean result;

	public UserInfoBean getResult() {
		return result;
	}

	public void setResult(UserInfoBean result) {
		this.result = result;
	}

	public static class UserInfoBean implements Serializable {
		private String id;
		private String user_name;
		/**
		 * The field name is the JSON key. Renaming it leaves the value null after parsing, with no
		 * error.
		 */
		private String user_leve;
		private String avatar;
		/**
		 * getYue appends 元 to this value. If it is null, string concatenation shows the text
		 * "null元".
		 */
		private String account_money;
		private String unread;
		/**
		 * This and the next two fields are Strings taken straight from the response. Parse them
		 * before any arithmetic.
		 */
		private String t_ljtz;
		private String p_ljtz;
		private String jrje;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getUser_leve() {
			return user_leve;
		}

		public void setUser_leve(String user_leve) {
			this.user_leve = user_leve;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getAccount_money() {
			return account_money;
		}

		public void setAccount_money(String account_money) {
			this.account_money = account_money;
		}

		public String getUnread() {
			return unread;
		}

		public void setUnread(String unread) {
			this.unread = unread;
		}

		public String getT_ljtz() {
			return t_ljtz;
		}

		public void setT_ljtz(String t_ljtz) {
			this.t_ljtz = t_ljtz;
		}

		public String getP_ljtz() {
			return p_ljtz;
		}

		public void setP_ljtz(String p_ljtz) {
			this.p_ljtz = p_ljtz;
		}

		public String getJrje() {
			return jrje;
		}

		public void setJrje(String jrje) {
			this.jrje = jrje;
		}
	}
}
