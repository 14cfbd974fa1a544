/*
 * Lets a field declared as a list accept either a JSON array or a lone JSON object, reading each
 * element into the component class given to the constructor.
 */
package com.library.parsers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON array, or a single object, into a list of the component type.
 */
public class ArrayAdapter<T> extends TypeAdapter<List<T>> {

	private Class<T> adapterclass;

	public ArrayAdapter(Class<T> adapterclass) {
		this.adapterclass = adapterclass;
	}

	@Override
	public List<T> read(JsonReader reader) throws IOException {
		List<T> list = new ArrayList<T>();
		// A plain Gson is built here, so adapters registered on the outer Gson do not apply to the
		// elements.
		Gson gson = new Gson();
		if (reader.peek() == JsonToken.BEGIN_OBJECT) {
			list.add(gson.<T>fromJson(reader, adapterclass));
		} else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
			reader.beginArray();
			while (reader.hasNext()) {
				list.add(gson.<T>fromJson(reader, adapterclass));
			}
			reader.endArray();
		} else {
			// Any other token, such as null or a string, is consumed to keep the reader in step,
			// and an empty list is returned.
			reader.skipValue();
		}
		return list;
	}

	@Override
	public void write(JsonWriter writer, List<T> value) throws IOException {
		// A list read from a lone object is written back as a one-element array.
		new Gson().toJson(value, List.class, writer);
	}
}
