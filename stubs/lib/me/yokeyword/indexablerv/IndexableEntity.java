/*
 * Stand-in for IndexableRecyclerView's IndexableEntity: an entry that IndexableLayout files under
 * an index letter taken from getFieldIndexBy().
 */
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    /** The text the entry is indexed and sorted by, e.g. a name. */
    String getFieldIndexBy();

    /** Given back the indexed text when the adapter's data is set. */
    void setFieldIndexBy(String indexField);

    /** Given the text's spelling used for sorting; here its index letter, as no pinyin is made. */
    void setFieldPinyinIndexBy(String pinyin);
}
