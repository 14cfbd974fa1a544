// Stand-in for comScore's error report task (minified name): plain, sends nothing.
package com.comscore.a;

public final class e_2 implements Runnable {
    public e_2(b_2 core) {
    }

    @Override
    public void run() {
    }
}
