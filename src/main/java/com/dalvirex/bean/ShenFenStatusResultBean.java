/*
 * Wraps a result holding a status string and a nested vo carrying real_name and idcard, read as
 * getResult(), then getStatus() or getVo() and its getters.
 */
package com.dalvirex.bean;

import com.dalvirex.base.BaseBean;

import java.io.Serializable;

public class ShenFenStatusResultBean extends BaseBean {

    private ShenFenStatusBean result;

    public ShenFenStatusBean getResult() {
        return result;
    }

    public void setResult(ShenFenStatusBean result) {
        this.result = result;
    }

    public static class ShenFenStatusBean implements Serializable {

        /**
         * Set independently of vo, so a present status does not mean vo is present.
         */
        private String status;
        /**
         * Null until setVo is called; check it before reading real_name or idcard.
         */
        private ShenFenVo vo;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public ShenFenVo getVo() {
            return vo;
        }

        public void setVo(ShenFenVo vo) {
            this.vo = vo;
        }

        /**
         * Static nested two levels deep, so it can be created on its own; it implements
         * Serializable and holds only two Strings.
         */
        public static class ShenFenVo implements Serializable{

            private String real_name;
            private String idcard;

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getIdcard() {
                return idcard;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }
        }

    }

}
