/*
 * Serializable holder for an item list and a label. The constructor always leaves description and
 * token null. Serialization succeeds only if every element of items is Serializable.
 */
package com.sybezo.tvtimes.helper;

import java.io.Serializable;
import java.util.ArrayList;

public final class SerializedItems implements Serializable{
    public final ArrayList<?> items;
    public final String description;
    public final String label;
    private final String token;

    public SerializedItems(ArrayList<?> arrayList, String afscontext) {
        this.items = arrayList;
        this.description = null;
        this.label = afscontext;
        this.token = null;
    }
}
