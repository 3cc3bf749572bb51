/*
 * Stand-in for ConvenientBanner's Holder interface: a banner page holder makes the page view once
 * and then fills it with the data for a position.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
