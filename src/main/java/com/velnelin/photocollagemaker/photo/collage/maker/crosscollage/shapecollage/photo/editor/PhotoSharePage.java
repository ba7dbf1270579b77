/*
 * Displays a saved collage and offers it to other apps. saveAndShow captures a view, saves the
 * image and starts this page with the saved path; onCreate decodes that path into the preview, and
 * onClick shares the file.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage.ProcessActivity;

import java.io.File;

/**
 * Shows a saved collage (String extra "path") and shares it. The path is kept as "sharing_image",
 * which the live wallpaper shows as its background.
 */
public class PhotoSharePage extends AppCompatActivity implements View.OnClickListener {

    /**
     * The file path from the starting intent; the share button builds its content URI from it.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_share_page);
        path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.shared_image)).setImageBitmap(BitmapFactory.decodeFile(path));
        // This is written every time the page opens, so the preference always holds the last
        // collage shown here.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("sharing_image", path).apply();
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // getUriForFile throws unless a FileProvider is declared with the authority
                // package name + ".fileprovider" and the file lies in a path that provider
                // exposes.
                share.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path)));
                // The read grant lets the chosen app open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share Image"));
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Saves what the collage view shows and opens this page with it.
     */
    public static void saveAndShow(Activity activity, View collage) {
        // The capture runs before the new page starts, while the collage is still on screen. The
        // bitmap is also kept in the static Constants.saved_image.
        Bitmap bitmap = ProcessActivity.captureScreen(collage);
        Constants.saved_image = bitmap;
        Intent intent = new Intent(activity, PhotoSharePage.class);
        intent.putExtra("path", ProcessActivity.saveImageToExternalStorage(activity, bitmap));
        activity.startActivity(intent);
    }
}
