/*
 * Stand-in for IndexableRecyclerView's IndexableLayout: a FrameLayout around a RecyclerView that
 * lists the header adapters' entries first, then the IndexableAdapter's entries grouped under
 * their index letters (A-Z, then "#"), each group after a title row. There is no side index bar
 * or overlay.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexableLayout extends FrameLayout {

    /** Entries sorted by index letter only, keeping their order within a letter. */
    public static final int MODE_FAST = 0;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    /** One row of the list: a title, an indexed entry or a header entry. */
    private static final class Row {
        final int type;
        final String title;
        final Object entity;
        final int originalPosition;
        final IndexableHeaderAdapter<?> header;

        Row(int type, String title, Object entity, int originalPosition, IndexableHeaderAdapter<?> header) {
            this.type = type;
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
            this.header = header;
        }
    }

    private final RecyclerView mRecyclerView;
    private final RowAdapter mRowAdapter = new RowAdapter();
    private final List<Row> mRows = new ArrayList<Row>();
    private final List<IndexableHeaderAdapter<?>> mHeaders = new ArrayList<IndexableHeaderAdapter<?>>();
    private IndexableAdapter<?> mAdapter;

    private final IndexableAdapter.Observer mObserver = new IndexableAdapter.Observer() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    /**
     * Only this XML-inflation constructor exists here, while the library's IndexableLayout also
     * has a Context-only constructor, so code that builds one by hand must pass attrs (null is
     * accepted by FrameLayout).
     */
    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mRowAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.observer = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.observer = mObserver;
        }
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        mHeaders.add(adapter);
        rebuild();
    }

    /** Every mode sorts as MODE_FAST. */
    public void setCompareMode(int mode) {
    }

    /** The centre overlay of the index letter is not shown by this stand-in. */
    public void setOverlayStyle_Center() {
    }

    private void rebuild() {
        mRows.clear();
        for (IndexableHeaderAdapter<?> header : mHeaders) {
            if (header.indexTitle != null && mAdapter != null) {
                mRows.add(new Row(TYPE_TITLE, header.indexTitle, null, -1, null));
            }
            for (Object entity : header.datas) {
                mRows.add(new Row(header.getItemViewType(), null, entity, -1, header));
            }
        }
        if (mAdapter != null) {
            final List<? extends IndexableEntity> datas = mAdapter.datas;
            List<Integer> order = new ArrayList<Integer>();
            for (int i = 0; i < datas.size(); i++) {
                order.add(i);
            }
            // A stable sort, so MODE_FAST keeps the given order within a letter.
            Collections.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return rank(IndexableAdapter.indexOf(datas.get(a).getFieldIndexBy()))
                            - rank(IndexableAdapter.indexOf(datas.get(b).getFieldIndexBy()));
                }
            });
            String letter = null;
            for (int i : order) {
                IndexableEntity entity = datas.get(i);
                String index = IndexableAdapter.indexOf(entity.getFieldIndexBy());
                if (!index.equals(letter)) {
                    letter = index;
                    mRows.add(new Row(TYPE_TITLE, index, null, -1, null));
                }
                mRows.add(new Row(TYPE_CONTENT, null, entity, i, null));
            }
        }
        mRowAdapter.notifyDataSetChanged();
    }

    /** "A".."Z" come first in order, "#" last. */
    private static int rank(String index) {
        return "#".equals(index) ? 26 : index.charAt(0) - 'A';
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return mAdapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter<?> header : mHeaders) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("No adapter makes view type " + viewType);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = mRows.get(position);
            if (row.type == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.header != null) {
                ((IndexableHeaderAdapter) row.header).onBindContentViewHolder(holder, row.entity);
            } else {
                final IndexableAdapter adapter = mAdapter;
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.entity);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.onItemContentClickListener != null) {
                            adapter.onItemContentClickListener.onItemClick(v, row.originalPosition,
                                    holder.getAdapterPosition(), row.entity);
                        }
                    }
                });
            }
        }
    }
}
