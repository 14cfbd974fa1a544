// Stand-in for Fabric (minified name): plain; its logger is the device log, named by a tag.
package b.a.a.a;

public final class c_2 {
    /** The logger: the tag it writes under. */
    public static String b() {
        return "Fabric";
    }
}
