/*
 * Wraps a result holding two String-to-String maps, borrow_duration and interest_rate, each read
 * through getResult() and then its getter.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;
import java.util.HashMap;

public class SearchMapResultBean extends BaseBean {

    private SearchMapBean result;

    public SearchMapBean getResult() {
        return result;
    }

    public void setResult(SearchMapBean result) {
        this.result = result;
    }

    public static class SearchMapBean implements Serializable{

        /**
         * Declared as HashMap rather than Map, so setters accept only a HashMap; the getter
         * returns the stored map itself, so edits through it change this bean, and it is null
         * until set.
         */
        private HashMap<String,String> borrow_duration;
        private HashMap<String,String> interest_rate;

        public HashMap<String, String> getBorrow_duration() {
            return borrow_duration;
        }

        public void setBorrow_duration(HashMap<String, String> borrow_duration) {
            this.borrow_duration = borrow_duration;
        }

        public HashMap<String, String> getInterest_rate() {
            return interest_rate;
        }

        public void setInterest_rate(HashMap<String, String> interest_rate) {
            this.interest_rate = interest_rate;
        }
    }

}
