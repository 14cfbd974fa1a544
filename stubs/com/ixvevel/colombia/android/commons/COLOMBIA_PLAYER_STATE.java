// Stand-in for the Colombia ad SDK's player states.
package com.ixvevel.colombia.android.commons;

public enum COLOMBIA_PLAYER_STATE {
    INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, ERROR
}
