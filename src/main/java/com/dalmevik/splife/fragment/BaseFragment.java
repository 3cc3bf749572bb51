/*
 * Narrows LazyLoadFragment's view-based initData to a hook that takes no arguments, and leaves
 * lazyLoad and stopLoad empty. Subclasses therefore only implement initData(); the final override
 * stops them from taking the View version.
 */
package com.dalmevik.splife.fragment;

import android.view.View;

/**
 * Base of the tab fragments: LazyLoadFragment's layout, title, toast, loading dialog and EventBus
 * handling, with the data loaded once the views are set up (initData without arguments).
 */
public abstract class BaseFragment extends LazyLoadFragment {

    @Override
    protected final void initData(View view) {
        initData();
    }

    protected abstract void initData();

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void stopLoad() {
    }
}
