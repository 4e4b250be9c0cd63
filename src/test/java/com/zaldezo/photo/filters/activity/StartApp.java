/*
 * Renders the crop screen for a real image and saves it to target/screen.png. The file named by
 * the image system property is served under a content URI, and the launcher's picker is answered
 * with that URI through AppTest.answerPicker. The CropActivity it starts is then drawn into a 1080
 * by 1920 bitmap, which is written as PNG.
 */
package com.zaldezo.photo.filters.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;

/**
 * The start command: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Uri picked = Uri.parse("content://picker/image");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new FileInputStream(System.getProperty("image")));
        Intent next = new AppTest().answerPicker(Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Robolectric.buildActivity(CropActivity.class, next).setup().get().getWindow().getDecorView().draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }
}
