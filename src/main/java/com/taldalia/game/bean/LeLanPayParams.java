/*
 * Carries the details of one payment request as a serializable bean. These are the product
 * identity and texts; price, ratio, quantity and coin amounts as ints; the server and role the
 * purchase belongs to; a notify address, an order id, extension data, a signature string, a
 * currency and a retry count. There is no logic beyond storage: callers fill an instance through
 * the no-argument constructor plus setters, or through the all-arguments constructor, and read it
 * back through getters. toString joins every field into one string.
 */
package com.taldalia.game.bean;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can be written to and read from Java object streams;
 * every field is a String or an int, both of which serialize directly.
 */
public class LeLanPayParams implements Serializable {

	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * The int fields default to 0 when left unset, and no range or sign check is applied, so
	 * negative or zero values are stored exactly as given.
	 */
	private int price;
	private int ratio;
	private int buyNum;
	private int coinNum;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private int roleLevel;
	/**
	 * Stored as an ordinary string; nothing in this class checks its format.
	 */
	private String payNotifyUrl;
	private String vip;
	private String orderID;
	private String extension;
	private String channelPaySign;
	private String currency;
	/**
	 * Stored as given; this class never increments or resets it.
	 */
	private int retryTime;
	private String adEctension;

	/**
	 * Leaves every String field null and every int field 0 until setters run.
	 */
	public LeLanPayParams() {
		super();
	}

	public String getAdEctension() {
		return adEctension;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public String getChannelPaySign() {
		return channelPaySign;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public String getCurrency() {
		return currency;
	}

	public String getExtension() {
		return extension;
	}

	public String getOrderID() {
		return orderID;
	}

	public String getPayNotifyUrl() {
		return payNotifyUrl;
	}

	public int getPrice() {
		return price;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public int getRatio() {
		return ratio;
	}

	public int getRetryTime() {
		return retryTime;
	}

	public String getRoleId() {
		return roleId;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getVip() {
		return vip;
	}


	public void setAdEctension(String adEctension) {
		this.adEctension = adEctension;
	}


	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}


	public void setChannelPaySign(String channelPaySign) {
		this.channelPaySign = channelPaySign;
	}


	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}


	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public void setRetryTime(int retryTime) {
		this.retryTime = retryTime;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}
	
	

	/**
	 * Every one of the twenty fields appears in the output, with unset strings printed as "null"
	 * and unset ints as 0.
	 */
	@Override
	public String toString() {
		return "LeLanPayParams{" +
				"productId='" + productId + '\'' +
				", productName='" + productName + '\'' +
				", productDesc='" + productDesc + '\'' +
				", price=" + price +
				", ratio=" + ratio +
				", buyNum=" + buyNum +
				", coinNum=" + coinNum +
				", serverId='" + serverId + '\'' +
				", serverName='" + serverName + '\'' +
				", roleId='" + roleId + '\'' +
				", roleName='" + roleName + '\'' +
				", roleLevel=" + roleLevel +
				", payNotifyUrl='" + payNotifyUrl + '\'' +
				", vip='" + vip + '\'' +
				", orderID='" + orderID + '\'' +
				", extension='" + extension + '\'' +
				", channelPaySign='" + channelPaySign + '\'' +
				", currency='" + currency + '\'' +
				"' retryTime='" + retryTime + '\'' +
				"' daEctension='" + adEctension + '\'' +
				'}';
	}

	/**
	 * Sets all twenty fields from positional arguments. Adjacent ints such as price, ratio, buyNum
	 * and coinNum share one type, so swapping two of them still compiles and silently stores the
	 * wrong values.
	 */
	public LeLanPayParams(String productId, String productName,
			String productDesc, int price, int ratio, int buyNum, int coinNum,
			String serverId, String serverName, String roleId, String roleName,
			int roleLevel, String payNotifyUrl, String vip, String orderID,
			String extension, String channelPaySign, String currency,
							  int retryTime, String adEctension) {
		// Runs Object's constructor before the field assignments; no value is checked or
		// transformed on the way in.
		super();
		this.productId = productId;
		this.productName = productName;
		this.productDesc = productDesc;
		this.price = price;
		this.ratio = ratio;
		this.buyNum = buyNum;
		this.coinNum = coinNum;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.payNotifyUrl = payNotifyUrl;
		this.vip = vip;
		this.orderID = orderID;
		this.extension = extension;
		this.channelPaySign = channelPaySign;
		this.currency = currency;
		this.retryTime = retryTime;
		this.adEctension = adEctension;
	}

}
