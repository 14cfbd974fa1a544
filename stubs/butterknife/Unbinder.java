// Stands in for ButterKnife's Unbinder: releases what a $$ViewBinder bound.
package butterknife;

public interface Unbinder {
    void unbind();
}
