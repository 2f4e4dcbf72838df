package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the outside image-editor library's screen, which is not rebuilt: it writes the
 * source image as PNG to the output path, returns RESULT_OK with that path and finishes.
 */
public class EditImageActivity extends Activity {
    public static final String SOURCE = "source";
    public static final String OUTPUT = "output";

    public static void U(Activity activity, String source, String output, int requestCode, int mode) {
        Intent intent = new Intent(activity, EditImageActivity.class);
        activity.startActivityForResult(intent.putExtra(SOURCE, source).putExtra(OUTPUT, output), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String output = getIntent().getStringExtra(OUTPUT);
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(SOURCE));
        try (FileOutputStream out = new FileOutputStream(output)) {
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                setResult(RESULT_OK, new Intent().putExtra(OUTPUT, output));
            }
        } catch (IOException e) {
            // The result stays RESULT_CANCELED.
        }
        finish();
    }
}
