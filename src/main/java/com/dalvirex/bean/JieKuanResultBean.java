/*
 * Holds the result of one response as plain data: an outer wrapper whose result holds a
 * borrowing-detail object and a member-detail object, each a flat set of String fields with a
 * getter and setter per field. Nothing here parses, validates or converts values. Every amount,
 * date, flag and rate stays the text it was set to, and any field never set stays null. The outer
 * class extends BaseBean, while the holder and both detail classes implement Serializable, so they
 * can be serialized on their own apart from the wrapper.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Wrapper whose only own state is result; nothing here creates a JieKuanResult, so a caller of
 * getResult() must check for null.
 */
public class JieKuanResultBean extends BaseBean{

	/**
	 * Stays null until setResult is called; getResult returns this same reference, so changes made
	 * through the returned object are seen by everyone holding this wrapper.
	 */
	private JieKuanResult result;

	public JieKuanResult getResult() {
		return result;
	}

	public void setResult(JieKuanResult result) {
		this.result = result;
	}

	/**
	 * Static nested holder, so it can be created and serialized without an enclosing
	 * JieKuanResultBean instance; its two parts are independent and either may be null while the
	 * other is set.
	 */
	public static class JieKuanResult implements Serializable{

		/**
		 * Borrowing details; null when never set, so callers of getBorrowinfo() need a null check
		 * before reading any field.
		 */
		private JieKuanDetailBean borrowinfo;
		/**
		 * Member details, set and read separately from borrowinfo; nothing links the two, for
		 * example borrow_uid in borrowinfo is never checked against uid here.
		 */
		private MemberinfoDetailBean memberinfo;

		public MemberinfoDetailBean getMemberinfo() {
			return memberinfo;
		}

		public void setMemberinfo(MemberinfoDetailBean memberinfo) {
			this.memberinfo = memberinfo;
		}

		public JieKuanDetailBean getBorrowinfo() {
			return borrowinfo;
		}

		public void setBorrowinfo(JieKuanDetailBean borrowinfo) {
			this.borrowinfo = borrowinfo;
		}

		/**
		 * Flat record of one borrowing entry, one private String per field and a plain getter and
		 * setter for each, with updata as the only non-String field. No serialVersionUID is
		 * declared, so Java serialization derives the class version from its members; adding,
		 * removing or renaming a field or method here changes that version, and instances
		 * serialized before the change will no longer read back.
		 */
		public static class JieKuanDetailBean implements Serializable{
			/**
			 * Amounts, rates and counts in this group are Strings, so arithmetic needs a parse
			 * first, e.g. borrow_money "10000" becomes a number only via something like new
			 * BigDecimal("10000"), and a null, empty or non-numeric value makes that parse throw.
			 */
			private String borrow_duration;//借款期限（按月）
			private String borrow_money;//借款金额
			private String borrow_interest;//借款利息
			private String borrow_interest_rate;//借款利率
			private String borrow_max;//成交借款标的限额
			private String borrow_min;//成交借款标的起投金额
			private String borrow_fee;//借款管理费
			private String has_borrow;//已借到金额
			private String borrow_times;//借款人借款总次数
			private String repayment_money;//还款
			private String repayment_interest;//利息收益
			private String expired_money;//逾期罚息
			private String danbao;//担保机构
			private String repayment_type;//还款方式
			private String borrow_type;//借款类型
			private String borrow_status;//借款状态
			private String borrow_use;//借款用途
			private String borrow_info;//借款描述
			/**
			 * Times here and further down (add_time, deadline, collect_time, the verify times,
			 * full_time) are raw text with no format or time zone imposed, so comparing two of
			 * them means parsing with whatever format the producer used.
			 */
			private String add_time;//发标时间
			private String deadline;//截止日期
			private String add_ip;//客户端IP
			/**
			 * Flag-like fields such as can_auto, is_tuijian, is_huinong and has_vouch are Strings
			 * rather than booleans, so a check must compare text with equals; putting the literal
			 * on the left lets a null field simply fail the comparison instead of throwing.
			 */
			private String can_auto;//是否手动过户资金
			private String is_tuijian;//推荐借款
			private String is_huinong;//惠农
			/**
			 * area, city and province are independent text fields; setting one never updates or
			 * clears the others.
			 */
			private String area;
			private String city;
			private String province;
			private String money_collect;//是否到达
			private String password;//密码
			private String reward_type;//附加收益
			private String reward_num;//新手标，不能有投标资金
			private String reward_money;//新手标数值
			private String reward_vouch_rate;
			private String reward_vouch_money;
			private String total;//借款期数 -1还款方式为按月时，为还款期数

			/**
			 * vouch_member, vouch_money and has_vouch are set independently; nothing here keeps
			 * vouch_money consistent with has_vouch.
			 */
			private String vouch_member;
			private String vouch_money;
			private String has_vouch; //是否担保
			/**
			 * id is kept apart from aid further down; the class never copies one into the other,
			 * so a caller needing both must see that both were set.
			 */
			private String id;
			private String borrow_name;//标题
			private String risk_control;
			private String borrow_uid;
			private String collect_day;//招标天数
			private String collect_time;
			private String first_verify_time;//初审时间
			private String second_verify_time;
			private String full_time;
			private String substitute_money;
			
			
			/**
			 * title and borrow_name are separate fields and neither getter falls back to the
			 * other, so a caller wanting one display name must pick one and handle null itself.
			 */
			private String title;//标题
			private String aid;//标的ID
			private String biao;
			private String lefttime;//标的是否结束
			/**
			 * need and progress are kept as text; a caller drawing a bar from progress must parse
			 * it, e.g. "45.5" gives 45.5, and handle null or "" before doing so.
			 */
			private String need;
			private String progress;//标还款的进度
			
			
			/**
			 * List of string-to-string maps with no fixed keys, so a reader looks entries up by
			 * key and gets null for a key that is absent; the list is stored and returned by
			 * reference, not copied.
			 */
			private List<HashMap<String, String>>  updata;
			
			/**
			 * Returns the stored list itself, or null when setUpdata was never called; adding or
			 * removing through the result changes what this bean holds.
			 */
			public List<HashMap<String, String>> getUpdata() {
				return updata;
			}
			/**
			 * Keeps the caller's list by reference, so later changes the caller makes to that list
			 * show up here too.
			 */
			public void setUpdata(List<HashMap<String, String>> updata) {
				this.updata = updata;
			}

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
			public String getBorrow_uid() {
				return borrow_uid;
			}
			public void setBorrow_uid(String borrow_uid) {
				this.borrow_uid = borrow_uid;
			}
			public String getBorrow_duration() {
				return borrow_duration;
			}
			public void setBorrow_duration(String borrow_duration) {
				this.borrow_duration = borrow_duration;
			}
			public String getBorrow_money() {
				return borrow_money;
			}
			public void setBorrow_money(String borrow_money) {
				this.borrow_money = borrow_money;
			}
			public String getBorrow_interest() {
				return borrow_interest;
			}
			public void setBorrow_interest(String borrow_interest) {
				this.borrow_interest = borrow_interest;
			}
			public String getBorrow_interest_rate() {
				return borrow_interest_rate;
			}
			public void setBorrow_interest_rate(String borrow_interest_rate) {
				this.borrow_interest_rate = borrow_interest_rate;
			}
			public String getBorrow_fee() {
				return borrow_fee;
			}
			public void setBorrow_fee(String borrow_fee) {
				this.borrow_fee = borrow_fee;
			}
			public String getHas_borrow() {
				return has_borrow;
			}
			public void setHas_borrow(String has_borrow) {
				this.has_borrow = has_borrow;
			}
			public String getBorrow_times() {
				return borrow_times;
			}
			public void setBorrow_times(String borrow_times) {
				this.borrow_times = borrow_times;
			}
			public String getRepayment_money() {
				return repayment_money;
			}
			public void setRepayment_money(String repayment_money) {
				this.repayment_money = repayment_money;
			}
			public String getRepayment_interest() {
				return repayment_interest;
			}
			public void setRepayment_interest(String repayment_interest) {
				this.repayment_interest = repayment_interest;
			}
			public String getExpired_money() {
				return expired_money;
			}
			public void setExpired_money(String expired_money) {
				this.expired_money = expired_money;
			}
			public String getRepayment_type() {
				return repayment_type;
			}
			public void setRepayment_type(String repayment_type) {
				this.repayment_type = repayment_type;
			}
			public String getBorrow_type() {
				return borrow_type;
			}
			public void setBorrow_type(String borrow_type) {
				this.borrow_type = borrow_type;
			}
			public String getBorrow_status() {
				return borrow_status;
			}
			public void setBorrow_status(String borrow_status) {
				this.borrow_status = borrow_status;
			}
			public String getBorrow_use() {
				return borrow_use;
			}
			public void setBorrow_use(String borrow_use) {
				this.borrow_use = borrow_use;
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
			public String getCollect_time() {
				return collect_time;
			}
			public void setCollect_time(String collect_time) {
				this.collect_time = collect_time;
			}
			public String getFull_time() {
				return full_time;
			}
			public void setFull_time(String full_time) {
				this.full_time = full_time;
			}
			public String getDeadline() {
				return deadline;
			}
			public void setDeadline(String deadline) {
				this.deadline = deadline;
			}
			public String getFirst_verify_time() {
				return first_verify_time;
			}
			public void setFirst_verify_time(String first_verify_time) {
				this.first_verify_time = first_verify_time;
			}
			public String getSecond_verify_time() {
				return second_verify_time;
			}
			public void setSecond_verify_time(String second_verify_time) {
				this.second_verify_time = second_verify_time;
			}
			public String getAdd_ip() {
				return add_ip;
			}
			public void setAdd_ip(String add_ip) {
				this.add_ip = add_ip;
			}
			public String getBorrow_info() {
				return borrow_info;
			}
			public void setBorrow_info(String borrow_info) {
				this.borrow_info = borrow_info;
			}
			public String getTotal() {
				return total;
			}
			public void setTotal(String total) {
				this.total = total;
			}
			/**
			 * has_pay is declared after these accessors; field order makes no difference to them
			 * in Java, and it behaves like the other String fields.
			 */
			public String getHas_pay() {
				return has_pay;
			}
			public void setHas_pay(String has_pay) {
				this.has_pay = has_pay;
			}
			private String has_pay;
			public String getSubstitute_money() {
				return substitute_money;
			}
			public void setSubstitute_money(String substitute_money) {
				this.substitute_money = substitute_money;
			}
			public String getReward_vouch_rate() {
				return reward_vouch_rate;
			}
			public void setReward_vouch_rate(String reward_vouch_rate) {
				this.reward_vouch_rate = reward_vouch_rate;
			}
			public String getReward_vouch_money() {
				return reward_vouch_money;
			}
			public void setReward_vouch_money(String reward_vouch_money) {
				this.reward_vouch_money = reward_vouch_money;
			}
			public String getReward_type() {
				return reward_type;
			}
			public void setReward_type(String reward_type) {
				this.reward_type = reward_type;
			}
			public String getReward_num() {
				return reward_num;
			}
			public void setReward_num(String reward_num) {
				this.reward_num = reward_num;
			}
			public String getReward_money() {
				return reward_money;
			}
			public void setReward_money(String reward_money) {
				this.reward_money = reward_money;
			}
			public String getBorrow_min() {
				return borrow_min;
			}
			public void setBorrow_min(String borrow_min) {
				this.borrow_min = borrow_min;
			}
			public String getBorrow_max() {
				return borrow_max;
			}
			public void setBorrow_max(String borrow_max) {
				this.borrow_max = borrow_max;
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
			public String getVouch_member() {
				return vouch_member;
			}
			public void setVouch_member(String vouch_member) {
				this.vouch_member = vouch_member;
			}
			public String getHas_vouch() {
				return has_vouch;
			}
			public void setHas_vouch(String has_vouch) {
				this.has_vouch = has_vouch;
			}
			public String getPassword() {
				return password;
			}
			public void setPassword(String password) {
				this.password = password;
			}
			public String getIs_tuijian() {
				return is_tuijian;
			}
			public void setIs_tuijian(String is_tuijian) {
				this.is_tuijian = is_tuijian;
			}
			public String getCan_auto() {
				return can_auto;
			}
			public void setCan_auto(String can_auto) {
				this.can_auto = can_auto;
			}
			public String getIs_huinong() {
				return is_huinong;
			}
			public void setIs_huinong(String is_huinong) {
				this.is_huinong = is_huinong;
			}
			public String getDanbao() {
				return danbao;
			}
			public void setDanbao(String danbao) {
				this.danbao = danbao;
			}
			public String getVouch_money() {
				return vouch_money;
			}
			public void setVouch_money(String vouch_money) {
				this.vouch_money = vouch_money;
			}
			public String getMoney_collect() {
				return money_collect;
			}
			public void setMoney_collect(String money_collect) {
				this.money_collect = money_collect;
			}
			public String getRisk_control() {
				return risk_control;
			}
			public void setRisk_control(String risk_control) {
				this.risk_control = risk_control;
			}
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public String getAid() {
				return aid;
			}
			public void setAid(String aid) {
				this.aid = aid;
			}
			public String getBiao() {
				return biao;
			}
			public void setBiao(String biao) {
				this.biao = biao;
			}
			public String getNeed() {
				return need;
			}
			public void setNeed(String need) {
				this.need = need;
			}
			public String getLefttime() {
				return lefttime;
			}
			public void setLefttime(String lefttime) {
				this.lefttime = lefttime;
			}
			public String getProgress() {
				return progress;
			}
			public void setProgress(String progress) {
				this.progress = progress;
			}
			

			
			
		}
		/**
		 * Flat record of member profile, credit, finance and account data, each a String field
		 * with a plain getter and setter and no logic; values come back exactly as set, and null
		 * for anything never set.
		 */
		public static class MemberinfoDetailBean  implements Serializable{
			

			private String info;
			private String marry;
			private String zy;
			private String id;
			private String customer_name;
			private String customer_id;
			private String income;
			private String user_name;
			private String reg_time;
			/**
			 * Each place field has a paired _now field (area/area_now, province/province_now,
			 * city/city_now, location/location_now); the pairs are stored independently and no
			 * getter falls back from one to the other.
			 */
			private String area;
			private String area_now;
			private String address;
			private String education;
			private String real_name;
			private String credits;
			private String sex;
			private String age;
			private String card_img;
			private String province;
			private String province_now;
			private String city;
			private String city_now;
			private String idcard;
			private String cell_phone;
			private String uid;
			private String location;
			private String location_now;
			private String zcze;
			
			
			
			//信用额度
			private String credit_limit;
			
			//剩余信誉额度	
			private String credit_cuse;
			
			//借款保证金额度	
			private String borrow_vouch_limit;
			
			//剩余借款保证金额度	
			private String borrow_vouch_cuse;
			
			//投标保证金
			private String invest_vouch_limit;
			
			//剩余投标保证金
			private String invest_vouch_cuse;
			
			/**
			 * The fin_ values are text, so a monthly balance needs parsing, e.g. fin_monthin
			 * "8000" and fin_monthout "3000" parse to 8000 and 3000 for a difference of 5000; a
			 * null or empty value makes such a parse fail.
			 */
			private String fin_monthin;//每月收入
			private String fin_incomedes;//其他收入来源说明
			private String fin_monthout;//每月支出
			private String fin_outdes;//支出说明
			private String fin_house;//房产
			private String fin_housevalue;//房产价值
			private String fin_car;//车产
			private String fin_carvalue;//车产价值
			private String fin_stockcompany;//企业名
			private String fin_stockcompanyvalue;//股权百分比
			private String fin_otheremark;//其他资产说明	
			
			/**
			 * account_money, back_money, money_freeze and money_collect are separate text amounts;
			 * nothing here sums them or checks one against another, and money_collect here is
			 * unrelated to the field of the same name in the borrowing detail.
			 */
			private String account_money;
			
			private String back_money;
			
			private String money_freeze;
			
			private String money_collect;
			
			/**
			 * card_img and card_back_img are stored separately as plain text; this class does
			 * nothing with their contents.
			 */
			private String card_back_img;
			
			/**
			 * up_time, like reg_time, is kept as raw text and never parsed here.
			 */
			private String up_time;

			public String getId() {
				return id;
			}
			public void setId(String id) {
				this.id = id;
			}
			public String getCustomer_name() {
				return customer_name;
			}
			public void setCustomer_name(String customer_name) {
				this.customer_name = customer_name;
			}
			public String getCustomer_id() {
				return customer_id;
			}
			public void setCustomer_id(String customer_id) {
				this.customer_id = customer_id;
			}
			public String getUser_name() {
				return user_name;
			}
			public void setUser_name(String user_name) {
				this.user_name = user_name;
			}
			public String getReg_time() {
				return reg_time;
			}
			public void setReg_time(String reg_time) {
				this.reg_time = reg_time;
			}
			public String getCredits() {
				return credits;
			}
			public void setCredits(String credits) {
				this.credits = credits;
			}
			public String getUid() {
				return uid;
			}
			public void setUid(String uid) {
				this.uid = uid;
			}
			public String getFin_monthin() {
				return fin_monthin;
			}
			public void setFin_monthin(String fin_monthin) {
				this.fin_monthin = fin_monthin;
			}
			public String getFin_incomedes() {
				return fin_incomedes;
			}
			public void setFin_incomedes(String fin_incomedes) {
				this.fin_incomedes = fin_incomedes;
			}
			public String getFin_monthout() {
				return fin_monthout;
			}
			public void setFin_monthout(String fin_monthout) {
				this.fin_monthout = fin_monthout;
			}
			public String getFin_outdes() {
				return fin_outdes;
			}
			public void setFin_outdes(String fin_outdes) {
				this.fin_outdes = fin_outdes;
			}
			public String getFin_house() {
				return fin_house;
			}
			public void setFin_house(String fin_house) {
				this.fin_house = fin_house;
			}
			public String getFin_housevalue() {
				return fin_housevalue;
			}
			public void setFin_housevalue(String fin_housevalue) {
				this.fin_housevalue = fin_housevalue;
			}
			public String getFin_car() {
				return fin_car;
			}
			public void setFin_car(String fin_car) {
				this.fin_car = fin_car;
			}
			public String getFin_carvalue() {
				return fin_carvalue;
			}
			public void setFin_carvalue(String fin_carvalue) {
				this.fin_carvalue = fin_carvalue;
			}
			public String getFin_stockcompany() {
				return fin_stockcompany;
			}
			public void setFin_stockcompany(String fin_stockcompany) {
				this.fin_stockcompany = fin_stockcompany;
			}
			public String getFin_stockcompanyvalue() {
				return fin_stockcompanyvalue;
			}
			public void setFin_stockcompanyvalue(String fin_stockcompanyvalue) {
				this.fin_stockcompanyvalue = fin_stockcompanyvalue;
			}
			public String getFin_otheremark() {
				return fin_otheremark;
			}
			public void setFin_otheremark(String fin_otheremark) {
				this.fin_otheremark = fin_otheremark;
			}
			public String getSex() {
				return sex;
			}
			public void setSex(String sex) {
				this.sex = sex;
			}
			public String getZy() {
				return zy;
			}
			public void setZy(String zy) {
				this.zy = zy;
			}
			public String getCell_phone() {
				return cell_phone;
			}
			public void setCell_phone(String cell_phone) {
				this.cell_phone = cell_phone;
			}
			public String getInfo() {
				return info;
			}
			public void setInfo(String info) {
				this.info = info;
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
			public String getAge() {
				return age;
			}
			public void setAge(String age) {
				this.age = age;
			}
			public String getIdcard() {
				return idcard;
			}
			public void setIdcard(String idcard) {
				this.idcard = idcard;
			}
			public String getCard_img() {
				return card_img;
			}
			public void setCard_img(String card_img) {
				this.card_img = card_img;
			}	
			public String getReal_name() {
				return real_name;
			}
			public void setReal_name(String real_name) {
				this.real_name = real_name;
			}
			public String getAddress() {
				return address;
			}
			public void setAddress(String address) {
				this.address = address;
			}
			public String getProvince() {
				return province;
			}
			public void setProvince(String province) {
				this.province = province;
			}
			public String getProvince_now() {
				return province_now;
			}
			public void setProvince_now(String province_now) {
				this.province_now = province_now;
			}
			public String getCity() {
				return city;
			}
			public void setCity(String city) {
				this.city = city;
			}
			public String getCity_now() {
				return city_now;
			}
			public void setCity_now(String city_now) {
				this.city_now = city_now;
			}
			public String getArea() {
				return area;
			}
			public void setArea(String area) {
				this.area = area;
			}
			public String getArea_now() {
				return area_now;
			}
			public void setArea_now(String area_now) {
				this.area_now = area_now;
			}
			public String getUp_time() {
				return up_time;
			}
			public void setUp_time(String up_time) {
				this.up_time = up_time;
			}
			public String getCard_back_img() {
				return card_back_img;
			}
			public void setCard_back_img(String card_back_img) {
				this.card_back_img = card_back_img;
			}
			public String getMoney_freeze() {
				return money_freeze;
			}
			public void setMoney_freeze(String money_freeze) {
				this.money_freeze = money_freeze;
			}
			public String getMoney_collect() {
				return money_collect;
			}
			public void setMoney_collect(String money_collect) {
				this.money_collect = money_collect;
			}
			public String getAccount_money() {
				return account_money;
			}
			public void setAccount_money(String account_money) {
				this.account_money = account_money;
			}
			public String getBack_money() {
				return back_money;
			}
			public void setBack_money(String back_money) {
				this.back_money = back_money;
			}
			/**
			 * credit_limit and credit_cuse are stored independently and neither is derived from
			 * the other, so a used amount must be worked out by the caller after parsing both,
			 * e.g. "5000" and "3200" give 1800.
			 */
			public String getCredit_limit() {
				return credit_limit;
			}
			public void setCredit_limit(String credit_limit) {
				this.credit_limit = credit_limit;
			}
			public String getCredit_cuse() {
				return credit_cuse;
			}
			public void setCredit_cuse(String credit_cuse) {
				this.credit_cuse = credit_cuse;
			}
			public String getBorrow_vouch_limit() {
				return borrow_vouch_limit;
			}
			public void setBorrow_vouch_limit(String borrow_vouch_limit) {
				this.borrow_vouch_limit = borrow_vouch_limit;
			}
			public String getBorrow_vouch_cuse() {
				return borrow_vouch_cuse;
			}
			public void setBorrow_vouch_cuse(String borrow_vouch_cuse) {
				this.borrow_vouch_cuse = borrow_vouch_cuse;
			}
			public String getInvest_vouch_limit() {
				return invest_vouch_limit;
			}
			public void setInvest_vouch_limit(String invest_vouch_limit) {
				this.invest_vouch_limit = invest_vouch_limit;
			}
			public String getInvest_vouch_cuse() {
				return invest_vouch_cuse;
			}
			public void setInvest_vouch_cuse(String invest_vouch_cuse) {
				this.invest_vouch_cuse = invest_vouch_cuse;
			}
			public String getLocation() {
				return location;
			}
			public void setLocation(String location) {
				this.location = location;
			}
			public String getLocation_now() {
				return location_now;
			}
			public void setLocation_now(String location_now) {
				this.location_now = location_now;
			}
			/**
			 * Returns the stored text unchanged like every other getter in this class, with no
			 * default when the field is null.
			 */
			public String getZcze() {
				return zcze;
			}
			public void setZcze(String zcze) {
				this.zcze = zcze;
			}
		}
	}
}
