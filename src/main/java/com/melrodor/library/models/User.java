/*
 * Mutable bean for an account: every instance field is a plain value with a matching getter and
 * setter, and none of them validates input or derives state. SSOResponse reads the error field to
 * build its messages, and the protected fields near the end can also be reached directly by
 * subclasses.
 */
package com.melrodor.library.models;

import com.library.basemodels.BusinessObject;
import com.melrodor.library.manager.SSOManager;

public class User extends BusinessObject {

	private static final long serialVersionUID = 1L;
	private String userId;
	private String userType;
	private String password;
	private String lastName;
	private String firstName;
	private String emailId;
	private String primaryEmailId;
	/**
	 * Kept as text; nothing here parses it, so callers comparing times must convert it themselves.
	 */
	private String expiryTime;
	private String address;
	private String dob;
	private String gender;
	private String city;
	private String fbKey;
	/**
	 * Also held as text with no numeric check, so a non-numeric value is stored without error.
	 */
	private String checkInterval;
	private String lastLoginType;
	private String dateRegistered;
	private String siteReg;
	private String ticketId;
	private String code;
	private String createdDt;
	/**
	 * Read by SSOResponse.getErrorMsg when the status code is -4004; if null there, the generic
	 * retry message is returned instead.
	 */
	private String error;
	private String gassoid;
	private String enct;
	private String passwordChanged;
	private String fbOAuthId;
	/**
	 * Subclasses can read or write these four protected fields directly, skipping the setters,
	 * which hold no logic anyway.
	 */
	protected String indiaTimesPassword;
	/**
	 * Records which SSOManager.ClientType produced this user; stays null until setClientType is
	 * called.
	 */
	protected SSOManager.ClientType clientType;
	protected String imgUrl;
	/**
	 * Boxed Long, so it is null until set; unboxing it into a long before any setter call throws
	 * NullPointerException.
	 */
	protected Long loginTime;

	public String getIndiaTimesPassword() {
		return indiaTimesPassword;
	}

	public void setIndiaTimesPassword(String indiaTimesPassword) {
		this.indiaTimesPassword = indiaTimesPassword;
	}

	public SSOManager.ClientType getClientType() {
		return clientType;
	}

	public void setClientType(SSOManager.ClientType type) {
		this.clientType = type;
	}

	public String getFbOAuthId() {
		return fbOAuthId;
	}

	public void setFbOAuthId(String fbOAuthId) {
		this.fbOAuthId = fbOAuthId;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getSiteReg() {
		return siteReg;
	}

	public void setSiteReg(String siteReg) {
		this.siteReg = siteReg;
	}

	public String getPasswordChanged() {
		return passwordChanged;
	}

	public void setPasswordChanged(String passwordChanged) {
		this.passwordChanged = passwordChanged;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getExpiryTime() {
		return expiryTime;
	}

	public void setExpiryTime(String expiryTime) {
		this.expiryTime = expiryTime;
	}

	public String getLastLoginType() {
		return lastLoginType;
	}

	public void setLastLoginType(String lastLoginType) {
		this.lastLoginType = lastLoginType;
	}

	public String getDateRegistered() {
		return dateRegistered;
	}

	public void setDateRegistered(String dateRegistered) {
		this.dateRegistered = dateRegistered;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getFbKey() {
		return fbKey;
	}

	public void setFbKey(String fbKey) {
		this.fbKey = fbKey;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCheckInterval() {
		return checkInterval;
	}

	public void setCheckInterval(String checkInterval) {
		this.checkInterval = checkInterval;
	}

	public String getPrimaryEmailId() {
		return primaryEmailId;
	}

	public void setPrimaryEmailId(String primaryEmailId) {
		this.primaryEmailId = primaryEmailId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getCreatedDt() {
		return createdDt;
	}

	public void setCreatedDt(String createdDt) {
		this.createdDt = createdDt;
	}

	/**
	 * Returns the stored text as is; SSOResponse treats null as meaning no user-specific error.
	 */
	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getGassoid() {
		return gassoid;
	}

	public void setGassoid(String gassoid) {
		this.gassoid = gassoid;
	}

	public String getEnct() {
		return enct;
	}

	public void setEnct(String enct) {
		this.enct = enct;
	}

	public Long getLoginTime() {
		return loginTime;
	}

	/**
	 * Accepts null, which clears any login time stored earlier.
	 */
	public void setLoginTime(Long loginTime) {
		this.loginTime = loginTime;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * Stores the URL string unchanged; no format check is made.
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
