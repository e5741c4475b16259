/*
 * Collects the many init switches and texts one setter at a time and hands them all to
 * LeLanInitInfo in one positional constructor call. Each setter writes one field and returns the
 * same builder, so calls chain; createLeLanInitInfo reads the current field values and may be
 * called more than once, each call giving a new object. Fields nobody sets keep the initial values
 * below, mostly the word "hidden" for show/hide switches.
 */
package com.taldalia.game.bean;

import java.util.List;

/**
 * Fluent builder for LeLanInitInfo. Values not set keep the same defaults as a no-arg
 * LeLanInitInfo, so an empty builder gives the same switches.
 */
public class LeLanInitInfoBuilder {

    /**
     * code starts at 0 and result at false, because the primitives have no initializer.
     */
    private int code;
    /**
     * message starts as an empty string, not null.
     */
    private String message = "";
    private boolean result;
    private String lelanLogo = "hidden";
    private String lelanSuspension = "hidden";
    private String leLanUserProtocol = "hidden";
    private String leLanHelp = "hidden";
    private String leLanCardauthname = "hidden";
    /**
     * These three switches default to "gentle" rather than "hidden".
     */
    private String leLanAuthName = "gentle";
    private String leLanAuthPay = "gentle";
    private String leLanBindPhone = "gentle";
    private String leLanAccountReg = "hidden";
    private String leLanPayWarning = "hidden";
    private String leLanFirstPage = "hidden";
    /**
     * leLanMainTain defaults to "account_reg", a value unlike the show/hide words of its
     * neighbours.
     */
    private String leLanMainTain = "account_reg";
    private String leLanNotice = "hidden";
    private String leLanMainTainBrief = "hidden";
    /**
     * Free-text fields default to the empty string rather than null.
     */
    private String leLanNoticeBrief = "";
    private String leLanKfQQNumber = "";
    private String leLanNoCodeBrief = "";
    /**
     * lelanOneKeyLogin defaults to the empty string, not "hidden" like the switches around it, so
     * a test for "hidden" does not match its default.
     */
    private String lelanOneKeyLogin = "";
    private String lelanIsForceUp = "hidden";
    private String lelanDownLoadUrl = "";
    private String lelanUpMemo = "";
    private String lelanVisitor = "hidden";
    private String lelanVisitorPay = "hidden";
    /**
     * Durations here are text with "0" as default; lelanNonageDuration below is an int and
     * defaults to 0.
     */
    private String lelanVisitorDuration = "0";
    private int lelanNonageDuration;
    /**
     * The nonage time window has no initializer and reaches LeLanInitInfo as null unless set.
     */
    private String lelanNonage_time_st;
    private String lelanNonage_time_end;
    private String lelanAdult = "hidden";
    private String lelanCaptcha = "hidden";
    private String lelanCaptchaCommon = "hidden";
    private String lelanWechatAuth = "hidden";
    private String lelanQqAuth = "hidden";
    private String lelanBindPhoneGift = "hidden";
    private String lelanAuthNameDuration = "0";
    /**
     * lelanActiveCode defaults to the text "0", not to a show/hide word.
     */
    private String lelanActiveCode = "0";
    private String lelanInternalExperience = "hidden";
    private String lelanProtocolVersion = "";
    private String lelanPaySdk = "";
    /**
     * lelanTS and lelanDefaultHelpLink below also have no initializer and stay null unless set.
     */
    private String lelanTS;
    /**
     * The builder keeps the list reference it is given, so changes made to that list before
     * createLeLanInitInfo are part of what it passes on, and null stays null.
     */
    private List<ProtocolBean> lelanProtocolbeans;
    private String lelanDefaultHelpLink;
    private String lelanLegalAgreement = "hidden";
    private String lelanQrcodeAuthLogin = "hidden";
    private String lelanRandStr = "";

    /**
     * Setters do no checks: null or any other text replaces the default as given, and calling one
     * twice keeps the last value.
     */
    public LeLanInitInfoBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public LeLanInitInfoBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LeLanInitInfoBuilder setResult(boolean result) {
        this.result = result;
        return this;
    }

    public LeLanInitInfoBuilder setLelanLogo(String lelanLogo) {
        this.lelanLogo = lelanLogo;
        return this;
    }

    public LeLanInitInfoBuilder setLelanSuspension(String lelanSuspension) {
        this.lelanSuspension = lelanSuspension;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanUserProtocol(String leLanUserProtocol) {
        this.leLanUserProtocol = leLanUserProtocol;
        return this;
    }

    /**
     * setLelanHelp writes leLanHelp; setter and field names differ in case here and in several
     * setters below, so trace a value by the field it writes.
     */
    public LeLanInitInfoBuilder setLelanHelp(String leLanHelp) {
        this.leLanHelp = leLanHelp;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanCardauthname(String leLanCardauthname) {
        this.leLanCardauthname = leLanCardauthname;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanAuthName(String leLanAuthName) {
        this.leLanAuthName = leLanAuthName;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanAuthPay(String leLanAuthPay) {
        this.leLanAuthPay = leLanAuthPay;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanBindPhone(String leLanBindPhone) {
        this.leLanBindPhone = leLanBindPhone;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanAccountReg(String leLanAccountReg) {
        this.leLanAccountReg = leLanAccountReg;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanPayWarning(String leLanPayWarning) {
        this.leLanPayWarning = leLanPayWarning;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanFirstPage(String leLanFirstPage) {
        this.leLanFirstPage = leLanFirstPage;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanMainTain(String leLanMainTain) {
        this.leLanMainTain = leLanMainTain;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanNotice(String leLanNotice) {
        this.leLanNotice = leLanNotice;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanMainTainBrief(String leLanMainTainBrief) {
        this.leLanMainTainBrief = leLanMainTainBrief;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanNoticeBrief(String leLanNoticeBrief) {
        this.leLanNoticeBrief = leLanNoticeBrief;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanKfQQNumber(String leLanKfQQNumber) {
        this.leLanKfQQNumber = leLanKfQQNumber;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanNoCodeBrief(String leLanNoCodeBrief) {
        this.leLanNoCodeBrief = leLanNoCodeBrief;
        return this;
    }

    /**
     * setLeLanOneKeyLogin writes lelanOneKeyLogin.
     */
    public LeLanInitInfoBuilder setLeLanOneKeyLogin(String lelanOneKeyLogin) {
        this.lelanOneKeyLogin = lelanOneKeyLogin;
        return this;
    }

    public LeLanInitInfoBuilder setLelanIsForceUp(String lelanIsForceUp) {
        this.lelanIsForceUp = lelanIsForceUp;
        return this;
    }

    public LeLanInitInfoBuilder setLelanDownLoadUrl(String lelanDownLoadUrl) {
        this.lelanDownLoadUrl = lelanDownLoadUrl;
        return this;
    }

    public LeLanInitInfoBuilder setLelanUpMemo(String lelanUpMemo) {
        this.lelanUpMemo = lelanUpMemo;
        return this;
    }

    public LeLanInitInfoBuilder setLelanVisitor(String lelanVisitor) {
        this.lelanVisitor = lelanVisitor;
        return this;
    }

    public LeLanInitInfoBuilder setLelanVisitorPay(String lelanVisitorPay) {
        this.lelanVisitorPay = lelanVisitorPay;
        return this;
    }

    public LeLanInitInfoBuilder setLelanVisitorDuration(String lelanVisitorDuration) {
        this.lelanVisitorDuration = lelanVisitorDuration;
        return this;
    }

    /**
     * Takes an int, unlike the text durations around it.
     */
    public LeLanInitInfoBuilder setLelanNonageDuration(int lelanNonageDuration) {
        this.lelanNonageDuration = lelanNonageDuration;
        return this;
    }

    public LeLanInitInfoBuilder setLelanNonage_time_st(String lelanNonage_time_st) {
        this.lelanNonage_time_st = lelanNonage_time_st;
        return this;
    }

    public LeLanInitInfoBuilder setLelanNonage_time_end(String lelanNonage_time_end) {
        this.lelanNonage_time_end = lelanNonage_time_end;
        return this;
    }

    public LeLanInitInfoBuilder setLelanAdult(String lelanAdult) {
        this.lelanAdult = lelanAdult;
        return this;
    }

    public LeLanInitInfoBuilder setLelanCaptcha(String lelanCaptcha) {
        this.lelanCaptcha = lelanCaptcha;
        return this;
    }

    public LeLanInitInfoBuilder setLelanCaptchaCommon(String lelanCaptchaCommon) {
        this.lelanCaptchaCommon = lelanCaptchaCommon;
        return this;
    }

    public LeLanInitInfoBuilder setLelanWechatAuth(String lelanWechatAuth) {
        this.lelanWechatAuth = lelanWechatAuth;
        return this;
    }

    public LeLanInitInfoBuilder setLelanQqAuth(String lelanQqAuth) {
        this.lelanQqAuth = lelanQqAuth;
        return this;
    }

    public LeLanInitInfoBuilder setLelanBindPhoneGift(String lelanBindPhoneGift) {
        this.lelanBindPhoneGift = lelanBindPhoneGift;
        return this;
    }

    public LeLanInitInfoBuilder setLelanAuthNameDuration(String lelanAuthNameDuration) {
        this.lelanAuthNameDuration = lelanAuthNameDuration;
        return this;
    }

    public LeLanInitInfoBuilder setLelanActiveCode(String lelanActiveCode) {
        this.lelanActiveCode = lelanActiveCode;
        return this;
    }

    public LeLanInitInfoBuilder setLelanInternalExperience(String lelanInternalExperience) {
        this.lelanInternalExperience = lelanInternalExperience;
        return this;
    }

    public LeLanInitInfoBuilder setLelanProtocolVersion(String lelanProtocolVersion) {
        this.lelanProtocolVersion = lelanProtocolVersion;
        return this;
    }

    public LeLanInitInfoBuilder setLelanPaySdk(String lelanPaySdk) {
        this.lelanPaySdk = lelanPaySdk;
        return this;
    }

    public LeLanInitInfoBuilder setLelanTS(String lelanTS) {
        this.lelanTS = lelanTS;
        return this;
    }

    /**
     * The list is stored as given, not copied.
     */
    public LeLanInitInfoBuilder setLelanProtocolBeans(List<ProtocolBean> lelanProtocolbeans) {
        this.lelanProtocolbeans = lelanProtocolbeans;
        return this;
    }

    /**
     * setLelanDefalutHelpLink writes lelanDefaultHelpLink; the setter name is spelled differently
     * from the field.
     */
    public LeLanInitInfoBuilder setLelanDefalutHelpLink(String lelanDefaultHelpLink) {
        this.lelanDefaultHelpLink = lelanDefaultHelpLink;
        return this;
    }

    public LeLanInitInfoBuilder setLelanLegalAgreement(String lelanLegalAgreement) {
        this.lelanLegalAgreement = lelanLegalAgreement;
        return this;
    }

    public LeLanInitInfoBuilder setLelanQrcodeAuthLogin(String lelanQrcodeAuthLogin) {
        this.lelanQrcodeAuthLogin = lelanQrcodeAuthLogin;
        return this;
    }

    public LeLanInitInfoBuilder setLelanRandStr(String lelanRandStr) {
        this.lelanRandStr = lelanRandStr;
        return this;
    }

    /**
     * Passes 47 values by position, so their order must match the LeLanInitInfo constructor's
     * parameters exactly; most neighbours are Strings, so a swap still compiles and moves one
     * value into another field. Each call makes a new object from the current values; setter calls
     * made afterwards do not change an object already built, except through the shared protocol
     * bean list.
     */
    public LeLanInitInfo createLeLanInitInfo() {
        return new LeLanInitInfo(
                code, message, result, lelanLogo,
                lelanSuspension, leLanUserProtocol, leLanHelp, leLanCardauthname,
                leLanAuthName, leLanAuthPay, leLanBindPhone, leLanAccountReg,
                leLanPayWarning, leLanFirstPage, leLanMainTain, leLanNotice,
                leLanMainTainBrief, leLanNoticeBrief, leLanKfQQNumber, leLanNoCodeBrief,
                lelanOneKeyLogin, lelanIsForceUp, lelanDownLoadUrl, lelanUpMemo,
                lelanVisitor, lelanVisitorPay, lelanVisitorDuration, lelanNonageDuration,
                lelanNonage_time_st, lelanNonage_time_end, lelanAdult, lelanCaptcha,
                lelanCaptchaCommon, lelanWechatAuth, lelanQqAuth, lelanBindPhoneGift,
                lelanAuthNameDuration, lelanActiveCode, lelanInternalExperience, lelanProtocolVersion,
                lelanPaySdk, lelanTS, lelanProtocolbeans, lelanDefaultHelpLink,
                lelanLegalAgreement, lelanQrcodeAuthLogin, lelanRandStr);
    }
}
