// Stand-in for Google Cloud Messaging (minified name): there is no push service here; registering fails.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public final class a_2 {

    /** getInstance */
    public static a_2 a(Context context) {
        return new a_2();
    }

    /** getMessageType: a message without a type is a plain "gcm" message */
    public String a(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }

    /** register */
    public String a(String senderId) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
