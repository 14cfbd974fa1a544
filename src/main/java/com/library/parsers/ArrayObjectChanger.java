package com.library.parsers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.library.basemodels.BusinessObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts both a JsonArray of elements and a single JsonObject into a list of BusinessObject. Any other input, or
 * null, yields null rather than an empty list.
 */
public class ArrayObjectChanger implements JsonDeserializer<List<BusinessObject>> {

	@Override
	public List<BusinessObject> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		List<BusinessObject> list = new ArrayList<BusinessObject>();
		if(json != null){
			if(json instanceof JsonArray){
				for (JsonElement jsonElement : json.getAsJsonArray()) {
					BusinessObject element = (BusinessObject) context.deserialize(jsonElement,BusinessObject.class);
					list.add(element);	
				}
				return list;
			}else if(json instanceof JsonObject){
				BusinessObject element = (BusinessObject) context.deserialize(json,BusinessObject.class);
				list.add(element);
				return list;
			}
		}

		return null;
		
	} 
}
