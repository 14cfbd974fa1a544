// Stand-in for the Colombia ad SDK's audience manager: plain, it has no audience service, so nothing is fetched.
package com.ixvevel.colombia.android.persona;

import java.util.concurrent.TimeUnit;

final class PersonaManager {
    HttpBase mCrowdControlHttpBase;

    static final class HttpBase {
        /** the audience profile, or null */
        String execute(TimeUnit unit) {
            return null;
        }
    }
}
