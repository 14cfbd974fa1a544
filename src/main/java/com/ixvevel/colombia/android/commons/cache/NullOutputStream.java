/*
 * OutputStream that discards every byte; the inherited bulk writes go through write(int) and are
 * discarded too.
 */
package com.ixvevel.colombia.android.commons.cache;

import java.io.OutputStream;

final class NullOutputStream extends OutputStream {


    @Override
    public final void write(int data) {
    }

}
