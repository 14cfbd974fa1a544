// Stands in for ButterKnife: finds the target's $$ViewBinder class by name and runs it.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.a.c_2;
import butterknife.a.g;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ButterKnife {
    private static final Finder FINDER = new Finder();
    // The third binder style takes the lookup as a c_2.
    private static final c_2 FINDER_C = new c_2() {
        @Override
        public Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
            throw new UnsupportedOperationException();
        }
    };
    private static final Unbinder NOTHING_BOUND = new Unbinder() {
        @Override
        public void unbind() {
        }
    };

    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, (Object) target);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, (Object) target);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, (Object) source);
    }

    public static Unbinder a(Object target, View source) {
        return bind(target, (Object) source);
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(Object target, Object source) {
        Object binder = findBinder(target.getClass());
        if (binder instanceof c_2) {
            return ((c_2<Object>) binder).a(FINDER, target, source);
        }
        if (binder instanceof ViewBinder) {
            return ((ViewBinder<Object>) binder).bind(FINDER, target, source);
        }
        if (binder instanceof g) {
            return ((g<Object>) binder).a(FINDER_C, target, source);
        }
        return NOTHING_BOUND;
    }

    private static Object findBinder(Class<?> cls) {
        for (; cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                return null;
            }
            try {
                // This stub builds a new binder by reflection on every bind call, whereas
                // ButterKnife caches the binder it finds for each class.
                return Class.forName(name + "$$ViewBinder").newInstance();
            } catch (ClassNotFoundException e) {
                // no binder for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                // Any other reflective failure, such as a missing public no-argument constructor,
                // stops the bind here instead of falling back to a superclass.
                throw new RuntimeException("Unable to create view binder for " + name, e);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }
}
