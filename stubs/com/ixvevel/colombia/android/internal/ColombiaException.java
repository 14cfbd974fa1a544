// Stand-in for the Colombia ad SDK's request exception.
package com.ixvevel.colombia.android.internal;

public class ColombiaException extends Exception {

    public ColombiaException(String message) {
        super(message);
    }
}
