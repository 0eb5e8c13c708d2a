/*
 * Wraps a response whose result holds a list of MySanBiaoBean records, each a flat set of String
 * fields with a getter and setter. A caller goes through getResult(), then getList(), then the
 * fields of each item. Every level stays null until it is set, so each step needs its own null
 * check. Only getInvestor_capital and getInvestor_interest change a value: they turn null or ""
 * into "0" and keep it in the field. Every other field is stored and returned exactly as given,
 * with no parsing or validation.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the result field; anything else the object carries comes from BaseBean.
 */
public class MySanBiaoResultListBean extends BaseBean {

    /**
     * Null until setResult is called; getResult never builds an empty holder, so a caller must
     * check it before calling getList.
     */
    private MySanBiaoListBean result;

    public MySanBiaoListBean getResult() {
        return result;
    }

    /**
     * Stores the reference as given, so later changes to the passed holder show through getResult.
     */
    public void setResult(MySanBiaoListBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an outer instance; it implements
     * Serializable itself and only wraps the item list.
     */
    public static class MySanBiaoListBean implements Serializable{
        /**
         * Null when never set, which is not the same as an empty list; code that iterates must
         * treat both as no items.
         */
        private List<MySanBiaoBean> list;

        /**
         * Returns the stored list itself, so adding or removing items through the result changes
         * this holder.
         */
        public List<MySanBiaoBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference; Java serialization of this holder succeeds only if
         * the concrete list class and each element are serializable, and MySanBiaoBean is.
         */
        public void setList(List<MySanBiaoBean> list) {
            this.list = list;
        }

        /**
         * One record of the list. Every field is a String, including values that look numeric or
         * time-like, so any comparison or arithmetic needs an explicit parse by the caller, which
         * must handle null and non-numeric text. The class implements Serializable, and all its
         * fields are Strings, which serialize as they are.
         */
        public static class MySanBiaoBean implements Serializable {
            /**
             * Kept as text, so sorting on it directly compares strings: "10" sorts before "9"
             * unless the values are parsed first.
             */
            private String sort_order;
            private String breakday;
            private String capital;
            private String interest;
            private String repaymnet_time;
            private String back;
            private String id;
            private String status;
            /**
             * borrow_id and borrowid below are two separate fields with separate accessors;
             * setting one leaves the other null, so a reader must use the same one the writer set.
             */
            private String borrow_id;
            private String investor_uid;
            private String borrow_uid;
            /**
             * Read through getInvestor_capital, which replaces null or "" with "0"; the raw field
             * can still hold null until that getter runs.
             */
            private String investor_capital;
            /**
             * Defaulted the same way as investor_capital, by getInvestor_interest.
             */
            private String investor_interest;
            /**
             * Unlike the two investor_ amounts, its getter applies no default, so an unset value
             * comes back as null.
             */
            private String receive_capital;
            private String receive_interest;
            private String substitute_money;
            private String expired_money;
            private String invest_fee;
            private String paid_fee;
            private String invest_time;
            private String deadline;
            private String is_auto;
            private String reward_money;
            private String debt_uid;
            /**
             * Separate from borrow_id above; getBorrowid reads only this field.
             */
            private String borrowid;
            private String borrow_name;
            private String borrow_duration;
            private String borrow_money;
            private String borrow_interest;
            private String borrow_interest_rate;
            private String borrow_fee;
            private String has_borrow;
            private String borrow_times;
            private String repayment_money;
            private String repayment_interest;
            private String repayment_type;
            private String borrow_type;
            private String borrow_status;
            private String borrow_use;
            private String borrow_time;
            private String collect_day;
            private String collect_time;
            private String full_time;
            private String first_verify_time;
            private String second_verify_time;
            private String add_ip;
            private String borrow_info;
            private String total;
            private String has_pay;
            private String reward_vouch_rate;
            private String reward_vouch_money;
            private String reward_type;
            private String reward_num;
            private String borrow_min;
            private String borrow_max;
            private String province;
            private String city;
            private String area;
            private String vouch_member;
            private String has_vouch;
            private String password;
            private String is_tuijian;
            private String can_auto;
            private String is_huinong;
            private String updata;
            /**
             * borrow_user and credits also appear in SXBTouZiBean, but the two classes share no
             * type, so moving values between them means copying field by field.
             */
            private String borrow_user;
            private String credits;
            private String detb_status;
            private String period;
            private String times;

            public String getSort_order() {
                return sort_order;
            }

            public void setSort_order(String sort_order) {
                this.sort_order = sort_order;
            }

            public String getBreakday() {
                return breakday;
            }

            public void setBreakday(String breakday) {
                this.breakday = breakday;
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

            public String getRepaymnet_time() {
                return repaymnet_time;
            }

            public void setRepaymnet_time(String repaymnet_time) {
                this.repaymnet_time = repaymnet_time;
            }

            public String getBack() {
                return back;
            }

            public void setBack(String back) {
                this.back = back;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Returns borrow_id only; it does not fall back to borrowid when borrow_id is null.
             */
            public String getBorrow_id() {
                return borrow_id;
            }

            public void setBorrow_id(String borrow_id) {
                this.borrow_id = borrow_id;
            }

            public String getInvestor_uid() {
                return investor_uid;
            }

            public void setInvestor_uid(String investor_uid) {
                this.investor_uid = investor_uid;
            }

            public String getBorrow_uid() {
                return borrow_uid;
            }

            public void setBorrow_uid(String borrow_uid) {
                this.borrow_uid = borrow_uid;
            }

            /**
             * Defaults the field when it is read: for null or "" it writes "0" into
             * investor_capital and returns it. A never-set value therefore reads as "0" and stays
             * "0" afterwards, which also affects any later serialization. A blank such as " " is
             * not empty and is returned unchanged.
             */
            public String getInvestor_capital() {
                // The null test is needed because "".equals(null) is false, so without it a null
                // value would be returned as null.
                if (investor_capital==null || "".equals(investor_capital)){
                    investor_capital = "0";
                }
                return investor_capital;
            }

            /**
             * Stores the value without any defaulting, so null or "" is accepted here and is only
             * turned into "0" when the getter next runs; for example setInvestor_capital(null)
             * then getInvestor_capital() gives "0".
             */
            public void setInvestor_capital(String investor_capital) {
                this.investor_capital = investor_capital;
            }

            /**
             * Same defaulting as getInvestor_capital: after setInvestor_interest("") a read
             * returns "0", stores it, and later reads return "0" without needing the branch.
             */
            public String getInvestor_interest() {
                if (investor_interest ==null || "".equals(investor_interest)){
                    investor_interest = "0";
                }
                return investor_interest ;
            }

            public void setInvestor_interest(String investor_interest) {
                this.investor_interest = investor_interest;
            }

            /**
             * From here on, each getter returns its field as stored, null included, and each
             * setter overwrites it without checks; only the two investor_ getters above apply a
             * default.
             */
            public String getReceive_capital() {
                return receive_capital;
            }

            public void setReceive_capital(String receive_capital) {
                this.receive_capital = receive_capital;
            }

            public String getReceive_interest() {
                return receive_interest;
            }

            public void setReceive_interest(String receive_interest) {
                this.receive_interest = receive_interest;
            }

            public String getSubstitute_money() {
                return substitute_money;
            }

            public void setSubstitute_money(String substitute_money) {
                this.substitute_money = substitute_money;
            }

            public String getExpired_money() {
                return expired_money;
            }

            public void setExpired_money(String expired_money) {
                this.expired_money = expired_money;
            }

            public String getInvest_fee() {
                return invest_fee;
            }

            public void setInvest_fee(String invest_fee) {
                this.invest_fee = invest_fee;
            }

            public String getPaid_fee() {
                return paid_fee;
            }

            public void setPaid_fee(String paid_fee) {
                this.paid_fee = paid_fee;
            }

            public String getInvest_time() {
                return invest_time;
            }

            public void setInvest_time(String invest_time) {
                this.invest_time = invest_time;
            }

            public String getDeadline() {
                return deadline;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public String getIs_auto() {
                return is_auto;
            }

            public void setIs_auto(String is_auto) {
                this.is_auto = is_auto;
            }

            public String getReward_money() {
                return reward_money;
            }

            public void setReward_money(String reward_money) {
                this.reward_money = reward_money;
            }

            public String getDebt_uid() {
                return debt_uid;
            }

            public void setDebt_uid(String debt_uid) {
                this.debt_uid = debt_uid;
            }

            /**
             * Reads borrowid, not borrow_id; the two getters can return different values for the
             * same record.
             */
            public String getBorrowid() {
                return borrowid;
            }

            public void setBorrowid(String borrowid) {
                this.borrowid = borrowid;
            }

            public String getBorrow_name() {
                return borrow_name;
            }

            public void setBorrow_name(String borrow_name) {
                this.borrow_name = borrow_name;
            }

            public String getBorrow_duration() {
                return borrow_duration;
            }

            public void setBorrow_duration(String borrow_duration) {
                this.borrow_duration = borrow_duration;
            }

            /**
             * Returned as raw text; callers doing arithmetic must parse it and handle null, since
             * no "0" default is applied here.
             */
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

            public String getBorrow_time() {
                return borrow_time;
            }

            public void setBorrow_time(String borrow_time) {
                this.borrow_time = borrow_time;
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

            /**
             * Like every field from receive_capital on, an unset total reads as null rather than
             * "0".
             */
            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getHas_pay() {
                return has_pay;
            }

            public void setHas_pay(String has_pay) {
                this.has_pay = has_pay;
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

            public String getUpdata() {
                return updata;
            }

            public void setUpdata(String updata) {
                this.updata = updata;
            }

            public String getBorrow_user() {
                return borrow_user;
            }

            public void setBorrow_user(String borrow_user) {
                this.borrow_user = borrow_user;
            }

            public String getCredits() {
                return credits;
            }

            public void setCredits(String credits) {
                this.credits = credits;
            }

            public String getDetb_status() {
                return detb_status;
            }

            public void setDetb_status(String detb_status) {
                this.detb_status = detb_status;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            /**
             * Last accessor pair; as with the others, a new field needs its own getter and setter
             * added by hand, since nothing here is generated.
             */
            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }
        }


    }

}
