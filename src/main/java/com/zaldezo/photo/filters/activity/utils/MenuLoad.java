/*
 * Builds the bottom crop menu from the crop_menu string array, one model per entry. It reads the
 * resources on each call and returns a fresh list, and ids start at 1, so the entry at list
 * position i gets id i + 1.
 */
package com.zaldezo.photo.filters.activity.utils;

import android.content.Context;

import com.zaldezo.photo.filters.R;
import com.zaldezo.photo.filters.model.BottomMenuModel;

import java.util.ArrayList;
import java.util.List;

public class MenuLoad {
    private final Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    public List<BottomMenuModel> getBottomMenuCropList() {
        List<BottomMenuModel> list = new ArrayList<>();
        String[] names = context.getResources().getStringArray(R.array.crop_menu);
        for (int i = 0; i < names.length; i++) {
            list.add(new BottomMenuModel(i + 1, names[i]));
        }
        return list;
    }
}
