/*
 * Callback reporting a click on a sticker menu item by its view and a type value.
 */
package com.zaldezo.photo.filters.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View view, int type);
}
