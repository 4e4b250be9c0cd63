/*
 * Shows the shared cropped bitmap full screen in a single ImageView built in code, and also
 * publishes it through two public statics.
 */
package com.zaldezo.photo.filters.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the bitmap kept by setFinalCropedImage.
 */
public class EditActivity extends BaseActivity {
    public static Bitmap origBitmap;
    public static Bitmap updateBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both statics start as the same object, so they stay identical until one is reassigned;
        // if nothing was set, both are null and the view is empty.
        origBitmap = updateBitmap = finalCropedImage;
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(updateBitmap);
        setContentView(imageView);
    }
}
