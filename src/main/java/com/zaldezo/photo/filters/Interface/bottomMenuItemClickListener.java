/*
 * Callback reporting a click on a bottom menu item by its view and position.
 */
package com.zaldezo.photo.filters.Interface;

import android.view.View;

public interface bottomMenuItemClickListener
{
    void onItemClick(View view, int position);
}
