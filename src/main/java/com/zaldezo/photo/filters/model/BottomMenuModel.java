/*
 * An immutable menu entry that pairs a numeric id (starting at 1 when MenuLoad builds it) with its
 * display label.
 */
package com.zaldezo.photo.filters.model;

public class BottomMenuModel {
    private final int itemId;
    private final String name;

    public BottomMenuModel(int itemId, String name) {
        this.itemId = itemId;
        this.name = name;
    }

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }
}
