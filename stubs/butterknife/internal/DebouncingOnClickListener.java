// Stands in for ButterKnife's DebouncingOnClickListener; binders override either a() or doClick().
package butterknife.internal;

import butterknife.a.a_2;

public abstract class DebouncingOnClickListener extends a_2 {
    @Override
    public void a() {
        doClick();
    }

    public void doClick() {
    }
}
