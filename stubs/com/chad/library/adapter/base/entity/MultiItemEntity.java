/*
 * Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity from BaseRecyclerViewAdapterHelper
 * 2.x (unserved): an item that names its row type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
