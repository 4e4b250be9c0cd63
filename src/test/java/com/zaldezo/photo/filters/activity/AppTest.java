/*
 * Robolectric tests that drive the launcher, the crop screen and the edit screen through real
 * clicks and lifecycle calls, and check the crop sizes and pixels they produce. Other tests cover
 * the preference store's bitmap bytes and its files in a shared folder. Each CropActivity test
 * starts from open, which keeps the controller for later pause and resume calls, and measures the
 * results through crop.
 */
package com.zaldezo.photo.filters.activity;

import static android.graphics.Bitmap.CompressFormat.PNG;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldezo.photo.filters.Preferences.AISPreference;
import com.zaldezo.photo.filters.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final AISPreference preference = AISPreference.getInstance(RuntimeEnvironment.getApplication());
    /**
     * The preference tests expect AISPreference to keep one file per key here, named after the key
     * with .txt appended.
     */
    private final File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "aisPreferece");
    private ActivityController<CropActivity> controller;
    private CropActivity activity;

    // Answers the launcher's image picker; gives what the launcher starts next.
    Intent answerPicker(int resultCode, Intent data) {
        // setupActivity runs onCreate, so the picker request is already the next started intent.
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(launcher);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
        shadow.receiveResult(pick, resultCode, data);
        assertTrue(launcher.isFinishing());
        // This is null when the launcher started nothing, as on a cancelled pick; the method is
        // package-visible so StartApp can reuse it.
        return shadow.getNextStartedActivity();
    }

    // Writes a 400x300 picture whose top-left pixel is red.
    private String picture(Bitmap.CompressFormat format) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        // The suffix is the enum name, such as .PNG. PNG ignores the quality of 90 and keeps
        // pixels exactly, while JPEG is lossy, so pixel checks use only PNG pictures.
        File file = File.createTempFile("picture", "." + format);
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file.getPath();
    }

    private void open(String imageuri) {
        controller = Robolectric.buildActivity(CropActivity.class, new Intent().putExtra("imageuri", imageuri));
        // setup runs create, start, resume and make-visible, so the screen's views can be clicked
        // straight away.
        activity = controller.setup().get();
    }

    private Bitmap crop(int width, int height) {
        Bitmap crop = activity.iv_cropimage.getCroppedBitmap();
        // Sizes are compared as text, so a failure shows both sides as width x height.
        assertEquals(width + "x" + height, crop.getWidth() + "x" + crop.getHeight());
        return crop;
    }

    @Test
    public void launcherHandsPickedImageToCropScreen() {
        Intent crop = answerPicker(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("content://media/1", crop.getStringExtra("imageuri"));
        // A cancel with no data must start nothing, yet answerPicker still asserts that the
        // launcher finished.
        assertNull(answerPicker(Activity.RESULT_CANCELED, null));
    }

    @Test
    public void opensContentUriAndSurvivesMissingFile() throws IOException {
        // A path that opens nothing must not close the screen, and pressing save afterwards must
        // start nothing.
        open("/no/such/picture.png");
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.saveBtn).performClick();
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        String uri = "content://media/picture";
        shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse(uri), new FileInputStream(picture(Bitmap.CompressFormat.JPEG)));
        open(uri);
        // 400x300 is the whole picture, which is the frame of the starting menu entry.
        crop(400, 300);
    }

    @Test
    public void menuEntriesSetCropShape() throws IOException {
        open(picture(PNG));
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        // There are nine entries, and the first is selected because the adapter's selection starts
        // at 0.
        assertEquals(9, menu.getChildCount());
        assertTrue(menu.getChildAt(0).isSelected());
        // Each row is {entry, width, height} on the 400x300 picture, and the sizes match ratios
        // 1:1, 16:9 and 2:3 in the crop view's frame. Square gives min(400, 300) = 300 by 300;
        // 16:9 gives width 400 and height 400*9/16 = 225; 2:3 gives width 300*2/3 = 200 and height
        // 300.
        for (int[] shape : new int[][] {{1, 300, 300}, {6, 400, 225}, {8, 200, 300}}) {
            menu.getChildAt(shape[0]).performClick();
            crop(shape[1], shape[2]);
            // The new selection redraws through notifyDataSetChanged, which takes effect only once
            // the main looper runs the pending layout.
            ShadowLooper.idleMainLooper();
            assertTrue(menu.getChildAt(shape[0]).isSelected());
            assertFalse(menu.getChildAt(0).isSelected());
        }
    }

    @Test
    public void rotateTurnsPicture() throws IOException {
        open(picture(PNG));
        activity.findViewById(R.id.buttonRotateRight).performClick();
        // Turning right moves the top-left pixel of the 400x300 picture to the top-right corner, x
        // 299, of the 300x400 result; turning left brings it back to 0,0.
        assertEquals(Color.RED, crop(300, 400).getPixel(299, 0));
        activity.findViewById(R.id.buttonRotateLeft).performClick();
        assertEquals(Color.RED, crop(400, 300).getPixel(0, 0));
    }

    @Test
    public void saveOpensEditScreenWithCrop() throws IOException {
        open(picture(PNG));
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        ImageView shown = (ImageView) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
        // EditActivity shows the shared static bitmap, so it must equal a fresh crop pixel for
        // pixel.
        assertTrue(crop(400, 300).sameAs(((BitmapDrawable) shown.getDrawable()).getBitmap()));
    }

    @Test
    public void resumeClearsEditBitmapsAndCloseSavesNothing() throws IOException {
        open(picture(PNG));
        EditActivity.origBitmap = EditActivity.updateBitmap = crop(400, 300);
        // Pausing and resuming the crop screen must set both EditActivity statics to null.
        controller.pause().resume();
        assertNull(EditActivity.origBitmap);
        assertNull(EditActivity.updateBitmap);
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void preferenceBitmapSurvivesBytes() {
        assertTrue(folder.isDirectory());
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 1, Color.RED);
        byte[] bytes = preference.serializeBitmap(bitmap);
        // A PNG stream starts with one byte followed by the letters PNG, so bytes 1 to 3 prove the
        // format.
        assertEquals("PNG", new String(bytes, 1, 3));
        assertTrue(bitmap.sameAs(preference.deserializeBitmap(bytes)));
        assertNull(preference.deserializeBitmap(null));
    }

    @Test
    public void preferenceRemoveAndClear() throws IOException {
        File a = new File(folder, "a.txt"), b = new File(folder, "b.txt");
        assertTrue(a.createNewFile() && b.createNewFile());
        // The unknown key is ignored and only a.txt is deleted, which shows that keys map to files
        // named key plus .txt.
        preference.remove("a", "missing");
        assertFalse(a.exists());
        assertTrue(b.exists());
        preference.clear();
        // The folder itself must survive clear, or list would return null.
        assertEquals(0, folder.list().length);
    }
}
