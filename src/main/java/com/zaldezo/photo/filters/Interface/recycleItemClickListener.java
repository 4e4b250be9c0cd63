/*
 * Callback reporting a click on a list item by its view and position.
 */
package com.zaldezo.photo.filters.Interface;

import android.view.View;

public interface recycleItemClickListener
{
    void onItemClick(View view, int position);
}
