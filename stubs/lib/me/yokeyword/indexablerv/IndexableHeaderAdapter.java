/*
 * Stand-in for IndexableRecyclerView's IndexableHeaderAdapter: entries an IndexableLayout shows
 * before the indexed ones, under their own title (no title row when indexTitle is null).
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    final String index;
    final String indexTitle;
    final List<T> datas;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas != null ? new ArrayList<T>(datas) : new ArrayList<T>();
    }

    /** The RecyclerView view type of this header's entries; it must differ between headers. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);
}
