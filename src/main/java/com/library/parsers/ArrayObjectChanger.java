package com.library.parsers;

import com.google.gson.h;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.k;
import com.google.gson.n;
import com.library.basemodels.BusinessObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts both an h of elements and a single n into a list of BusinessObject. Any other input, or
 * null, yields null rather than an empty list.
 */
public class ArrayObjectChanger implements j<List<BusinessObject>> {

	@Override
	public List<BusinessObject> deserialize(k json, Type typeOfT, i context) {
		List<BusinessObject> list = new ArrayList<BusinessObject>();
		if(json != null){
			if(json instanceof h){
				for (k jsonElement : json.h()) {
					BusinessObject element = (BusinessObject) context.a(jsonElement,BusinessObject.class);
					list.add(element);	
				}
				return list;
			}else if(json instanceof n){
				BusinessObject element = (BusinessObject) context.a(json,BusinessObject.class);
				list.add(element);
				return list;
			}
		}

		return null;
		
	} 
}
