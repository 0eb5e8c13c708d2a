/*
 * Wraps a single record of text fields in a BaseBean subclass, so one result object travels with
 * whatever BaseBean carries. The outer class only stores and returns the nested ShengXinBaoBean
 * reference. The nested static class holds every value as a String with a plain getter and setter,
 * so numbers, dates, rates and flags reach callers unparsed and unchecked. The one accessor with
 * logic is getPer_transfer, which replaces a null or empty value with "0" and writes that back
 * into the field. No method enforces any relation between fields, so callers must keep sums,
 * ranges and overlapping fields consistent themselves.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;

/**
 * Only adds the result slot; whatever else a response carries is inherited from BaseBean and is
 * not touched here.
 */
public class ShengXinBaoResultBean extends BaseBean {
    /**
     * Stays null until setResult is called, so code reading the nested fields must check it first;
     * calling a nested getter through a null result throws NullPointerException.
     */
    private ShengXinBaoBean result;

    /**
     * Returns the stored reference itself, so changes made through the returned bean are seen by
     * every later caller of this wrapper.
     */
    public ShengXinBaoBean getResult() {
        return result;
    }

    /**
     * Replaces any earlier result outright and accepts null, which puts the wrapper back in its
     * empty state.
     */
    public void setResult(ShengXinBaoBean result) {
        this.result = result;
    }

    /**
     * Being static, the nested class keeps no link to a wrapper instance, so it can be built,
     * stored or serialized on its own; since every field is a String, Java serialization needs
     * nothing beyond the Serializable marker.
     */
    public static class ShengXinBaoBean implements Serializable {
        /**标id
         */
        private String id;
        /**标题
         */
        private String borrow_name;
        /** 申请人id
         */
        private String borrow_uid;
        /**投资期限天
         */
        private String borrow_duration;
        /**投资金额
         */
        private String borrow_money;
        /**预期总收益
         */
        private String borrow_interest;
        /**年化利率
         */
        private String borrow_interest_rate;
        /**最低投资额
         */
        private String borrow_min;
        /**最大投资额
         */
        private String borrow_max;
        /**总共需要投资金额
         */
        private String transfer_total;
        /**每份投资金额
         */
        private String per_transfer;
        /**已转让金额
         */
        private String transfer_back;
        /**还需要投资金额
         */
        private String transfer_out;
        /**剩余时间天数
         */
        private String restday;
        /**当前时间天数
         */
        private String currentday;
        /**投资期数
         */
        private String collect_day;
        /**标的id
         */
        private String borrow_id;
        /**开始投资时间
         */
        private String add_time;
        /**结束投资时间
         */
        private String deadline;
        /**成功投资时间
         */
        private String deal_time;

        /**可投天数
         * */
        private String leftday;
        /**
         * Kept apart from leftday above: the two fields have separate accessors and nothing here
         * copies one into the other, so a caller must read the one the data actually fills.
         */
        private String leftdays;


        /**
         * Stored exactly as set; the bean does no format check on this or any other text field.
         */
        private String add_ip;
        /**
         * 项目介绍内容
         */
        private String borrow_info;
        /**
         * 项目介绍图片
         */
        private String updata;
        /**
         * 进度条
         */
        private String progress;
        /**
         * 担保机构
         */
        private String danbao;
        /**
         *  奖励
         * */
        private String reward_rate;
        /**
         * 每月递增
         */
        private String increase_rate;
        /**
         * *管理费
         * */
        private String borrow_fee;
        /**
         * 最小月数
         */
        private String min_month;
        /**
         * 担保机构id
         */
        private String danbaoid;
        /**
         * 需不需要申请
         * */
        private String need;

        /**
         * Separate from borrow_img further down; each has its own accessor and neither falls back
         * to the other when empty.
         */
        private String b_img;

        /**借款用途
         */
        private String borrow_use;
        /**风险评估
         */
        private String borrow_risk;
        /**还款来源
         */
        private String borrow_guarantee;
        private String borrow_img;
        /**
         * Like the other flag-style fields nearby, this is kept as text rather than a boolean, so
         * callers must compare strings and decide how to treat null.
         */
        private String is_jijin;
        private String deal_user;
        private String aa;
        private String is_auto;
        private String is_tuijian;

        /**
         * Independent of transfer_total and borrow_money; no method here derives total from them
         * or checks that they agree.
         */
        private String total;
        private String borrow_type;
        private String level_can;
        private String is_show;
        private String deal_info;
        private String ensure_department;
        /**
         * 还款方式
         */
        private String repayment_type;
        /**
         * Like add_time, deadline and deal_time, this time value is a raw String; the bean neither
         * parses nor compares times, so any ordering such as start before end has to be checked by
         * the caller.
         */
        private String online_time;
        private String on_off;
        /**
         * 项目介绍
         */
        private String borrow_breif;
        /**
         * 项目资本
         */
        private String borrow_capital;
        /**
         * Repayment amounts are text too; summing repayment_money and repayment_interest means
         * parsing both first, and either may be null when absent.
         */
        private String repayment_money;
        private String repayment_interest;


        /**
         * Status is compared as text by whoever reads it; the bean defines no allowed set of
         * values.
         */
        private String borrow_status;

        /**
         * id and borrow_id are distinct fields with separate accessors; neither is filled from the
         * other.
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

        /**
         * Money values come back as the exact text set, for example "1000.00" stays "1000.00" with
         * no rounding, so arithmetic needs a decimal parse at the point of use.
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

        /**
         * The rate is returned unparsed; a caller that does math with it must handle null and text
         * that is not a number.
         */
        public String getBorrow_interest_rate() {
            return borrow_interest_rate;
        }

        public void setBorrow_interest_rate(String borrow_interest_rate) {
            this.borrow_interest_rate = borrow_interest_rate;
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

        public String getBorrow_status() {
            return borrow_status;
        }

        public void setBorrow_status(String borrow_status) {
            this.borrow_status = borrow_status;
        }

        /**
         * transfer_out is not recomputed from transfer_total and transfer_back; if the source
         * sends 1000 total and 300 back, this returns whatever text was set for out, even if it is
         * not 700.
         */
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

        // 为空时按 "0" 处理
        public String getPer_transfer() {
            // The null test must come first: the || short-circuits, so equals is never called on
            // null. Only the exact empty string counts; a value of " " is left unchanged.
            if (per_transfer == null || per_transfer.equals("")) {
                // Writes the default back into the field, so a getter call changes the object's
                // state: after reading a null value once, the field holds "0" and serializing the
                // bean afterwards carries "0" rather than null.
                per_transfer = "0";
            }
            // Trace: null gives "0", "" gives "0", "500" gives "500"; the result is never null.
            return per_transfer;
        }

        /**
         * Stores the raw value, null and empty included; the "0" default is applied only on a
         * later read through the getter.
         */
        public void setPer_transfer(String per_transfer) {
            this.per_transfer = per_transfer;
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

        public String getAdd_ip() {
            return add_ip;
        }

        public void setAdd_ip(String add_ip) {
            this.add_ip = add_ip;
        }

        public String getDeal_user() {
            return deal_user;
        }

        public void setDeal_user(String deal_user) {
            this.deal_user = deal_user;
        }

        public String getDeal_time() {
            return deal_time;
        }

        public void setDeal_time(String deal_time) {
            this.deal_time = deal_time;
        }

        public String getDeal_info() {
            return deal_info;
        }

        public void setDeal_info(String deal_info) {
            this.deal_info = deal_info;
        }

        public String getBorrow_info() {
            return borrow_info;
        }

        public void setBorrow_info(String borrow_info) {
            this.borrow_info = borrow_info;
        }

        public String getEnsure_department() {
            return ensure_department;
        }

        public void setEnsure_department(String ensure_department) {
            this.ensure_department = ensure_department;
        }


        public String getUpdata() {
            return updata;
        }

        public void setUpdata(String updata) {
            this.updata = updata;
        }

        /**
         * Progress is text; turning it into a bar position needs a numeric parse, and the bean
         * does not keep it within any range.
         */
        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getMin_month() {
            return min_month;
        }

        public void setMin_month(String min_month) {
            this.min_month = min_month;
        }

        public String getReward_rate() {
            return reward_rate;
        }

        public void setReward_rate(String reward_rate) {
            this.reward_rate = reward_rate;
        }

        public String getIncrease_rate() {
            return increase_rate;
        }

        public void setIncrease_rate(String increase_rate) {
            this.increase_rate = increase_rate;
        }

        public String getBorrow_fee() {
            return borrow_fee;
        }

        public void setBorrow_fee(String borrow_fee) {
            this.borrow_fee = borrow_fee;
        }

        public String getLevel_can() {
            return level_can;
        }

        public void setLevel_can(String level_can) {
            this.level_can = level_can;
        }

        /**
         * borrow_min and borrow_max are stored independently; nothing checks that the minimum is
         * not larger than the maximum.
         */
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

        public String getDanbao() {
            return danbao;
        }

        public void setDanbao(String danbao) {
            this.danbao = danbao;
        }

        public String getIs_tuijian() {
            return is_tuijian;
        }

        public void setIs_tuijian(String is_tuijian) {
            this.is_tuijian = is_tuijian;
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

        public String getCollect_day() {
            return collect_day;
        }

        public void setCollect_day(String collect_day) {
            this.collect_day = collect_day;
        }

        public String getIs_auto() {
            return is_auto;
        }

        public void setIs_auto(String is_auto) {
            this.is_auto = is_auto;
        }

        public String getIs_jijin() {
            return is_jijin;
        }

        public void setIs_jijin(String is_jijin) {
            this.is_jijin = is_jijin;
        }

        public String getOnline_time() {
            return online_time;
        }

        public void setOnline_time(String online_time) {
            this.online_time = online_time;
        }

        public String getOn_off() {
            return on_off;
        }

        public void setOn_off(String on_off) {
            this.on_off = on_off;
        }

        public String getBorrow_id() {
            return borrow_id;
        }

        public void setBorrow_id(String borrow_id) {
            this.borrow_id = borrow_id;
        }

        public String getBorrow_breif() {
            return borrow_breif;
        }

        public void setBorrow_breif(String borrow_breif) {
            this.borrow_breif = borrow_breif;
        }

        public String getBorrow_capital() {
            return borrow_capital;
        }

        public void setBorrow_capital(String borrow_capital) {
            this.borrow_capital = borrow_capital;
        }

        public String getBorrow_use() {
            return borrow_use;
        }

        public void setBorrow_use(String borrow_use) {
            this.borrow_use = borrow_use;
        }

        public String getBorrow_risk() {
            return borrow_risk;
        }

        public void setBorrow_risk(String borrow_risk) {
            this.borrow_risk = borrow_risk;
        }

        public String getBorrow_guarantee() {
            return borrow_guarantee;
        }

        public void setBorrow_guarantee(String borrow_guarantee) {
            this.borrow_guarantee = borrow_guarantee;
        }

        public String getBorrow_img() {
            return borrow_img;
        }

        public void setBorrow_img(String borrow_img) {
            this.borrow_img = borrow_img;
        }

        public String getNeed() {
            return need;
        }

        public void setNeed(String need) {
            this.need = need;
        }

        public String getDanbaoid() {
            return danbaoid;
        }

        public void setDanbaoid(String danbaoid) {
            this.danbaoid = danbaoid;
        }

        /**
         * restday and currentday are separate text counts; the bean does not compute one from the
         * other or from deadline.
         */
        public String getRestday() {
            return restday;
        }

        public void setRestday(String restday) {
            this.restday = restday;
        }

        public String getCurrentday() {
            return currentday;
        }

        public void setCurrentday(String currentday) {
            this.currentday = currentday;
        }

        public String getAa() {
            return aa;
        }

        public void setAa(String aa) {
            this.aa = aa;
        }

        /**
         * Returns leftday only; it does not consult leftdays when this one is null.
         */
        public String getLeftday() {
            return leftday;
        }

        public void setLeftday(String leftday) {
            this.leftday = leftday;
        }

        /**
         * Returns leftdays only, with no fallback to leftday; the list entry in TouZiResult
         * carries only this spelling.
         */
        public String getLeftdays() {
            return leftdays;
        }

        public void setLeftdays(String leftdays) {
            this.leftdays = leftdays;
        }
    }
}
