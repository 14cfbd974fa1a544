package com.library.basemodels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base of every model that a feed is parsed into. Models are put into Intents and serialized by
 * Serializer, hence Serializable.
 */
public class BusinessObject implements Serializable {

	private static final long serialVersionUID = 1L;

	public BusinessObject() {
	}

	/**
	 * The item's id; models with an id override it.
	 */
	public String getId() {
		return null;
	}

	/**
	 * The list that a listing model holds; models with a list override it.
	 */
	public ArrayList<?> getArrlistItem() {
		return null;
	}
}
