/*
 * Acts as the launcher: it asks the system for any image, then passes the picked content URI to
 * CropActivity as the string extra imageuri. Request code 1 is never checked on return. It
 * finishes on every result, so a cancelled or empty pick ends it without opening the crop screen.
 */
package com.zaldezo.photo.filters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: opens the picked image in CropActivity and ends.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, CropActivity.class).putExtra("imageuri", data.getData().toString()));
        }
        finish();
    }
}
