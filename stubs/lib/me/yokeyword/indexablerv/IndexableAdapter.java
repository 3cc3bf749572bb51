/*
 * Stand-in for IndexableRecyclerView's IndexableAdapter: the entries an IndexableLayout groups
 * under index letters, and the view holders for the letter titles and the entries. An entry's
 * letter is the first character of getFieldIndexBy() upper-cased when it is A-Z, else "#"
 * (there is no pinyin conversion, so Chinese text files under "#").
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        /** originalPosition is the entry's place in the list given to setDatas. */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    /** Lets the IndexableLayout showing this adapter rebuild its rows. */
    interface Observer {
        void onChanged();
    }

    final List<T> datas = new ArrayList<T>();
    OnItemContentClickListener<T> onItemContentClickListener;
    Observer observer;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        this.datas.clear();
        if (datas != null) {
            for (T entity : datas) {
                String field = entity.getFieldIndexBy();
                entity.setFieldIndexBy(field);
                entity.setFieldPinyinIndexBy(indexOf(field));
                this.datas.add(entity);
            }
        }
        if (observer != null) {
            observer.onChanged();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        onItemContentClickListener = listener;
    }

    /** "A".."Z" for text starting with a Latin letter, "#" for anything else. */
    static String indexOf(String field) {
        if (field != null && field.length() > 0) {
            char c = Character.toUpperCase(field.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }
}
