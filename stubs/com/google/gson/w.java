// Stand-in for com.google.gson.TypeAdapter (minified name): the served TypeAdapter itself.
package com.google.gson;

public abstract class w<T> extends TypeAdapter<T> {
}
