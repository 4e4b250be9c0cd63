/*
 * Shares one cropped bitmap between screens through a static field; whatever set it last is what
 * EditActivity later reads.
 */
package com.zaldezo.photo.filters.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Keeps the cropped bitmap for the edit screen.
 */
public class BaseActivity extends AppCompatActivity {
    protected static Bitmap finalCropedImage;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }
}
