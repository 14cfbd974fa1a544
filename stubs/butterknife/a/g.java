// Stands in for ButterKnife's view binder interface in the binder style that looks views up through a c_2.
package butterknife.a;

import butterknife.Unbinder;

public interface g<T> {
    Unbinder a(c_2 finder, T target, Object source);
}
