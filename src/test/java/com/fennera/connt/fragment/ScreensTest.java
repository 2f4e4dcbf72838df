/*
 * Robolectric tests of the two screens inside a fresh MainActivity. JUnit makes a new instance for
 * each test, so every test builds its own activity through the field initializers. click taps a
 * view and drains the main looper so posted work finishes. The tests cover the permission gate on
 * take-photo, a camera capture landing in the image directory, and the pick-then-edit handoff.
 */
package com.fennera.connt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fennera.connt.App;
import com.fennera.connt.R;
import com.fennera.connt.activty.CameraActivity;
import com.fennera.connt.activty.MainActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The home screen's take-photo and camera, and the edit screen's pick-and-edit. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Records the activities main starts, and with result, so each test can read them in order.
     */
    private final ShadowActivity shadow = shadowOf(main);

    private void click(int id) {
        main.findViewById(id).performClick();
        // Work posted after the click, such as fragment transactions and permission callbacks,
        // runs before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void takePhotoOpensTheCameraOnlyWhenAllPermissionsAreGranted() {
        // All three permissions must be granted for the camera to open.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(R.id.takePhoto);
        assertEquals(CameraActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // With one permission now denied, the same tap shows the failure toast and starts nothing.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(R.id.takePhoto);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        // The camera intent from the first tap was already consumed, so null here means the second
        // tap started nothing.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void shutterSavesAJpegInTheImageDirectoryTheHomeScreenMade() {
        Activity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        camera.findViewById(R.id.shutter).performClick();

        // Expects one file, so the directory holds only this capture. CameraActivity does not
        // create it, so it must already exist from building main.
        String[] saved = new File(App.getInstance().getImgPath()).list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(".jpg"));
        // The capture path always ends by finishing the camera page.
        assertTrue(camera.isFinishing());
    }

    private Intent pick() {
        click(R.id.startEdit);
        // The picker is started for a result, so it is read from the result queue, not the plain
        // started list.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    @Test
    public void aPickedImageGoesToTheEditorAndACancelledPickStartsNothing() {
        // A cancelled result ends at ImagePicker's early return, so no editor is started.
        shadow.receiveResult(pick(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivityForResult());

        // A file Uri resolves to its path without a content query, so the editor's source is
        // /sdcard/a.jpg.
        shadow.receiveResult(pick(), Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.jpg")));
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(101, edit.requestCode);
        assertEquals("/sdcard/a.jpg", edit.intent.getStringExtra(EditImageActivity.SOURCE));
        String output = edit.intent.getStringExtra(EditImageActivity.OUTPUT);
        // The edited image goes into the image directory as a .png.
        assertTrue(output.startsWith(App.getInstance().getImgPath()) && output.endsWith(".png"));
    }
}
