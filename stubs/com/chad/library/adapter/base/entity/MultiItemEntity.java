/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), which no package registry serves:
 * own code written from the app's callers, with only the members they use.
 */
package com.chad.library.adapter.base.entity;

/** A list item that names its row type (see BaseMultiItemQuickAdapter.addItemType). */
public interface MultiItemEntity {
    int getItemType();
}
