/*
 * Collects a line that spans several LineReader buffer fills and decodes it with the reader's
 * charset.
 */
package com.ixvevel.colombia.android.commons.cache;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

final class LineBuffer extends ByteArrayOutputStream {

    final LineReader owner;

    LineBuffer(LineReader linereader, int initialSize) {
        super(initialSize);
        owner = linereader;
    }

    public final String toString() {
        int len = count;
        // Drops one trailing CR left at the end of a previous buffer before its LF, e.g. bytes a,
        // b, 13 decode to "ab".
        if(len > 0 && buf[len - 1] == 13)
            len--;
        try {
            return new String(buf, 0, len, owner.charset.name());
        }
        // The charset is checked when the LineReader is created
        catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
