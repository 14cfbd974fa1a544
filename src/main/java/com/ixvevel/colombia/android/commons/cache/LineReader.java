/*
 * Reads LF-terminated lines from an InputStream through an 8192-byte buffer, dropping a CR
 * directly before each LF. A line found inside the buffer is decoded in place; one that runs past
 * the buffer end is gathered in a LineBuffer across refills. Reads and close synchronise on the
 * stream, and end of input is signalled by EOFException rather than a null line, so a last line
 * without LF is never returned.
 */
package com.ixvevel.colombia.android.commons.cache;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

final class LineReader implements Closeable {

   /**
    * Read by LineBuffer so lines split across refills decode the same way as those decoded in
    * readLine.
    */
   final Charset charset;

   /* Private fields
  */
    private int bufferEnd;
    /**
     * Null once closed; readLine and close test it for that.
     */
    private byte[] buffer;
    private int bufferPos;
    private final InputStream inputStream;
    private static final byte CR = 13;
    private static final byte LF = 10;


    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);

    }

    private LineReader(InputStream inputstream, int capacity, Charset charset) {
        if(inputstream == null || charset == null)
            throw new NullPointerException();
        // Only CacheUtil.CHARSET is accepted, which lets LineBuffer treat an unsupported encoding
        // as impossible.
        if(!charset.equals(CacheUtil.CHARSET))
            throw new IllegalArgumentException("Unsupported encoding");
        inputStream = inputstream;
        this.charset = charset;
        buffer = new byte[8192];
 }

 @Override
    public final void close() throws IOException {
        synchronized(inputStream) {
            // A second close finds the buffer null and does nothing.
            if(buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }

    public final String readLine() throws IOException {
        synchronized(inputStream) {
            int endOfBuffer;
            String data;
            int endOfLine;

            if(buffer == null) {
                throw new IOException("LineReader is closed");
            }

            endOfBuffer = bufferPos;

            // Read more data if needed
            if(endOfBuffer >= bufferEnd) {
                // Refills only when every buffered byte is consumed; fillBuffer resets bufferPos
                // to 0.
                fillBuffer();
            }

            // Find the index of the new line
            for(int index = bufferPos; index != bufferEnd; index++) {
                byte bufferByte = buffer[index];

                if(bufferByte == LF) {
                    // Drop a CR that directly precedes the new line
                        endOfLine = (index == bufferPos || buffer[index-1] != CR) ? index : index-1;
                        // For bytes a, b, CR, LF, c at bufferPos 0 the LF is at 3 and the CR at 2,
                        // so "ab" is returned and bufferPos becomes 4.
                        data = new String(buffer, bufferPos, endOfLine - bufferPos, charset.name());
                        bufferPos = index + 1;
                        return data;
                    }
            }


            // No LF in the buffered bytes, so the rest is copied out before reading more; sized to
            // the remaining bytes plus 80, and it grows as needed.
            final LineBuffer out = new LineBuffer(this, (bufferEnd - bufferPos) + 80);

            while(true) {
                out.write(buffer, bufferPos, bufferEnd - bufferPos);
                // If fillBuffer hits end of input, bufferEnd stays -1, the gathered bytes are
                // dropped and the next readLine throws EOFException again.
                bufferEnd = -1;
                fillBuffer();

                int index;
                // Find the index of the new line
                for(index = bufferPos; index != bufferEnd; index++) {
                    if(buffer[index] == LF)
                        break;
                }

                if(index != bufferEnd) {
                    // Got a line of text
                    if(index != bufferPos)
                        out.write(buffer, bufferPos, index - bufferPos);
                    bufferPos = index+1;
                    // A CR that ended the previous buffer is stripped by LineBuffer.toString.
                    return out.toString();
                }
            }
        }
    }

    /**
     * Reads more bytes into the buffer.
     *
     * @throws IOException
     *             If reading fails or the end of the input stream has been reached.
     *
     */
    private void fillBuffer() throws IOException {
        // For a non-empty buffer read returns at least one byte or -1, so bufferEnd is never left
        // at 0 here.
        int read = inputStream.read(buffer, 0, buffer.length);
        if(read == -1)
            throw new EOFException();
        bufferPos = 0;
        bufferEnd = read;
    }
}
