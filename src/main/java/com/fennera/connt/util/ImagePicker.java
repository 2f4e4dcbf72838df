/*
 * Runs the system image picker and turns its result into file paths. pick adds a fragment with no
 * view and places max and the callback in its fields. The fragment starts ACTION_PICK in onCreate
 * and receives the result in its own onActivityResult. There it removes itself, resolves each
 * returned Uri through pathOf and passes the list to the callback.
 */
package com.fennera.connt.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images with the system's picker and hands their file paths to a callback.
 */
public class ImagePicker {
    public interface Callback {
        void onPicked(List<String> paths);
    }

    /**
     * Opens the picker from a headless fragment; at most max paths reach the callback, and a
     * cancelled pick calls nothing.
     */
    public static void pick(Activity activity, int max, Callback callback) {
        PickFragment fragment = new PickFragment();
        fragment.max = max;
        fragment.callback = callback;
        // The fragment has only a tag and no view. commit is asynchronous, so onCreate runs, and
        // the picker opens, after the transaction executes, never during this call.
        activity.getFragmentManager().beginTransaction().add(fragment, "ImagePicker").commit();
    }

    public static class PickFragment extends Fragment {
        private int max;
        private Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
            // Multiple selection is requested only when max is above 1. Request code 1 is not
            // checked when the result returns.
            startActivityForResult(intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Runs for every result, cancelled ones too, so the headless fragment never lingers in
            // the activity.
            getFragmentManager().beginTransaction().remove(this).commit();
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            ClipData clip = data.getClipData();
            // Without ClipData there is exactly one result, taken from getData. With ClipData the
            // count is capped, so 5 picked items and max 3 give 3 paths.
            int count = clip == null ? 1 : Math.min(clip.getItemCount(), max);
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                paths.add(pathOf(clip == null ? data.getData() : clip.getItemAt(i).getUri()));
            }
            callback.onPicked(paths);
        }

        private String pathOf(Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            try (Cursor cursor = getActivity().getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                // Returns the DATA column of the first row, or null when the query yields no
                // cursor or no row. try-with-resources skips closing a null cursor, and a null
                // entry reaches the callback's list.
                return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }
    }
}
