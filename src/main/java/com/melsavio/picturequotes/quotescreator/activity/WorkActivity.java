/*
 * Shows the images saved in the app's own folder as a square grid. MyGalleryAsy scans the folder
 * on a worker thread into the shared photo list. It then attaches a WorkAdapter that reads photo
 * by grid position and loads each path with Glide. Tapping an image opens SaveActivity for that
 * file. An OK result clears the list and rescans, so edits show up.
 */
package com.melsavio.picturequotes.quotescreator.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.melsavio.picturequotes.quotescreator.BaseActivity;
import com.melsavio.picturequotes.quotescreator.R;
import com.melsavio.picturequotes.quotescreator.util.FileUtil;
import com.melsavio.picturequotes.quotescreator.util.GlideHelper;
import com.melsavio.picturequotes.quotescreator.utility.CustomSquareImageView;

import java.io.File;
import java.util.ArrayList;

public class WorkActivity extends BaseActivity {
    /**
     * photo holds full file paths, and a grid position indexes it directly. The worker thread
     * writes it and the adapter reads it on the UI thread.
     */
    private String[] imageFileList;
    private ArrayList<String> photo = new ArrayList<>();
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mywork);

        gridView = findViewById(R.id.gridView);
        // The tapped position picks the path from photo. SaveActivity receives it as "uri", with
        // "way" set to "AddQuote" and "isWork" true, under request code 12.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivityContext(), SaveActivity.class);
                intent.putExtra("uri", photo.get(position));
                intent.putExtra("way", "AddQuote");
                intent.putExtra("isWork", true);
                startActivityForResult(intent, 12);
            }
        });
        new MyGalleryAsy().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Cleared before reloading because readImage appends to photo, so skipping this would
            // list every image twice. The grid lets go of its adapter first, so nothing reads photo
            // while the worker thread fills it.
            gridView.setAdapter(null);
            photo.clear();
            new MyGalleryAsy().execute();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * The adapter is created only after readImage finishes, so the grid reads photo only once it
     * is complete.
     */
    public class MyGalleryAsy extends AsyncTask<Void, Void, Void> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(WorkActivity.this, "", "Loading ...", true);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            readImage();
            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            dialog.dismiss();
            WorkAdapter adapter = new WorkAdapter(WorkActivity.this);
            gridView.setAdapter(adapter);
            // The "not found" view is hidden only when at least one image was found. An empty
            // folder leaves it as the layout defines it.
            if (adapter.getCount() > 0) {
                findViewById(R.id.tvNotFound).setVisibility(View.GONE);
            }
        }

    }

    /**
     * Caches the thumbnail view found in a row so recycled rows skip findViewById.
     */
    static class ViewHolder {
        CustomSquareImageView thumbnailImage;
    }

    public class WorkAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        WorkAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return photo.size();
        }

        @Override
        public Object getItem(int position) {
            return photo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled row gets its holder from the view tag. Glide reloads the path for every call,
         * which replaces the previous image in a reused row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sticker_grid_item, parent, false);
                holder = new ViewHolder();
                holder.thumbnailImage = convertView.findViewById(R.id.thumbnail_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GlideHelper.loadImageWithGlide(parent.getContext(), holder.thumbnailImage, photo.get(position));

            return convertView;

        }


    }

    /**
     * Creates the folder if missing, then appends folder path + "/" + each entry name to photo.
     * For example, an entry "a.png" becomes "<folder>/a.png". Subfolder names are added the same
     * way. Any exception stops the loop and leaves photo with the entries added so far.
     */
    private void readImage() {
        try {
            File file = new File(FileUtil.getFolderName(getString(R.string.app_name)));
            if (!file.exists()) {
                file.mkdirs();
            }
            String ImagePath = Uri.fromFile(file).getPath() + "/";
            if (file.isDirectory()) {
                // list() returns null when the folder can't be read. The null check then leaves
                // photo unchanged.
                imageFileList = file.list();
                if (null != imageFileList) {
                    for (int i = 0; i < imageFileList.length; i++) {
                        photo.add(ImagePath + imageFileList[i]);
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
