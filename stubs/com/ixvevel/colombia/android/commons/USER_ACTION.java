// Stand-in for the Colombia ad SDK's ways an ad was closed.
package com.ixvevel.colombia.android.commons;

public enum USER_ACTION {
    AUTO_CLOSED, SKIPPED, USER_CLOSED
}
