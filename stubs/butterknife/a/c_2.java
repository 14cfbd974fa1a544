// Stands in for ButterKnife's view binder interface (minified name); the third binder style also looks views up through it.
package butterknife.a;

import butterknife.Unbinder;

public interface c_2<T> {
    Unbinder a(b_2 finder, T target, Object source);

    default Object a(Object source, int id, String desc) {
        return new b_2().a(source, id, desc);
    }
}
