/*
 * Wraps one record of three text fields (a time, a content body and a title) as the result of a
 * BaseBean subclass; the nested class only stores and returns values, and the wrapper's result is
 * null until set.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;

public class TongZhiDetailBeanResult extends BaseBean {

    private TongZhiDetailBean result;

    public TongZhiDetailBean getResult() {
        return result;
    }

    public void setResult(TongZhiDetailBean result) {
        this.result = result;
    }

    /**
     * Static, so it holds no wrapper reference and serializes on its own.
     */
    public static  class TongZhiDetailBean implements Serializable{

        private String art_time;
        private String art_content;
        private String title;

        public String getArt_time() {
            return art_time;
        }

        public void setArt_time(String art_time) {
            this.art_time = art_time;
        }

        public String getArt_content() {
            return art_content;
        }

        public void setArt_content(String art_content) {
            this.art_content = art_content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
