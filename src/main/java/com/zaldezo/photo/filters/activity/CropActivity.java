/*
 * Crop screen. It reads an image path or URI from the "imageuri" extra, loads it into the crop
 * view, and lets the user pick an aspect mode from a horizontal bottom menu or rotate the image by
 * 90 degrees. On save, the cropped bitmap goes to BaseActivity through a static setter, the
 * EditActivity intent is handed to the Ads helper, and this screen finishes. onResume clears
 * EditActivity's static bitmaps.
 */
package com.zaldezo.photo.filters.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldezo.photo.filters.Interface.bottomMenuItemClickListener;
import com.zaldezo.photo.filters.R;
import com.zaldezo.photo.filters.activity.utils.MenuLoad;
import com.zaldezo.photo.filters.adapter.BottomMenuAdapter;
import com.zaldezo.photo.filters.app.Ads;
import com.zaldezo.photo.filters.constants.Constants;
import com.zaldezo.photo.filters.customlibs.simplecropview.CropImageView;
import com.zaldezo.photo.filters.customlibs.simplecropview.callback.LoadCallback;
import com.zaldezo.photo.filters.model.BottomMenuModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {

    public DisplayImageOptions options = Constants.options;
    LinearLayoutManager horizontalLayoutManager;
    RelativeLayout main_layout;
    ImageButton buttonRotateLeft, buttonRotateRight;
    ImageView btnClose, btnSave;
    CropImageView iv_cropimage;
    private BottomMenuAdapter mbottomMenuAdapter;
    private RelativeLayout ration_3_2, ration_16_9, ration_9_16, ration_1_1, ration_free;
    private RecyclerView BottomMenuRecyclerView;

    private ImageLoader imageLoader;
    private Ads ads;
    private Uri mSourceUri = null;
    /**
     * Passed to the load in onCreate; both handlers are empty, so nothing happens here on success
     * or on failure.
     */
    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(Throwable e) {

        }
    };
    /**
     * Shared by both rotate buttons and chosen by view id: the left button passes ROTATE_M90D and
     * the right button passes ROTATE_90D.
     */
    View.OnClickListener RotateListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonRotateLeft:
                    iv_cropimage.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    iv_cropimage.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                default:
                    break;
            }
        }
    };

    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();

    bottomMenuItemClickListener listener = (view, position) -> {
        int index = BottomMenuRecyclerView.getChildPosition(view);
        // Offset that centers the tapped item. For a 1080 px list and a 200 px item, 540 - 100 =
        // 440, so the item's left edge lands at 440 and its center at 540.
        int paddingOffset = BottomMenuRecyclerView.getWidth() / 2 - view.getWidth() / 2;
        horizontalLayoutManager.scrollToPositionWithOffset(index, paddingOffset);
        // The mode is chosen by the item's id from the loaded menu, not by its position. An
        // unknown id leaves the current mode unchanged.
        switch (BottomMenuList.get(position).getItemId()) {
            case 1:
                iv_cropimage.setCropMode(CropImageView.CropMode.FREE);
                break;
            case 2:
                iv_cropimage.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case 3:
                iv_cropimage.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case 4:
                iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case 5:
                iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case 6:
                iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case 7:
                iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case 8:
                // Ids 8 and 9 set fixed custom ratios, 2:1 and 2:3, instead of a named crop mode.
                iv_cropimage.setCustomRatio(2, 1);
                break;
            case 9:
                iv_cropimage.setCustomRatio(2, 3);
                break;
            default:
                break;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // Must run before the code below, which uses imageLoader, the buttons and the crop view
        // that it looks up; until then those fields are null.
        initCrop();

        ads = new Ads(getApplicationContext());

        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Without a cropped bitmap the screen just closes and no editor intent is built.
                if (iv_cropimage.getCroppedBitmap() == null) {
                    finish();
                    return;
                }
                // The result is handed over through BaseActivity's static setter, not through
                // intent extras.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedBitmap());

                Intent intent = new Intent(CropActivity.this, EditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The editor intent is handed to Ads rather than started here; this screen
                // finishes right after.
                ads.showInterstitial(intent);
                finish();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The caller must supply this extra as a plain file path or a content URI string.
        String selctedimageuri = getIntent().getStringExtra("imageuri");

        if (!selctedimageuri.contains("content")) {
            selctedimageuri = "file://" + selctedimageuri;
        }

        // mSourceUri starts as null and is set only here.
        if (mSourceUri == null) {
            mSourceUri = Uri.parse(selctedimageuri);
        }

        iv_cropimage.load(mSourceUri).execute(mLoadCallback);

        buttonRotateLeft.setOnClickListener(RotateListener);
        buttonRotateRight.setOnClickListener(RotateListener);
    }

    public void initCrop() {
        loadMenu();
        buttonRotateLeft = findViewById(R.id.buttonRotateLeft);
        buttonRotateRight = findViewById(R.id.buttonRotateRight);

        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);

        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);

    }

    /**
     * Attaches the adapter while the list is still empty, then fills that same list object with
     * the crop menu items and signals the change.
     */
    private void loadMenu() {
        MenuLoad menuLoad = new MenuLoad(this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);

        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
        mbottomMenuAdapter.setSel(0);

    }

    /**
     * Inserts the bitmap into the shared MediaStore image collection under the title "Title" and
     * parses the returned string into a Uri.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Runs each time this screen comes back into view, so EditActivity's static original and
     * updated bitmaps are dropped before a new crop is handed on.
     */
    @Override
    public void onResume() {
        super.onResume();
        EditActivity.origBitmap = null;
        EditActivity.updateBitmap = null;
    }
}
