/*
 * Tests drag and pinch on BaseDragZoomImageView by building multi-pointer MotionEvents and passing
 * them straight to onTouch. The resulting image matrix is compared, as its short string, with one
 * built by hand.
 */
package com.fennera.connt.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDragZoomImageViewTest {
    private final BaseDragZoomImageView view = new BaseDragZoomImageView(RuntimeEnvironment.getApplication());

    /** Sends an event whose fingers stand at the given x, y pairs. */
    private void touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids match their indexes, so finger 0 keeps the same id in every event.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Each event carries count pointers, with pressure and size 1 and no meta state, flags or
        // edge.
        view.onTouch(view, MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void assertMatrix(Matrix expected) {
        assertEquals(expected.toShortString(), view.getImageMatrix().toShortString());
    }

    @Test
    public void oneFingerDragsAndTwoFingersZoomAboutTheirMidpoint() {
        // MATRIX scale type leaves the image matrix exactly as the view sets it, with no fit
        // scaling mixed in.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setImageBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 200, 200);
        Matrix expected = new Matrix();

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 30, 50);
        touch(MotionEvent.ACTION_UP, 30, 50);
        // One finger moved from (10,10) to (30,50), so the image moves by (20,40).
        expected.setTranslate(20, 40);
        assertMatrix(expected);

        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // The action carries pointer index 1, so the second finger goes down at (100,0), 100 px
        // from the first finger's spot and with the midpoint at (50,0).
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0);
        touch(MotionEvent.ACTION_MOVE, -25, 0, 125, 0);
        // The fingers spread to 150 px apart, so the scale is 150/100 = 1.5 about (50,0), applied
        // after the earlier translation.
        expected.postScale(1.5f, 1.5f, 50, 0);
        assertMatrix(expected);
    }
}
