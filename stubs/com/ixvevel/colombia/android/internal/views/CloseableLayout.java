// Stand-in for the Colombia ad SDK's closeable layout: only its close listener is used.
package com.ixvevel.colombia.android.internal.views;

public final class CloseableLayout {
    public interface OnCloseListener {
        void onClose();
    }
}
