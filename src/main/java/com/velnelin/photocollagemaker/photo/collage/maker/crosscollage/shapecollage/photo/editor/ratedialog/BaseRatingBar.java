package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.ratedialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

/**
 * A row of five stars; a tap on a star sets the rating to that star's number (whole steps only).
 */
public class BaseRatingBar extends LinearLayout {

    private static final int NUM_STARS = 5;
    private float rating = 0;
    private OnRatingChangeListener listener;
    private ImageView[] stars = new ImageView[NUM_STARS];

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            final int starNumber = i + 1;
            stars[i] = new ImageView(context);
            stars[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(starNumber);
                }
            });
            addView(stars[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setRating(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(NUM_STARS, Math.round(rating)));
        for (int i = 0; i < NUM_STARS; i++) {
            stars[i].setImageResource(i < this.rating ? R.drawable.star_on : R.drawable.star_off);
        }
        if (listener != null) {
            listener.onRatingChange(this, this.rating);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }
}
