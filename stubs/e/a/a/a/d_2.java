// Stands in for the showcase overlay's listener (minified name): told when the overlay goes away.
package e.a.a.a;

public interface d_2 {
    void a();
}
