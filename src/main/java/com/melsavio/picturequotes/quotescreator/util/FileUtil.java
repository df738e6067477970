package com.melsavio.picturequotes.quotescreator.util;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    /** The path of the app's folder, named folderName, in the public Pictures directory. */
    public static String getFolderName(String folderName) {
        // Only the path is built here. SaveActivity creates the folder when saving.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(pictures, folderName).getAbsolutePath();
    }
}
