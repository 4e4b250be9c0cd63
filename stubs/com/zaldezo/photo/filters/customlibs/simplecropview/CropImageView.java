package com.zaldezo.photo.filters.customlibs.simplecropview;

import android.content.Context;
import android.graphics.*;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaldezo.photo.filters.customlibs.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the vendored crop view, which no registry serves: the members CropActivity calls.
 * The frame is the largest of the chosen ratio, centred in the picture.
 */
public class CropImageView extends ImageView {
    public enum CropMode { FREE, SQUARE, FIT_IMAGE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9 }

    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    public interface LoadRequest {
        void execute(LoadCallback callback);
    }

    // Width:height of each CropMode; 0:0 frames the whole picture.
    private static final int[][] RATIOS = {{0, 0}, {1, 1}, {0, 0}, {3, 4}, {4, 3}, {9, 16}, {16, 9}};
    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private int ratioX, ratioY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
    }

    /**
     * In this stub the image is decoded inside execute on the calling thread, and the callback
     * runs before execute returns; SimpleCropView's own load decodes on a background thread and
     * calls back later.
     */
    public LoadRequest load(Uri uri) {
        return callback -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                setBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException | RuntimeException e) {
                setBitmap(null);
            }
            if (bitmap == null) {
                callback.onError(new IOException("Cannot load " + uri));
            } else {
                callback.onSuccess();
            }
        };
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees == RotateDegrees.ROTATE_90D ? 90 : -90);
            setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }

    public void setCropMode(CropMode mode) {
        setCustomRatio(RATIOS[mode.ordinal()][0], RATIOS[mode.ordinal()][1]);
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect frame = frame();
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    /**
     * The frame is always centred and fixed in this stub, whereas SimpleCropView lets the user
     * move and resize it by touch.
     */
    private Rect frame() {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (ratioX > 0) {
            width = Math.min(width, height * ratioX / ratioY);
            height = Math.min(height, width * ratioY / ratioX);
        }
        int left = (bitmap.getWidth() - width) / 2, top = (bitmap.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.translate(getPaddingLeft(), getPaddingTop());
            canvas.concat(getImageMatrix());
            canvas.drawRect(frame(), framePaint);
        }
    }
}
