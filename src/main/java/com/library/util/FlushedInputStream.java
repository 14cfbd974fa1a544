/*
 * Wraps a stream so that skip keeps going until n bytes are skipped or the end is reached, instead
 * of stopping when the wrapped stream skips nothing.
 */
package com.library.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FlushedInputStream extends FilterInputStream {
	
	public FlushedInputStream(InputStream inputStream) {
		super(inputStream);
	}

	@Override
	public long skip(long n) throws IOException {
		long totalBytesSkipped = 0L;
		while (totalBytesSkipped < n) {
			long bytesSkipped = in.skip(n - totalBytesSkipped);
			// A zero skip is ambiguous, so one byte is read: -1 ends the loop, and any other value
			// counts as one skipped byte.
			if (bytesSkipped == 0L) {
				int eof = read();
				if (eof < 0) {
					break;
				} else {
					bytesSkipped = 1;
				}
			}
			totalBytesSkipped += bytesSkipped;
		}
		return totalBytesSkipped;
	}
}
