// Stand-in for BaseRecyclerViewAdapterHelper (not served here): a small working replacement with the members this app calls.
package com.chad.library.adapter.base.entity;

/** A list item that says which kind of row shows it. */
public interface MultiItemEntity {
    int getItemType();
}
