// Stand-in for comScore's core (minified name): plain, counts and sends nothing.
package com.comscore.a;

public final class b_2 {
    /** enabled */
    public boolean am;
    /** the counters */
    public final Counters b = new Counters();
    /** the task executor */
    public final Tasks f_3 = new Tasks();

    public static final class Counters {
        /** counts one more of this event */
        public void c(String name) {
        }
    }

    public static final class Tasks {
        /** runs a task */
        public void a(Runnable task, boolean async) {
        }
    }
}
