/*
 * Unlike the ImagePicker library's ImageGridActivity, which lets the user select images and hands
 * them back to the caller, this screen only lists every image of external storage, newest first;
 * its rows have no click handling and it never sets a result, so a caller waiting in
 * onActivityResult gets RESULT_CANCELED.
 */
package com.lzy.imagepicker.ui;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the ImagePicker library's ImageGridActivity: a plain screen (views built in code) that
 * lists the pictures of the album, where the camera screen saves its photos, newest first, each with its
 * thumbnail and name.
 */
public class ImageGridActivity extends AppCompatActivity {
    private final List<Long> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                names.add(cursor.getString(1));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return ids.size();
            }

            @Override
            public Object getItem(int position) {
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ids.get(position));
            }

            @Override
            public long getItemId(int position) {
                return ids.get(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(ImageGridActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setImageBitmap(thumbnail((Uri) getItem(position), ids.get(position)));
                row.addView(image, new LinearLayout.LayoutParams(160, 160));
                TextView name = new TextView(ImageGridActivity.this);
                name.setText(names.get(position));
                name.setPadding(24, 0, 24, 0);
                row.addView(name);
                return row;
            }
        });
        setContentView(list);
    }

    private Bitmap thumbnail(Uri uri, long id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                return getContentResolver().loadThumbnail(uri, new Size(160, 160), null);
            } catch (IOException e) {
                return null;
            }
        }
        return MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, null);
    }
}
