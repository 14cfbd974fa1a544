/*
 * Gson maps the JSON "items" array to a list of SSOUser; the getter returns that same list, or
 * null without the key.
 */
package com.melrodor.library.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class SSOUserList extends BusinessObject {

	private static final long serialVersionUID = 1L;

	@SerializedName(value = "items")
	private ArrayList<SSOUser> userList;

	public ArrayList<SSOUser> getUserList() {
		return userList;
	}

}
