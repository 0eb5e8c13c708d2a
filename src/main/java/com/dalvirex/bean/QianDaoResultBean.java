/*
 * Wraps a result holding count as text and a today flag, read through getResult() and then the
 * nested accessors.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;

public class QianDaoResultBean extends BaseBean {

    private QianDaoBean result;

    public QianDaoBean getResult() {
        return result;
    }

    public void setResult(QianDaoBean result) {
        this.result = result;
    }

    public static class QianDaoBean implements Serializable{

        private String count;
        /**
         * A primitive boolean, so it reads false when never set, while count, a String, reads
         * null.
         */
        private boolean today;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public boolean isToday() {
            return today;
        }

        public void setToday(boolean today) {
            this.today = today;
        }
    }
}
