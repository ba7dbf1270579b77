/*
 * The app's home screen: three buttons route through onClick to the collage type list, a rating
 * dialog, or the live wallpaper settings. Back does not finish directly; it opens ExitAddsActivity
 * for a result, and only an OK result from it closes this page, so a cancelled exit screen returns
 * here.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen.CrossGridFrames;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.exit_adds.ExitAddsActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.ratedialog.RatingDialog;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service.Collage_Photo_Editor_Settings_Activity;

/**
 * The home page that the splash screen opens: the collage types, rating the app, the live
 * wallpaper's settings, and the exit screen on back.
 */
public class LaunchPage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Market link of this developer's other apps, shown by the exit screen's "more apps" when set.
     */
    public static String app_number;
    /**
     * Request code that lets onActivityResult pick out the exit screen's answer.
     */
    private static final int EXIT_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_page);
        findViewById(R.id.start).setOnClickListener(this);
        findViewById(R.id.rate_app).setOnClickListener(this);
        findViewById(R.id.live_wallpaper).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start:
                startActivity(new Intent(this, CrossGridFrames.class));
                break;
            case R.id.rate_app:
                RatingDialog ratingDialog = new RatingDialog(this);
                // Only a submitted rating acts; dismissing the dialog or moving the stars is
                // ignored.
                ratingDialog.setRatingDialogListener(new RatingDialog.RatingDialogInterFace() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onRatingChanged(float rating) {
                    }

                    @Override
                    public void onSubmit(float rating) {
                        try {
                            // Opens this app's own store page through the market scheme; if no
                            // installed app handles it, startActivity throws and the exception is
                            // only logged, leaving the page as it was.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + getPackageName())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                ratingDialog.showDialog();
                break;
            case R.id.live_wallpaper:
                startActivity(new Intent(this, Collage_Photo_Editor_Settings_Activity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back alone never closes the page.
        startActivityForResult(new Intent(this, ExitAddsActivity.class), EXIT_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EXIT_REQUEST && resultCode == RESULT_OK) {
            finish();
        }
    }
}
