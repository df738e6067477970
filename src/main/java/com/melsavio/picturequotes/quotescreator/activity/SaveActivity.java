/*
 * Builds the picture from three layers in pictureFrame: the decoded image at "uri", the EditText
 * holding "quote", and the stickers added after each return from StickerList. On save, the frame
 * is drawn into a bitmap of its own size and written as PNG. The screen then finishes with
 * RESULT_OK, or stays open with a toast when the write fails.
 */
package com.melsavio.picturequotes.quotescreator.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.melsavio.picturequotes.quotescreator.AdNativeManager;
import com.melsavio.picturequotes.quotescreator.BaseActivity;
import com.melsavio.picturequotes.quotescreator.R;
import com.melsavio.picturequotes.quotescreator.util.FileUtil;
import com.melsavio.picturequotes.quotescreator.util.GlideHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture editor: the image at "uri" (a plain background without one) with the editable quote text
 * over it, and stickers on top. Save writes it as a PNG into the app folder, over the opened file
 * when "isWork" is set.
 */
public class SaveActivity extends BaseActivity {
    /**
     * Tells the sticker result apart from any other result that reaches onActivityResult.
     */
    private static final int STICKER_REQUEST = 21;
    /**
     * The parent of every layer that save captures; each sticker becomes a child of this frame.
     */
    private FrameLayout pictureFrame;
    private EditText quoteEdit;
    /**
     * The opened file's path, or null for a plain background. A save with "isWork" set writes over
     * this path, so it must be present then.
     */
    private String uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        pictureFrame = findViewById(R.id.pictureFrame);
        quoteEdit = findViewById(R.id.quoteEdit);
        uri = getIntent().getStringExtra("uri");
        // Without "uri", the image view keeps whatever the layout gives it.
        if (uri != null) {
            ((ImageView) findViewById(R.id.pictureImage)).setImageBitmap(BitmapFactory.decodeFile(uri));
        }
        quoteEdit.setText(getIntent().getStringExtra("quote"));

        findViewById(R.id.btnSticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivityContext is used because this, inside the listener, is the listener.
                startActivityForResult(new Intent(getActivityContext(), StickerList.class), STICKER_REQUEST);
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePicture();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data and changes nothing.
        if (requestCode == STICKER_REQUEST && resultCode == RESULT_OK && data != null) {
            ImageView sticker = new ImageView(this);
            // Each sticker is a 120 dp square pinned to the bottom end corner, so several stickers
            // stack there in the order they were picked.
            int size = AdNativeManager.dpToPx(120);
            pictureFrame.addView(sticker, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
            GlideHelper.loadImageWithGlide(this, sticker, data.getStringExtra("sticker"));
        }
    }

    private void savePicture() {
        // A new file gets a millisecond time stamp in its name, e.g. "quote_1700000000000.png", so
        // two saves do not collide.
        File file = getIntent().getBooleanExtra("isWork", false) ? new File(uri)
                : new File(FileUtil.getFolderName(getString(R.string.app_name)), "quote_" + System.currentTimeMillis() + ".png");
        // Creates the app folder when it is missing; it may already exist.
        file.getParentFile().mkdirs();

        // Neither the cursor nor the hint belongs in the picture.
        quoteEdit.clearFocus();
        quoteEdit.setHint(null);
        // The frame's laid-out size sets the picture size, so the frame must already be laid out;
        // a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(pictureFrame.getWidth(), pictureFrame.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the frame paints its children in the order they were added: image, text, then
        // stickers.
        pictureFrame.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            // Returns before setResult, so the editor stays open and the user can try again.
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
