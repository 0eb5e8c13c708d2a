/*
 * Response bean for the profile screen. result is a single EditUserInfo object. Gson fills its
 * fields by matching JSON keys to field names exactly, so each name, underscores included, must
 * stay spelled as the server sends it.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;

/**
 * 个人资料
 */
public class EditUserInfoResult extends BaseBean {
	private EditUserInfo result;

	public EditUserInfo getResult() {
		return result;
	}

	public void setResult(EditUserInfo result) {
		this.result = result;
	}

	/**
	 * Serializable, so a parsed profile can be put into an Intent extra as well as read from JSON.
	 */
	public static class EditUserInfo implements Serializable {
		/**
		 * Every field, age included, is a String. Gson stores a bare JSON number here as its text,
		 * so callers must parse before doing any arithmetic or comparison.
		 */
		private String age;
		private String sex;
		private String marry;
		private String education;
		private String income;
		private String jiguan;
		/**
		 * province, city and area form one address triple. The _now fields below form a second,
		 * independent triple, and each triple must be read and written together.
		 */
		private String province;
		private String city;
		private String area;
		private String juzhudi;
		/**
		 * A renamed or missing key leaves this null after parsing rather than failing, so callers
		 * must treat null as not provided.
		 */
		private String province_now;
		private String city_now;
		private String area_now;
		private String zy;
		/**
		 * Free text passed through as received. It is null when the key is absent.
		 */
		private String info;

		public String getAge() {
			return age;
		}

		public void setAge(String age) {
			this.age = age;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getMarry() {
			return marry;
		}

		public void setMarry(String marry) {
			this.marry = marry;
		}

		public String getEducation() {
			return education;
		}

		public void setEducation(String education) {
			this.education = education;
		}

		public String getIncome() {
			return income;
		}

		public void setIncome(String income) {
			this.income = income;
		}

		public String getJiguan() {
			return jiguan;
		}

		public void setJiguan(String jiguan) {
			this.jiguan = jiguan;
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

		public String getJuzhudi() {
			return juzhudi;
		}

		public void setJuzhudi(String juzhudi) {
			this.juzhudi = juzhudi;
		}

		public String getProvince_now() {
			return province_now;
		}

		public void setProvince_now(String province_now) {
			this.province_now = province_now;
		}

		public String getCity_now() {
			return city_now;
		}

		public void setCity_now(String city_now) {
			this.city_now = city_now;
		}

		public String getArea_now() {
			return area_now;
		}

		public void setArea_now(String area_now) {
			this.area_now = area_now;
		}

		public String getZy() {
			return zy;
		}

		public void setZy(String zy) {
			this.zy = zy;
		}

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}
	}
}
