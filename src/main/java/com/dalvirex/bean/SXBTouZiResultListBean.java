/*
 * Wraps a response whose result holds a list of SXBTouZiBean records, each a flat set of String
 * fields. A caller goes through getResult(), then getList(), then each item's getters; each level
 * is null until set. Unlike MySanBiaoBean, no getter here defaults or changes a value: every
 * getter returns exactly what its setter stored. The nested classes implement Serializable and
 * hold only Strings and a List.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the result field; anything else the object carries comes from BaseBean.
 */
public class SXBTouZiResultListBean extends BaseBean {
    /**
     * Null until setResult is called, so check it before calling getList.
     */
    private SXBTouZiResultBean result;

    public SXBTouZiResultBean getResult() {
        return result;
    }

    public void setResult(SXBTouZiResultBean result) {
        this.result = result;
    }

    public static class SXBTouZiResultBean implements Serializable{
        /**
         * Null when never set, not an empty list; code that iterates must handle both.
         */
        private List<SXBTouZiBean>  list;

        /**
         * Returns the stored list itself, so changes through the returned list affect this holder.
         */
        public List<SXBTouZiBean>  getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference; Java serialization works only if the concrete list
         * and each element are serializable, and SXBTouZiBean is.
         */
        public void setList(List<SXBTouZiBean>  list) {
            this.list = list;
        }

        /**
         * One record of the list; all values, including amounts, rates and times, are Strings and
         * need parsing before any arithmetic or ordering.
         */
        public static class SXBTouZiBean implements Serializable{

            private String id;
            private String status;
            /**
             * Only borrow_id exists here, unlike MySanBiaoBean, which has both borrow_id and
             * borrowid.
             */
            private String borrow_id;
            private String investor_uid;
            private String borrow_uid;
            /**
             * Has the same name as the field in MySanBiaoBean, but getInvestor_capital here
             * returns null when unset instead of "0".
             */
            private String investor_capital;
            private String investor_interest;
            private String invest_fee;
            private String receive_capital;
            private String receive_interest;
            /**
             * add_time and invest_time below are independent fields; setting one does not fill the
             * other.
             */
            private String add_time;
            private String deadline;
            private String is_auto;
            private String reward_money;
            private String transfer_num;
            private String transfer_month;
            private String back_time;
            private String final_interest_rate;
            private String is_jijin;
            private String invest_time;
            private String borrow_user;
            private String borrow_duration;
            private String borrow_interest_rate;
            private String borrow_time;
            private String borrow_money;
            private String borrow_name;
            private String credits;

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
             * Plain getter with no default: an unset or empty value is returned as null or "", so
             * callers parsing it must guard both cases.
             */
            public String getInvestor_capital() {
                return investor_capital;
            }

            public void setInvestor_capital(String investor_capital) {
                this.investor_capital = investor_capital;
            }

            /**
             * Also returns the raw value, unlike the "0"-defaulting getter of the same name in
             * MySanBiaoBean.
             */
            public String getInvestor_interest() {
                return investor_interest;
            }

            public void setInvestor_interest(String investor_interest) {
                this.investor_interest = investor_interest;
            }

            public String getInvest_fee() {
                return invest_fee;
            }

            public void setInvest_fee(String invest_fee) {
                this.invest_fee = invest_fee;
            }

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

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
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

            public String getTransfer_num() {
                return transfer_num;
            }

            public void setTransfer_num(String transfer_num) {
                this.transfer_num = transfer_num;
            }

            public String getTransfer_month() {
                return transfer_month;
            }

            public void setTransfer_month(String transfer_month) {
                this.transfer_month = transfer_month;
            }

            public String getBack_time() {
                return back_time;
            }

            public void setBack_time(String back_time) {
                this.back_time = back_time;
            }

            public String getFinal_interest_rate() {
                return final_interest_rate;
            }

            public void setFinal_interest_rate(String final_interest_rate) {
                this.final_interest_rate = final_interest_rate;
            }

            public String getIs_jijin() {
                return is_jijin;
            }

            public void setIs_jijin(String is_jijin) {
                this.is_jijin = is_jijin;
            }

            public String getInvest_time() {
                return invest_time;
            }

            public void setInvest_time(String invest_time) {
                this.invest_time = invest_time;
            }

            public String getBorrow_user() {
                return borrow_user;
            }

            public void setBorrow_user(String borrow_user) {
                this.borrow_user = borrow_user;
            }

            public String getBorrow_duration() {
                return borrow_duration;
            }

            public void setBorrow_duration(String borrow_duration) {
                this.borrow_duration = borrow_duration;
            }

            public String getBorrow_interest_rate() {
                return borrow_interest_rate;
            }

            public void setBorrow_interest_rate(String borrow_interest_rate) {
                this.borrow_interest_rate = borrow_interest_rate;
            }

            public String getBorrow_time() {
                return borrow_time;
            }

            public void setBorrow_time(String borrow_time) {
                this.borrow_time = borrow_time;
            }

            public String getBorrow_money() {
                return borrow_money;
            }

            public void setBorrow_money(String borrow_money) {
                this.borrow_money = borrow_money;
            }

            public String getBorrow_name() {
                return borrow_name;
            }

            public void setBorrow_name(String borrow_name) {
                this.borrow_name = borrow_name;
            }

            /**
             * Last accessor pair; each field here is written and read only through its own setter
             * and getter.
             */
            public String getCredits() {
                return credits;
            }

            public void setCredits(String credits) {
                this.credits = credits;
            }
        }
    }
}
