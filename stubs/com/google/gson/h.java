// Stand-in for com.google.gson.JsonArray (minified name).
package com.google.gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class h extends k implements Iterable<k> {
    private final List<k> elements = new ArrayList<k>();

    @Override
    public Iterator<k> iterator() {
        return elements.iterator();
    }
}
