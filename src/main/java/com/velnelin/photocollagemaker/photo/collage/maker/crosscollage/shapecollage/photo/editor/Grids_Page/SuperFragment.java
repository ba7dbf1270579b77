/*
 * Keeps the views of a collage grid of up to nine photo frames in step with static image and flag
 * state held in Constants and Editor. onActivityCreated refills every non-null frame, and for
 * frames 1 to 5 an Editor.showEffect flag chooses between the effect bitmap and the plain image.
 * onActivityResult clears one frame's flag and shows its plain image, while
 * onColorEffectChanged(int) sets the flag and shows the effect bitmap, so the last of these calls
 * decides what the next refill shows. onCreate builds layout params with a uniform margin of
 * Constants.count_selection, and refreshSize re-applies the current value. Two compositing methods
 * clip a photo to a mask bitmap with PorterDuff DST_IN.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.interfaces.OnFrameDoubleTapListener;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.listener.MaskFrameTouchListener;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.OnColorEffectChangedListener;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.scale_gesturedetector.ScaleGestureDetector;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.scale_gesturedetector.Vector2D;

public class SuperFragment extends Fragment implements GestureDetector.OnGestureListener, OnColorEffectChangedListener,
        OnFrameDoubleTapListener {
    public ImageView frame1_corner;
    public ImageView frame2_corner;
    public ImageView frame3_corner;
    public ImageView frame4_corner;
    public ImageView frame5_corner;

    public ImageView frame6_corner;
    public ImageView frame7_corner;
    public ImageView frame8_corner;
    public ImageView frame9_corner;
    public TextView textview3_1;
    public TextView textview3_2;
    public Integer no_of_frames = 1;

    /**
     * The frame fields start null and this class never assigns them. onActivityCreated and
     * refreshSize skip null frames, but onActivityResult and onColorEffectChanged(int) dereference
     * the frame for the given position without a check.
     */
    public ImageView frame1;
    public ImageView frame2;
    public ImageView frame3;
    public ImageView frame4;
    public ImageView frame5;

    public ImageView frame6;
    public ImageView frame7;
    public ImageView frame8;
    public ImageView frame9;
    /**
     * refreshSize pairs lp_lay with linny, and pairs each lp field with the frame one number
     * higher: lp with frame1, lp1 with frame2, up to lp8 with frame9.
     */
    public LinearLayout.LayoutParams lp_lay;
    public RelativeLayout.LayoutParams lp1;
    public RelativeLayout.LayoutParams lp2;
    public RelativeLayout.LayoutParams lp3;
    public RelativeLayout.LayoutParams lp4;
    public RelativeLayout.LayoutParams lp5;

    public RelativeLayout.LayoutParams lp6;
    public RelativeLayout.LayoutParams lp7;
    public RelativeLayout.LayoutParams lp8;
    public RelativeLayout.LayoutParams lp;
    public LinearLayout linny;
    /**
     * Static, so a single background reference is shared by every instance of this fragment.
     */
    public static LinearLayout background;
    /**
     * Only positions 1 to 4 get a listener, built in onCreate from whatever the frame1 to frame4
     * fields hold at that moment.
     */
    public MaskFrameTouchListener touch1;
    public MaskFrameTouchListener touch2;
    public MaskFrameTouchListener touch3;
    public MaskFrameTouchListener touch4;

    /**
     * Filled with the transform for a single onScale event; a fresh instance is created for each
     * event.
     */
    private class TransformInfo {

        /**
         * The deltaX from the current X coordinate.
         **/
        float deltaX;

        /**
         * The deltaY from the current Y coordinate.
         **/
        float deltaY;

        /**
         * The scale factor to be applied.
         **/
        float deltaScale;

        /**
         * The amount to be rotated.
         **/
        float deltaAngle;

        /**
         * The pivot point X coordinate.
         **/
        float pivotX;

        /**
         * The pivot point Y coordinate.
         **/
        float pivotY;

        /**
         * The minimum scale to be set.
         **/
        float minScale;

        /**
         * The maximum scale to be set.
         **/
        float maxScale;

    }

    /**
     * Turns each scale event into a translation, rotation and scale factor, each of which can be
     * switched off by its own flag.
     */
    public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * Focus point recorded in onScaleBegin; onScale measures translation from this fixed
         * point, not from the previous event.
         */
        private float mPivotX;
        private float mPivotY;
        /**
         * Set only in onScaleBegin, so the angle in onScale is measured from the span at the start
         * of the gesture.
         */
        private Vector2D mPrevSpanVector = new Vector2D();
        boolean rotateEnabled = true;
        boolean translateEnabled = true;
        boolean scaleEnabled = true;
        /**
         * Scale bounds copied unchanged into every TransformInfo; onScale itself never clamps the
         * scale factor.
         */
        float minScale = .1f;
        float maxScale = 10.0f;

        @Override
        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            mPivotX = detector.getFocusX();
            mPivotY = detector.getFocusY();
            mPrevSpanVector.set(detector.getCurrentSpanVector());
            return true;
        }

        @Override
        public boolean onScale(View view, ScaleGestureDetector detector) {
            TransformInfo info = new TransformInfo();
            // A disabled part falls back to its identity value: scale 1, angle 0, shift 0.
            info.deltaScale = scaleEnabled ? detector.getScaleFactor() : 1.0f;
            info.deltaAngle = rotateEnabled ? Vector2D.getAngle(mPrevSpanVector, detector.getCurrentSpanVector()) : 0.0f;
            // Example: the focus starts at (100, 200) and is now at (130, 180), so deltaX is 30
            // and deltaY is -20.
            info.deltaX = translateEnabled ? detector.getFocusX() - mPivotX : 0.0f;
            info.deltaY = translateEnabled ? detector.getFocusY() - mPivotY : 0.0f;
            info.pivotX = mPivotX;
            info.pivotY = mPivotY;
            info.minScale = minScale;
            info.maxScale = maxScale;
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each listener receives its position number, this fragment for two of its arguments, and
        // its own ScaleGestureListener, so no gesture state is shared between frames.
        this.touch1 = new MaskFrameTouchListener(1, this, new ScaleGestureListener(), frame1, this);
        this.touch2 = new MaskFrameTouchListener(2, this, new ScaleGestureListener(), frame2, this);
        this.touch3 = new MaskFrameTouchListener(3, this, new ScaleGestureListener(), frame3, this);
        this.touch4 = new MaskFrameTouchListener(4, this, new ScaleGestureListener(), frame4, this);
        // Every frame starts with the same uniform margin, which refreshSize later re-applies from
        // Constants.count_selection.
        this.lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.lp.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
        this.lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.lp1.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
        this.lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.lp2.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
        this.lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.lp3.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
        this.lp4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.lp4.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
        this.lp5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.lp5.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
        this.lp6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.lp6.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
        this.lp7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.lp7.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
        this.lp8 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.lp8.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
        this.lp_lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.lp_lay.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
    }

    /**
     * Results other than RESULT_OK leave the frames untouched. Request codes 1 to 6
     * select the frame. The frame for the code must already be non-null, because it is used
     * without a check.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Clearing the flag makes the next onActivityCreated show the plain image, not
                    // the effect bitmap.
                    Editor.showEffect1 = false;
                    if (Constants.image1 != null) {
                        this.frame1.setImageBitmap(Constants.image1);
                        // Only case 1 resets the scale type here; the other frames keep the scale
                        // type they already have.
                        this.frame1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    // Invalidated even when no new image was stored, so the frame redraws with its
                    // current bitmap.
                    this.frame1.invalidate();
                    break;
                case 2:
                    Editor.showEffect2 = false;
                    if (Constants.image2 != null) {
                        this.frame2.setImageBitmap(Constants.image2);
                    }
                    this.frame2.invalidate();
                    break;
                case 3:
                    Editor.showEffect3 = false;
                    if (Constants.image3 != null) {
                        this.frame3.setImageBitmap(Constants.image3);
                    }
                    this.frame3.invalidate();
                    break;
                case 4:
                    Editor.showEffect4 = false;
                    if (Constants.image4 != null) {
                        this.frame4.setImageBitmap(Constants.image4);
                    }
                    this.frame4.invalidate();
                    break;
                case 5:
                    Editor.showEffect5 = false;
                    if (Constants.image5 != null) {
                        this.frame5.setImageBitmap(Constants.image5);
                    }
                    this.frame5.invalidate();
                    break;
                // Unlike cases 1 to 5, frame6 is invalidated only when image6 exists, and control
                // then falls through into the empty default.
                case 6:
                    Editor.showEffect6 = false;
                    if (Constants.image6 != null) {
                        this.frame6.setImageBitmap(Constants.image6);
                        this.frame6.invalidate();
                    }
                default:
            }
            // Runs after every RESULT_OK, whatever the request code.
            System.gc();
        }
    }

    /**
     * Rebuilds each existing frame from shared state. For frames 1 to 5, a set showEffect flag
     * selects the effect bitmap, even when that bitmap is null, and overrides the plain image.
     * Frames 6 to 9 have no flag and use only the plain image.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.frame1 != null) {
            if (Editor.showEffect1) {
                this.frame1.setImageBitmap(Constants.img_effects1);
            } else if (Constants.image1 != null) {
                this.frame1.setImageBitmap(Constants.image1);
            }
            // The scale type is set even when no bitmap was assigned, so a bitmap set later is
            // also center-cropped.
            this.frame1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frame1.invalidate();
        }
        if (this.frame2 != null) {
            if (Editor.showEffect2) {
                this.frame2.setImageBitmap(Constants.img_effects2);
            } else if (Constants.image2 != null) {
                this.frame2.setImageBitmap(Constants.image2);
            }
            this.frame2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frame2.invalidate();
        }
        if (this.frame3 != null) {
            if (Editor.showEffect3) {
                this.frame3.setImageBitmap(Constants.img_effects3);
            } else if (Constants.image3 != null) {
                this.frame3.setImageBitmap(Constants.image3);
            }
            this.frame3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frame3.invalidate();
        }
        if (this.frame4 != null) {
            if (Editor.showEffect4) {
                this.frame4.setImageBitmap(Constants.img_effects4);
            } else if (Constants.image4 != null) {
                this.frame4.setImageBitmap(Constants.image4);
            }
            this.frame4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frame4.invalidate();
        }
        if (this.frame5 != null) {
            if (Editor.showEffect5) {
                this.frame5.setImageBitmap(Constants.img_effects5);
            } else if (Constants.image5 != null) {
                this.frame5.setImageBitmap(Constants.image5);
            }
            this.frame5.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frame5.invalidate();
        }
        if (this.frame6 != null) {
            if (Constants.image6 != null) {
                this.frame6.setImageBitmap(Constants.image6);
            }
            this.frame6.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frame6.invalidate();
        }
        if (this.frame7 != null) {
            if (Constants.image7 != null) {
                this.frame7.setImageBitmap(Constants.image7);
            }
            this.frame7.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frame7.invalidate();
        }
        if (this.frame8 != null) {
            if (Constants.image8 != null) {
                this.frame8.setImageBitmap(Constants.image8);
            }
            this.frame8.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frame8.invalidate();
        }
        // frame9 is the last step, so returning here only skips frame9's refresh.
        if (this.frame9 == null) return;
        if (Constants.image9 != null) {
            this.frame9.setImageBitmap(Constants.image9);
        }
        this.frame9.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.frame9.invalidate();
    }

    /**
     * These gesture callbacks do nothing and return false wherever a result is required, reporting
     * each event as not handled.
     */
    public boolean onDown(MotionEvent event) {
        return false;
    }

    public void onShowPress(MotionEvent event) {
    }

    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onLongPress(MotionEvent event) {
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Draws the effect photo or the plain photo through the matrix onto a new bitmap the size of
     * the mask, clips it to the mask, and shows the result in imgView.
     */
    public void onColorEffectChanged(Bitmap mask, ImageView imgView, Matrix matrix, Bitmap photo, Bitmap effectPhoto, boolean showEffect) {
        try {
            // The output always matches the mask size, so the mask can be drawn at the origin
            // without scaling.
            Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // With DST_IN, drawing the mask keeps the photo pixels only where the mask is opaque
            // and scales their alpha by the mask's alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (showEffect)
            {
                // The effect path uses the matrix as given, with no fit scaling.
                mCanvas.drawBitmap(effectPhoto, matrix, null);
            }
            else
            {
                // The larger of the two ratios makes the photo cover the mask fully. Example: mask
                // 400x300 and photo 800x400 give max(0.5, 0.75) = 0.75, so the photo becomes
                // 600x300 and covers both dimensions.
                float scale = Math.max((float) mask.getWidth()
                        / photo.getWidth(), (float) mask.getHeight()
                        / photo
                        .getHeight());
                // postScale changes the matrix the caller passed in, so the extra scale is still
                // in that matrix after this method returns.
                matrix.postScale(scale, scale);
                mCanvas.drawBitmap(photo, matrix, null);
            }
            // The mask must be drawn last, because DST_IN clips whatever is already on the canvas.
            mCanvas.drawBitmap(mask, 0.0f, 0.0f, paint);
            imgView.setImageBitmap(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Invalidation and collection run whether or not compositing succeeded.
        imgView.invalidate();
        System.gc();
    }

    /**
     * Empty callbacks; touches and double taps on a frame leave this fragment unchanged.
     */
    public void onTouch(int pos, Matrix matrix) {
    }

    public void onDoubleTap(int pos) {
    }

    /**
     * Positions 1 to 6 set their effect flag and show the stored effect bitmap right away; any
     * other position returns without doing anything.
     */
    public void onColorEffectChanged(int pos) {
        switch (pos) {
            case 1:
                // Setting the flag makes later refills in onActivityCreated keep the effect bitmap
                // on frames 1 to 5.
                Editor.showEffect1 = true;
                this.frame1.setImageBitmap(Constants.img_effects1);
                this.frame1.invalidate();
                return;
            case 2:
                Editor.showEffect2 = true;
                this.frame2.setImageBitmap(Constants.img_effects2);
                this.frame2.invalidate();
                return;
            case 3:
                Editor.showEffect3 = true;
                this.frame3.setImageBitmap(Constants.img_effects3);
                this.frame3.invalidate();
                return;
            case 4:
                Editor.showEffect4 = true;
                this.frame4.setImageBitmap(Constants.img_effects4);
                this.frame4.invalidate();
                return;
            case 5:
                Editor.showEffect5 = true;
                this.frame5.setImageBitmap(Constants.img_effects5);
                this.frame5.invalidate();
                return;
            case 6:
                Editor.showEffect6 = true;
                this.frame6.setImageBitmap(Constants.img_effects6);
                this.frame6.invalidate();
                return;
            default:
                return;
        }

    }

    /**
     * Re-applies the current Constants.count_selection as the margin on every side of each
     * non-null frame and of linny. A margin change reaches a view only if that view holds this
     * same params object, and requestLayout makes it measure again.
     */
    public void refreshSize() {
        if (this.frame1 != null) {
            this.lp.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            this.frame1.requestLayout();
        }
        if (this.frame2 != null) {
            this.lp1.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            this.frame2.requestLayout();
        }
        if (this.frame3 != null) {
            this.lp2.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            this.frame3.requestLayout();
        }
        if (this.frame4 != null) {
            this.lp3.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            this.frame4.requestLayout();
        }
        if (this.frame5 != null) {
            this.lp4.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            this.frame5.requestLayout();
        }
        if (this.frame6 != null) {
            this.lp5.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            this.frame6.requestLayout();
        }
        if (this.frame7 != null) {
            this.lp6.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            this.frame7.requestLayout();
        }
        if (this.frame8 != null) {
            this.lp7.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            this.frame8.requestLayout();
        }
        if (this.frame9 != null) {
            this.lp8.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            this.frame9.requestLayout();
        }
        // linny uses the LinearLayout params, unlike the frames.
        if (this.linny != null) {
            this.lp_lay.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            this.linny.requestLayout();
        }
    }

    /**
     * Like the bitmap version of onColorEffectChanged, but it starts from a gray canvas, applies
     * the matrix without extra fit scaling, and does not catch exceptions.
     */
    public void createMaskedImage(ImageView imgView, Bitmap maskPhoto, Matrix matrix, boolean showEffect, Bitmap effectPhoto, Bitmap photo) {
        Bitmap mutable = Bitmap.createBitmap(maskPhoto.getWidth(), maskPhoto.getHeight(), Bitmap.Config.ARGB_8888);
        // The gray fill stays visible wherever the mask is opaque but the photo does not reach;
        // where the mask is transparent, DST_IN removes it.
        new Canvas(mutable).drawColor(Color.GRAY);
        // A second Canvas on the same bitmap draws on top of the gray fill.
        Canvas mCanvas = new Canvas(mutable);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // showEffect picks the bitmap to draw, so only that bitmap has to be non-null.
        if (showEffect)
        {
            mCanvas.drawBitmap(effectPhoto, matrix, null);
        }
        else
        {
            mCanvas.drawBitmap(photo, matrix, null);
        }
        // The mask is drawn at the origin, which lines up with the canvas because the bitmap has
        // the mask's size.
        mCanvas.drawBitmap(maskPhoto, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        imgView.setImageBitmap(mutable);
        imgView.invalidate();
        System.gc();
    }
}
