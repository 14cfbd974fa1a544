/*
 * A plain width and height pair; its public fields can be written directly, and the getters just
 * return them.
 */
package com.ixvevel.colombia.android.service;

public final class Size {
    public int width;
    public int height;
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
    public final int getWidth() {
        return width;
    }
    private void setWidth(int width) {
        this.width = width;
    }
    public final int getHeight() {
        return height;
    }
    private void setHeight(int height) {
        this.height = height;
    }
}
