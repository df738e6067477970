package com.melsavio.picturequotes.quotescreator.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideHelper {
    private static final String ASSETS = "assets://";

    /** Loads a file path, or "assets://x" for the asset x, into the view. */
    public static void loadImageWithGlide(Context context, ImageView imageView, String path) {
        if (path.startsWith(ASSETS)) {
            Glide.with(context).load(Uri.parse("file:///android_asset/" + path.substring(ASSETS.length()))).into(imageView);
        } else {
            Glide.with(context).load(new File(path)).into(imageView);
        }
    }
}
