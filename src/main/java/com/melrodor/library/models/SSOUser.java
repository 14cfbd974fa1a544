/*
 * Read-only model whose private fields Gson fills from the JSON keys named in each SerializedName.
 * The class declares no setters, so each getter returns only what deserialization stored, or null
 * for any key the payload lacked.
 */
package com.melrodor.library.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class SSOUser extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Each annotation binds the field below to that exact JSON key; renaming the field leaves
	 * parsing unchanged, while editing the key string stops that value being read.
	 */
	@SerializedName(value = "uid")
	private String uid;
	@SerializedName(value = "sso")
	private String sso;
	@SerializedName(value = "_id")
	private String _id;
	@SerializedName(value = "F_N")
	private String F_N;
	@SerializedName(value = "L_N")
	private String L_N;
	@SerializedName(value = "F_C")
	private String F_C;
	@SerializedName(value = "FE_C")
	private String FE_C;
	@SerializedName(value = "tiny")
	private String tiny;
	@SerializedName(value = "I_U_A")
	private String I_U_A;
	@SerializedName(value = "I_I_L")
	private String I_I_L;
	@SerializedName(value = "profile")
	private String profile;
	@SerializedName(value = "SIU")
	private String SIU;
	@SerializedName(value = "D_N_U")
	private String D_N_U;
	@SerializedName(value = "CITY")
	private String CITY;
	@SerializedName(value = "FL_N")
	private String FL_N;
	@SerializedName(value = "thumb")
	private String thumb;
	@SerializedName(value = "B_S_I_U")
	private String B_S_I_U;

	public String getUid() {
		return uid;
	}

	public String getSso() {
		return sso;
	}

	public String get_id() {
		return _id;
	}

	public String getF_N() {
		return F_N;
	}

	public String getL_N() {
		return L_N;
	}

	public String getF_C() {
		return F_C;
	}

	public String getFE_C() {
		return FE_C;
	}

	public String getTiny() {
		return tiny;
	}

	public String getI_U_A() {
		return I_U_A;
	}
	
	public String getI_I_L(){
		return I_I_L;
	}

	public String getProfile() {
		return profile;
	}

	public String getSIU() {
		return SIU;
	}

	public String getD_N_U() {
		return D_N_U;
	}

	public String getCITY() {
		return CITY;
	}

	public String getFL_N() {
		return FL_N;
	}

	public String getThumb() {
		return thumb;
	}

	/**
	 * Like every getter here, returns the raw string with no trimming or default value.
	 */
	public String getB_S_I_U() {
		return B_S_I_U;
	}
}
