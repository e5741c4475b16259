/*
 * Holds one set of initialization values as a mutable bean. These are a result code, a message and
 * a success flag, plus dozens of string-valued switches and texts that each start from a fixed
 * literal default. Callers either start from the no-argument constructor and overwrite chosen
 * fields through setters, or supply every value at once through the all-arguments constructor.
 * Getters return stored fields directly, except the one-key-login getter, which consults the
 * shared RhSettingUtil singleton first and falls back to its own field only when that singleton
 * has no loaded data. toString renders most stored fields as name=value pairs.
 */
package com.taldalia.game.bean;

import com.taldalia.game.utils.RhSettingUtil;

import java.util.List;

/**
 * No validation is done anywhere in the class, so the setters and the full constructor accept any
 * string, including null.
 */
public class LeLanInitInfo {

	/**
	 * The fields code, message and result start as 0, the empty string and false, so an instance
	 * that is never filled in reads as code 0 with an unsuccessful result.
	 */
	private int code;
	private String message = "";
	private boolean result;

	/**
	 * Each switch-like field from here on begins with a literal default. The no-argument
	 * constructor keeps these defaults, while the full constructor overwrites every one of them,
	 * even with null.
	 */
	private String lelanLogo = "hidden";
	private String lelanSuspension = "hidden";
	private String leLanUserProtocol = "hidden";
	private String leLanHelp = "hidden";
	private String leLanCardauthname = "hidden";

	/**
	 * These three begin as "gentle" rather than "hidden", so when never set they read differently
	 * from most other switches.
	 */
	private String leLanAuthName = "gentle";
	private String leLanAuthPay = "gentle";
	private String leLanBindPhone = "gentle";
	private String leLanAccountReg = "hidden";

	private String leLanPayWarning = "hidden";
	private String leLanFirstPage = "hidden";

	/**
	 * Defaults to the literal "account_reg", unlike the neighbouring fields, which start as
	 * "hidden" or empty.
	 */
	private String leLanMainTain = "account_reg";
	private String leLanNotice = "hidden";
	private String leLanMainTainBrief = "hidden";
	private String leLanNoticeBrief = "";
	private String leLanKfQQNumber = "";
	private String leLanNoCodeBrief = "";
	private String lelanOneKeyLogin = "";

	/**
	 * None of the three fields in this group has a setter here, so after creation only the full
	 * constructor can give them values other than their defaults.
	 */
	private String lelanIsForceUp = "hidden";
	private String lelanDownLoadUrl = "";
	private String lelanUpMemo = "";

	/**
	 * This group also has no setters, so the full constructor is the only way to change these
	 * values from their defaults.
	 */
	private String lelanVisitor = "hidden";
	private String lelanVisitorPay ="hidden";
	/**
	 * Kept as a String with the default text "0", so any numeric use needs parsing by the caller.
	 */
	private String lelanVisitorDuration = "0";

	/**
	 * Unlike the visitor duration, this value is an int, defaults to 0 and has a setter.
	 */
	private int lelanNonageDuration = 0;
	/**
	 * The start and end texts default to null rather than empty and have no setter, so toString
	 * prints them as "null" until the full constructor supplies values.
	 */
	private String lelanNonage_time_st;
	private String lelanNonage_time_end;
	/**
	 * A String with the default text "0" that can be replaced through setLelanActiveCode.
	 */
	private String lelanActiveCode="0";

	/**
	 * In this group, lelanAdult, lelanBindPhoneGift and lelanAuthNameDuration can be set only
	 * through the full constructor; the others also have setters.
	 */
	private String lelanAdult="hidden";
	private String lelanCaptcha = "hidden";
	private String lelanCaptchaCommon= "hidden";
	private String lelanWechatAuth = "hidden";
	private String lelanQqAuth = "hidden";
	private String lelanBindPhoneGift = "hidden";
	private String lelanAuthNameDuration = "0";
	private String lelanInternalExperience = "hidden";

	/**
	 * Of this group only lelanRandStr has a setter. lelanTS, lelanProtocolbeans and
	 * lelanDefaultHelpLink start as null, while the others start as "hidden" or empty.
	 */
	private String lelanProtocolVersion = "";
	private String lelanPaySdk = "";
	private String lelanTS;
	/**
	 * Holds the very list reference passed to the full constructor, and the getter hands back that
	 * same object, so edits made through either side are shared.
	 */
	private List<ProtocolBean> lelanProtocolbeans;
	private String lelanDefaultHelpLink;
	private String lelanLegalAgreement = "hidden";
	private String lelanQrcodeAuthLogin = "hidden";
	private String lelanRandStr = "";

	/**
	 * Leaves every field at its declared default, so getters return "hidden", "gentle", "0", empty
	 * strings or null as initialized above.
	 */
	public LeLanInitInfo() {
	}

	public int getCode() {
		return code;
	}
	public String getLeLanAccountReg() {
		return leLanAccountReg;
	}
	public String getLeLanAuthName() {
		return leLanAuthName;
	}
	public String getLeLanAuthPay() {
		return leLanAuthPay;
	}
	public String getLeLanBindPhone() {
		return leLanBindPhone;
	}
	public String getLeLanCardauthname() {
		return leLanCardauthname;
	}
	public String getLeLanFirstPage() {
		return leLanFirstPage;
	}

	public String getLeLanHelp() {
		return leLanHelp;
	}

	public String getLeLanKfQQNumber() {
		return leLanKfQQNumber;
	}
	public String getLeLanMainTain() {
		return leLanMainTain;
	}
	public String getLeLanMainTainBrief() {
		return leLanMainTainBrief;
	}
	public String getLeLanNoCodeBrief() {
		return leLanNoCodeBrief;
	}
	public String getLeLanNotice() {
		return leLanNotice;
	}
	public String getLeLanNoticeBrief() {
		return leLanNoticeBrief;
	}
	public String getLeLanPayWarning() {
		return leLanPayWarning;
	}
	public String getLeLanUserProtocol() {
		return leLanUserProtocol;
	}
	public String getLelanActiveCode() {
		return lelanActiveCode;
	}
	public String getLelanAdult() {
		return lelanAdult;
	}
	public String getLelanAuthNameDuration() {
		return lelanAuthNameDuration;
	}
	public String getLelanBindPhoneGift() {
		return lelanBindPhoneGift;
	}
	public String getLelanCaptcha() {
		return lelanCaptcha;
	}
	public String getLelanCaptchaCommon() {
		return lelanCaptchaCommon;
	}
	public String getLelanDefaultHelpLink() {
		return lelanDefaultHelpLink;
	}
	public String getLelanDownLoadUrl() {
		return lelanDownLoadUrl;
	}
	public String getLelanInternalExperience() {
		return lelanInternalExperience;
	}
	public String getLelanIsForceUp() {
		return lelanIsForceUp;
	}
	public String getLelanLegalAgreement() {
		return lelanLegalAgreement;
	}
	public String getLelanLogo() {
		return lelanLogo;
	}
	/**
	 * Returned as an int, unlike lelanVisitorDuration, which is returned as text.
	 */
	public int getLelanNonageDuration() {
		return lelanNonageDuration;
	}
	public String getLelanNonage_time_end() {
		return lelanNonage_time_end;
	}
	public String getLelanNonage_time_st() {
		return lelanNonage_time_st;
	}
	/**
	 * When the RhSettingUtil singleton has a bean with non-null data, the result comes only from
	 * getAli_status(): 1 gives "display", and any other value, such as 0 or 2, gives "hidden". In
	 * that case whatever was stored with setLelanOneKeyLogin is ignored. Only when the bean or its
	 * data is null does the stored field come back, which is the empty string by default. The
	 * singleton is queried at each call, so the answer follows its state at that moment.
	 */
	public String getLelanOneKeyLogin() {
		if (RhSettingUtil.getInstance().getBean() != null && RhSettingUtil.getInstance().getBean().getData() != null) {
			return (RhSettingUtil.getInstance().getBean().getData().getAli_status() == 1) ? "display" : "hidden";
		}
		return this.lelanOneKeyLogin;
	}
	public String getLelanPaySdk() {
		return lelanPaySdk;
	}
	public String getLelanProtocolVersion() {
		return lelanProtocolVersion;
	}
	public List<ProtocolBean> getLelanProtocolbeans() {
		return lelanProtocolbeans;
	}
	public String getLelanQqAuth() {
		return lelanQqAuth;
	}
	public String getLelanQrcodeAuthLogin() {
		return lelanQrcodeAuthLogin;
	}
	public String getLelanRandStr() {
		return lelanRandStr;
	}
	public String getLelanSuspension() {
		return lelanSuspension;
	}
	public String getLelanTS() {
		return lelanTS;
	}
	public String getLelanUpMemo() {
		return lelanUpMemo;
	}
	public String getLelanVisitor() {
		return lelanVisitor;
	}
	public String getLelanVisitorDuration() {
		return lelanVisitorDuration;
	}
	public String getLelanVisitorPay() {
		return lelanVisitorPay;
	}
	public String getLelanWechatAuth() {
		return lelanWechatAuth;
	}
	public String getMessage() {
		return message;
	}
	public boolean isResult() {
		return result;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setLeLanAccountReg(String leLanAccountReg) {
		this.leLanAccountReg = leLanAccountReg;
	}
	public void setLeLanAuthName(String leLanAuthName) {
		this.leLanAuthName = leLanAuthName;
	}
	public void setLeLanAuthPay(String leLanAuthPay) {
		this.leLanAuthPay = leLanAuthPay;
	}
	public void setLeLanBindPhone(String leLanBindPhone) {
		this.leLanBindPhone = leLanBindPhone;
	}
	public void setLeLanCardauthname(String leLanCardauthname) {
		this.leLanCardauthname = leLanCardauthname;
	}
	public void setLeLanFirstPage(String leLanFirstPage) {
		this.leLanFirstPage = leLanFirstPage;
	}
	public void setLeLanHelp(String leLanHelp) {
		this.leLanHelp = leLanHelp;
	}
	public void setLeLanKfQQNumber(String leLanKfQQNumber) {
		this.leLanKfQQNumber = leLanKfQQNumber;
	}
	public void setLeLanMainTain(String leLanMainTain) {
		this.leLanMainTain = leLanMainTain;
	}
	public void setLeLanMainTainBrief(String leLanMainTainBrief) {
		this.leLanMainTainBrief = leLanMainTainBrief;
	}
	public void setLeLanNoCodeBrief(String leLanNoCodeBrief) {
		this.leLanNoCodeBrief = leLanNoCodeBrief;
	}
	public void setLeLanNotice(String leLanNotice) {
		this.leLanNotice = leLanNotice;
	}
	public void setLeLanNoticeBrief(String leLanNoticeBrief) {
		this.leLanNoticeBrief = leLanNoticeBrief;
	}
	public void setLeLanPayWarning(String leLanPayWarning) {
		this.leLanPayWarning = leLanPayWarning;
	}
	public void setLeLanUserProtocol(String leLanUserProtocol) {
		this.leLanUserProtocol = leLanUserProtocol;
	}
	public void setLelanActiveCode(String lelanActiveCode) {
		this.lelanActiveCode = lelanActiveCode;
	}
	public void setLelanCaptcha(String lelanCaptcha) {
		this.lelanCaptcha = lelanCaptcha;
	}
	public void setLelanCaptchaCommon(String lelanCaptchaCommon) {
		this.lelanCaptchaCommon = lelanCaptchaCommon;
	}
	public void setLelanInternalExperience(String lelanInternalExperience) {
		this.lelanInternalExperience = lelanInternalExperience;
	}
	public void setLelanLogo(String lelanLogo) {
		this.lelanLogo = lelanLogo;
	}
	public void setLelanNonageDuration(int lelanNonageDuration) {
		this.lelanNonageDuration = lelanNonageDuration;
	}
	/**
	 * The value stored here is returned by the getter only while RhSettingUtil has no loaded bean
	 * data; otherwise the getter overrides it.
	 */
	public void setLelanOneKeyLogin(String lelanOneKeyLogin) {
		this.lelanOneKeyLogin = lelanOneKeyLogin;
	}
	public void setLelanQqAuth(String lelanQqAuth) {
		this.lelanQqAuth = lelanQqAuth;
	}
	public void setLelanRandStr(String lelanRandStr) {
		this.lelanRandStr = lelanRandStr;
	}
	public void setLelanSuspension(String lelanSuspension) {
		this.lelanSuspension = lelanSuspension;
	}
	public void setLelanWechatAuth(String lelanWechatAuth) {
		this.lelanWechatAuth = lelanWechatAuth;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	/**
	 * Concatenates the raw stored lelanOneKeyLogin rather than the getter's derived value, so the
	 * printed text and getLelanOneKeyLogin() can differ when RhSettingUtil has data. Null strings
	 * and a null protocol list appear as "null".
	 */
	@Override
	public String toString() {
		return "LeLanInitInfo{" +
				"code=" + code +
				", message='" + message + '\'' +
				", result=" + result +
				", lelanLogo='" + lelanLogo + '\'' +
				", lelanSuspension='" + lelanSuspension + '\'' +
				", leLanUserProtocol='" + leLanUserProtocol + '\'' +
				", leLanAuthName='" + leLanAuthName + '\'' +
				", leLanAuthPay='" + leLanAuthPay + '\'' +
				", leLanBindPhone='" + leLanBindPhone + '\'' +
				", leLanAccountReg='" + leLanAccountReg + '\'' +
				", leLanPayWarning='" + leLanPayWarning + '\'' +
				", leLanFirstPage='" + leLanFirstPage + '\'' +
				", leLanMainTain='" + leLanMainTain + '\'' +
				", leLanNotice='" + leLanNotice + '\'' +
				", leLanMainTainBrief='" + leLanMainTainBrief + '\'' +
				", leLanNoticeBrief='" + leLanNoticeBrief + '\'' +
				", leLanKfQQNumber='" + leLanKfQQNumber + '\'' +
				", leLanNoCodeBrief='" + leLanNoCodeBrief + '\'' +
				", lelanOneKeyLogin='" + lelanOneKeyLogin + '\'' +
				", lelanIsForceUp='" + lelanIsForceUp + '\'' +
				", lelanDownLoadUrl='" + lelanDownLoadUrl + '\'' +
				", lelanUpMemo='" + lelanUpMemo + '\'' +
				", lelanVisitor='" + lelanVisitor + '\'' +
				", lelanVisitorPay='" + lelanVisitorPay + '\'' +
				", lelanVisitorDuration='" + lelanVisitorDuration + '\'' +
				", lelanNonageDuration='" + lelanNonageDuration + '\'' +
				", lelanNonage_time_st='" + lelanNonage_time_st + '\'' +
				", lelanNonage_time_end='" + lelanNonage_time_end + '\'' +
				", lelanAdult='" + lelanAdult + '\'' +
				", lelanCaptcha='" + lelanCaptcha + '\'' +
				", lelanCaptchaCommon='" + lelanCaptchaCommon + '\'' +
				", lelanWechatAuth='" + lelanWechatAuth + '\'' +
				", lelanQqAuth='" + lelanQqAuth + '\'' +
				", lelanBindPhoneGift='" + lelanBindPhoneGift + '\'' +
				", lelanAuthNameDuration='" + lelanAuthNameDuration + '\'' +
				", lelanActiveCode='" + lelanActiveCode + '\'' +
				", lelanInternalExperience='" + lelanInternalExperience + '\'' +
				", lelanProtocolVersion='" + lelanProtocolVersion + '\'' +
				", lelanPaySdk='" + lelanPaySdk + '\'' +
				", lelanTS='" + lelanTS + '\'' +
				", lelanProtocolbeans='" + String.valueOf(lelanProtocolbeans) + '\'' +
				", lelanDefaultHelpLink='" + lelanDefaultHelpLink + '\'' +
				", lelanLegalAgreement='" + lelanLegalAgreement + '\'' +
				", lelanQrcodeAuthLogin='" + lelanQrcodeAuthLogin + '\'' +
				", lelanRandStr='" + lelanRandStr + '\'' +
				'}';
	}
	/**
	 * Assigns every field from its argument, replacing all literal defaults. A null argument
	 * leaves that field null, so getters then return null where the no-argument path would give
	 * "hidden" or an empty string. The arguments are positional and almost all are Strings, so the
	 * order at the call site must match this parameter list exactly.
	 */
	public LeLanInitInfo(int code, String message, boolean result,
			String lelanLogo, String lelanSuspension,
			String leLanUserProtocol, String leLanHelp, String leLanCardauthname, String leLanAuthName, String leLanAuthPay,
			String leLanBindPhone, String leLanAccountReg, String leLanPayWarning, String leLanFirstPage,
			String leLanMainTain, String leLanNotice, String leLanMainTainBrief, String leLanNoticeBrief,
			String leLanKfQQNumber, String leLanNoCodeBrief, String lelanOneKeyLogin,
			String lelanIsForceUp, String lelanDownLoadUrl, String lelanUpMemo, String lelanVisitor, String lelanVisitorPay,
			String lelanVisitorDuration, int lelanNonageDuration, String lelanNonage_time_st, String lelanNonage_time_end,
			String lelanAdult, String lelanCaptcha, String lelanCaptchaCommon, String lelanWechatAuth,
			String lelanQqAuth, String lelanBindPhoneGift, String lelanAuthNameDuration, String lelanActiveCode, String lelanInternalExperience,
			String lelanProtocolVersion, String lelanPaySdk, String lelanTS, List<ProtocolBean> lelanProtocolbeans,
			String lelanDefaultHelpLink, String lelanLegalAgreement, String lelanQrcodeAuthLogin, String lelanRandStr) {
		// Field initializers run before the assignments below, so each default is first set and
		// then overwritten by its argument.
		super();
		this.code = code;
		this.message = message;
		this.result = result;
		this.lelanLogo = lelanLogo;
		this.lelanSuspension = lelanSuspension;
		this.leLanUserProtocol = leLanUserProtocol;
		this.leLanHelp = leLanHelp;
		this.leLanCardauthname = leLanCardauthname;
		this.leLanAuthName = leLanAuthName;
		this.leLanAuthPay = leLanAuthPay;
		this.leLanBindPhone = leLanBindPhone;
		this.leLanAccountReg = leLanAccountReg;
		this.leLanPayWarning = leLanPayWarning;
		this.leLanFirstPage = leLanFirstPage;
		this.leLanMainTain = leLanMainTain;
		this.leLanNotice = leLanNotice;
		this.leLanMainTainBrief = leLanMainTainBrief;
		this.leLanNoticeBrief = leLanNoticeBrief;
		this.leLanKfQQNumber = leLanKfQQNumber;
		this.leLanNoCodeBrief = leLanNoCodeBrief;
		this.lelanOneKeyLogin = lelanOneKeyLogin;
		this.lelanIsForceUp = lelanIsForceUp;
		this.lelanDownLoadUrl = lelanDownLoadUrl;
		this.lelanUpMemo = lelanUpMemo;
		this.lelanVisitor = lelanVisitor;
		this.lelanVisitorPay = lelanVisitorPay;
		this.lelanVisitorDuration = lelanVisitorDuration;
		this.lelanNonageDuration = lelanNonageDuration;
		this.lelanNonage_time_st = lelanNonage_time_st;
		this.lelanNonage_time_end = lelanNonage_time_end;
		this.lelanAdult = lelanAdult;
		this.lelanCaptcha = lelanCaptcha;
		this.lelanCaptchaCommon = lelanCaptchaCommon;
		this.lelanWechatAuth = lelanWechatAuth;
		this.lelanQqAuth = lelanQqAuth;
		this.lelanBindPhoneGift = lelanBindPhoneGift;
		this.lelanAuthNameDuration = lelanAuthNameDuration;
		this.lelanActiveCode = lelanActiveCode;
		this.lelanInternalExperience = lelanInternalExperience;
		this.lelanProtocolVersion = lelanProtocolVersion;
		this.lelanPaySdk = lelanPaySdk;
		this.lelanTS = lelanTS;
		// Stores the list reference itself; no copy is made here.
		this.lelanProtocolbeans = lelanProtocolbeans;
		this.lelanDefaultHelpLink = lelanDefaultHelpLink;
		this.lelanLegalAgreement = lelanLegalAgreement;
		this.lelanQrcodeAuthLogin = lelanQrcodeAuthLogin;
		this.lelanRandStr = lelanRandStr;
	}


}
