/*
 * Maps an SDK config reply to a code, a message and, two levels down, a CaptchaBean with one
 * captcha choice per scene: reg, sms and login. A success flag sits beside code. Each level may be
 * null, so callers walk data, then captcha, then the scene string.
 */
package com.taldalia.game.bean;

/**
 * SDK config reply (code 0 = success): which captcha to use per scene.
 */
public class SDKConfigInfo {

    private int code;
    private String message;
    /**
     * Set by the caller (VerifyCodeUtils) from the code, not by the parser.
     */
    private boolean success;
    /**
     * Null when the reply has no data, and then getData().getCaptcha() throws a
     * NullPointerException, so check each level.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when data has no captcha key.
         */
        private CaptchaBean captcha;

        public CaptchaBean getCaptcha() {
            return captcha;
        }

        public void setCaptcha(CaptchaBean captcha) {
            this.captcha = captcha;
        }

        /**
         * Per scene: "tencent" or "taldalia" captcha.
         */
        public static class CaptchaBean {

            /**
             * Each scene is a plain string, so a value other than the two named ones, or null for
             * an absent key, reaches callers unchanged and must be handled there.
             */
            private String reg;
            private String sms;
            private String login;

            public String getReg() {
                return reg;
            }

            public void setReg(String reg) {
                this.reg = reg;
            }

            public String getSms() {
                return sms;
            }

            public void setSms(String sms) {
                this.sms = sms;
            }

            public String getLogin() {
                return login;
            }

            public void setLogin(String login) {
                this.login = login;
            }
        }
    }
}
