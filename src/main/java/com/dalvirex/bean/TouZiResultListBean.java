/*
 * Wraps a list of records in two levels: the BaseBean subclass holds one TouZiResultBean, which
 * holds a List of TouZiResult entries. Reaching an entry takes getResult().getList().get(i), and
 * either of the first two steps can return null before anything is set. Each entry keeps several
 * dozen values as Strings with plain accessors and no logic, so amounts, rates, times and flags
 * reach callers unparsed. Unlike the single-record bean in ShengXinBaoResultBean, getPer_transfer
 * here has no "0" default and can return null. Nothing relates fields to each other, so any totals
 * or ranges are the caller's to check.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the result slot on top of BaseBean.
 */
public class TouZiResultListBean extends BaseBean {

    /**
     * Null until setResult runs; check it before calling getList to avoid a NullPointerException.
     */
    private TouZiResultBean result;

    /**
     * Hands back the stored reference, not a copy.
     */
    public TouZiResultBean getResult() {
        return result;
    }

    public void setResult(TouZiResultBean result) {
        this.result = result;
    }

    /**
     * Static nested and Serializable; its one field is a List, so serializing it works only when
     * the List implementation held is itself serializable, as ArrayList is.
     */
    public static class TouZiResultBean implements Serializable {
        /**
         * May be null when unset and may be empty; the bean adds no defaults, so loops over it
         * need a null check first.
         */
        private List<TouZiResult> list;

        /**
         * Returns the live list; adding or removing entries through it changes this bean's
         * contents.
         */
        public List<TouZiResult> getList() {
            return list;
        }

        /**
         * Keeps the given list reference as is, null included, without copying, so later changes
         * by the caller show up here.
         */
        public void setList(List<TouZiResult> list) {
            this.list = list;
        }

        /**
         * Each entry is independent of its container and of the wrapper, being static; all its
         * fields are Strings, so it serializes with the default mechanism.
         */
        public static class TouZiResult implements Serializable {

            /**
             * 标的id
             * */
            private String id;
            /*
            标题
            */
            private String borrow_name;
            /**
             * 标的状态
             * */
            private String borrow_status;
            /**
             * 总金额
             */
            private String borrow_money;
            /**
             * 还款方式
             */
            private String repayment_type;
            /**
             * 最小月数
             */
            private String min_month;
            /**
             * transfer_out, transfer_back and transfer_total are three separate texts; the entry
             * never derives one from the other two.
             */
            private String transfer_out;
            /**
             * 已经转让的金额
             */
            private String transfer_back;
            private String transfer_total;
            /**
             * Unlike the detail bean, this per_transfer has no "0" fallback: an unset value reads
             * back as null.
             */
            private String per_transfer;

            /**
             * 期数
             */
            private String collect_day;
            /**
             * 天
             */
            private String borrow_duration;
            private String increase_rate;
            private String reward_rate;
            /**
             * Kept as text exactly as set; the bean does not build or check it.
             */
            private String burl ;
            /**
             * 预计收益
             */
            private String shouyi ;
            /**
             * 结束时间
             */
            private String deadline;
            /**
             * is_show is a text flag, not a boolean; callers compare it as a string and must
             * decide how null is treated.
             */
            private String is_show;
            /**
             * 省
             * */
            private String province ;
            /**
             * 市
             */
            private String city ;
            /**
             * 区
             */
            private String area ;
            /**
             * 用户uid
             *
             */
            private String uid;
            /**
             * Credits are text as well; numeric use needs a parse and a null check.
             */
            private String credits;
            /**
             * 真实姓名
             *
             */
            private String customer_name;


            /**
             * 用户名
             *
             */
            private String user_name;

            /**
             * 是否需要委托
             */
            private String need ;
            /**
             * 类型
             */
            private String borrow_type ;
            /**
             * 图片地址
             */
            private String  b_img ;
            /**
             *上线时间
             */
            private String  online_time ;

            /**
             * 添加时间
             */
            private String  add_time ;
            /**
             *
             担保
             */
            private String danbao ;
            /**
             *
             地区
             */
            private String location;
            /**
             *
             进行百分比
             */
            private String progress;
            /**
             *
             担保方
             */
            private String danbaoid;
            /**
             *
             剩余天数
             */
            private String leftdays;

            /**
             * now is stored alongside the time fields as plain text; nothing here compares it with
             * deadline or computes leftdays from it.
             */
            private String now;


            /**
             *转让次数
             */
            private String borrow_times;
            /**
             * investornum and borrow_times are counts held as text, so "0", "" and null are three
             * different values to a caller.
             */
            private String investornum;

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

            /**
             * Status is plain text; the entry defines no fixed set of values.
             */
            public String getBorrow_status() {
                return borrow_status;
            }

            public void setBorrow_status(String borrow_status) {
                this.borrow_status = borrow_status;
            }

            /**
             * Amount text stays as set; "5000" and "5000.00" remain different strings, so
             * comparisons should parse first.
             */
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

            /**
             * Returns the raw value with no default; callers that parse it must handle null and
             * empty text themselves.
             */
            public String getPer_transfer() {
                return per_transfer;
            }

            public void setPer_transfer(String per_transfer) {
                this.per_transfer = per_transfer;
            }

            /**
             * The field it returns is declared below the accessors; Java lets a method use a field
             * declared later in the same class, so moving the declaration does not change
             * behaviour.
             */
            public String getBorrow_interest_rate() {
                return borrow_interest_rate;
            }

            public void setBorrow_interest_rate(String borrow_interest_rate) {
                this.borrow_interest_rate = borrow_interest_rate;
            }


            /**
             * 利率
             */
            private String borrow_interest_rate;
            /**
             * Duration text and collect_day are separate; the entry does not convert one into the
             * other.
             */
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

            /**
             * uid, user_name and customer_name are three independent texts with no lookup between
             * them.
             */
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

            /**
             * location is stored separately from province, city and area; the bean does not join
             * those three into it or split it back.
             */
            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            /**
             * Progress is returned as text; a caller building a percentage must parse it and
             * cannot rely on any range being enforced here.
             */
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

            /**
             * Only leftdays exists in this entry; the detail bean also has a separate leftday
             * field that this one lacks.
             */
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
             * This value is not computed from borrow_money, the rates or the duration; it is
             * whatever text was set.
             */
            public String getShouyi() {
                return shouyi;
            }

            public void setShouyi(String shouyi) {
                this.shouyi = shouyi;
            }
        }
    }
}
