/*
 * Builds and refreshes the masked photo frames of a collage screen, with up to nine ImageViews
 * each clipped to the shape of its own mask bitmap. Photos, effect versions and effect flags live
 * in static fields of Constants and Editor, and no_of_frames decides how many frames get their
 * first render when the activity is created. Each MaskFrameTouchListener reports its frame's
 * source id and current matrix back through onTouch, which re-renders only that frame. Compositing
 * always draws the photo into a new ARGB_8888 bitmap the size of the mask, then draws the mask
 * over it with DST_IN so only the mask's opaque area stays visible.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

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

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.scale_gesturedetector.ScaleGestureDetector;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.scale_gesturedetector.Vector2D;

import java.io.ByteArrayOutputStream;

/**
 * Hosts up to nine masked photo frames. Frame k is paired with maskk (plain "mask" for frame 1),
 * touchk, Constants.imagek, Constants.img_effectsk and Editor.showEffectk; every switch below
 * keeps this pairing.
 */
public class SuperFragment extends Fragment implements GestureDetector.OnGestureListener, OnColorEffectChangedListener, OnFrameDoubleTapListener {

    /**
     * Root layout of the collage; the code here only declares it, so whatever uses it must set it.
     */
    public LinearLayout background;
    /**
     * The frame views are assigned outside this code and must be set before onActivityCreated,
     * onTouch or onActivityResult run, since those methods dereference them without null checks.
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
     * Mask bitmaps, one per frame, whose width and height fix the size of each composed bitmap;
     * mask pairs with frame1, mask2 with frame2, and so on.
     */
    public Bitmap mask, mask2, mask3, mask4, mask5, mask6, mask7, mask8, mask9;
    /**
     * Frame id of the last double-tapped frame, using the same ids as the touch listeners (11 for
     * frame1, 2 to 9 for the others); it starts at 1.
     */
    public int source = 1;

    /**
     * Margin holders for the frames; onCreate builds them and refreshSize updates their margins,
     * and the new margins only take effect on a view whose layout params are one of these objects.
     */
    public RelativeLayout.LayoutParams lp, lp1, lp2, lp3, lp4, lp5, lp6, lp7, lp8, lp9;


    /**
     * One touch listener per frame; each carries its frame id and reports the frame's matrix back
     * to onTouch.
     */
    public MaskFrameTouchListener touch1;
    public MaskFrameTouchListener touch2;
    public MaskFrameTouchListener touch3;
    public MaskFrameTouchListener touch4;
    public MaskFrameTouchListener touch5;
    public MaskFrameTouchListener touch6;
    public MaskFrameTouchListener touch7;
    public MaskFrameTouchListener touch8;
    public MaskFrameTouchListener touch9;

    /**
     * Chooses how many frames onActivityCreated renders, from frame1 alone for SINGLEFRAMES up to
     * frame9 for NINEFRAMES.
     */
    public Constants.Frames no_of_frames = Constants.Frames.SINGLEFRAMES;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frame1's listener gets id 11 rather than 1, and onTouch matches on 11, so the two values
        // must change together.
        touch1 = new MaskFrameTouchListener(11, this, new ScaleGestureListener(), frame1, this);
        touch2 = new MaskFrameTouchListener(2, this, new ScaleGestureListener(), frame2, this);
        touch3 = new MaskFrameTouchListener(3, this, new ScaleGestureListener(), frame3, this);
        touch4 = new MaskFrameTouchListener(4, this, new ScaleGestureListener(), frame4, this);
        touch5 = new MaskFrameTouchListener(5, this, new ScaleGestureListener(), frame5, this);
        touch6 = new MaskFrameTouchListener(6, this, new ScaleGestureListener(), frame6, this);
        touch7 = new MaskFrameTouchListener(7, this, new ScaleGestureListener(), frame7, this);
        touch8 = new MaskFrameTouchListener(8, this, new ScaleGestureListener(), frame8, this);
        touch9 = new MaskFrameTouchListener(9, this, new ScaleGestureListener(), frame9, this);

        // Every frame's params fill the parent and use one inset, Constants.count_selection, on
        // all four sides; for example a value of 10 leaves a 10 px gap on each edge.
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);

        lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp1.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);

        lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp2.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);

        lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp3.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);

        lp4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp4.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);

        lp5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp5.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);

        lp6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp6.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);

        lp7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp7.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);

        lp8 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp8.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);

        lp9 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp9.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);

    }

    /**
     * Holds one step of a pinch gesture: translation, scale factor, rotation angle, the pivot
     * point and the allowed scale range.
     */
    private class TransformInfo {
        float deltaX;
        float deltaY;
        float deltaScale;
        float deltaAngle;
        float pivotX;
        float pivotY;
        float minimumScale;
        float maximumScale;
    }

    /**
     * Pinch handler for one frame; the enabled flags switch off scaling, rotation or translation
     * by forcing the neutral values 1, 0 and 0 into each step.
     */
    public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        boolean rotationEnabled = true;
        boolean translationEnabled = true;
        boolean scalingEnabled = true;
        /**
         * Scale limits copied into every TransformInfo; with these defaults a frame could shrink
         * to a tenth or grow to ten times its size.
         */
        float minScale = 0.1f;
        float maxScale = 10.0f;
        private float mPivotX;
        private float mPivotY;
        private Vector2D mPrevSpanVector = new Vector2D();

        /**
         * Records the focus point and span vector at the start of a gesture as the baseline that
         * onScale measures its deltas from.
         */
        @Override
        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            mPivotX = detector.getFocusX();
            mPivotY = detector.getFocusY();
            // The span vector is copied into the held Vector2D instead of keeping the detector's
            // own object.
            mPrevSpanVector.set(detector.getCurrentSpanVector());
            return true;
        }

        @Override
        public boolean onScale(View view, ScaleGestureDetector detector) {
            TransformInfo info = new TransformInfo();
            // With scaling off the step factor is 1, so multiplying by it leaves the size
            // unchanged.
            info.deltaScale = scalingEnabled ? detector.getScaleFactor() : 1.0f;
            info.deltaAngle = rotationEnabled ? Vector2D.getAngle(mPrevSpanVector, detector.getCurrentSpanVector()) : 0.0f;
            // Translation is the focus point's offset from the gesture's starting pivot; for
            // example a pivot at (100, 200) and a focus at (130, 190) give deltaX 30 and deltaY
            // -10.
            info.deltaX = translationEnabled ? detector.getFocusX() - mPivotX : 0.0f;
            info.deltaY = translationEnabled ? detector.getFocusY() - mPivotY : 0.0f;
            info.pivotX = mPivotX;
            info.pivotY = mPivotY;
            info.minimumScale = minScale;
            info.maximumScale = maxScale;
            return false;
        }
    }

    /**
     * Puts a freshly picked photo into a frame after a child activity returns; the request code is
     * the frame number, 1 to 9.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or failed results change nothing, and request codes other than 1 to 9 also
        // leave every frame as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // If the matching Constants image is still null, the frame keeps its old
                    // bitmap but is still invalidated.
                    if (Constants.image1 != null) {
                        frame1.setImageBitmap(Constants.image1);
                        // CENTER_CROP scales the photo up to fill the whole view, cropping
                        // whatever spills over on one axis.
                        frame1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    frame1.invalidate();

                    break;

                case 2:
                    if (Constants.image2 != null) {
                        frame2.setImageBitmap(Constants.image2);
                        frame2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    frame2.invalidate();
                    break;

                case 3:
                    if (Constants.image3 != null) {
                        frame3.setImageBitmap(Constants.image3);
                        frame3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    frame3.invalidate();
                    break;

                case 4:
                    if (Constants.image4 != null) {
                        frame4.setImageBitmap(Constants.image4);
                        frame4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    frame4.invalidate();
                    break;
                case 5:
                    if (Constants.image5 != null) {
                        frame5.setImageBitmap(Constants.image5);
                        frame5.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    frame5.invalidate();
                    break;
                case 6:
                    if (Constants.image6 != null) {
                        frame6.setImageBitmap(Constants.image6);
                        frame6.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    frame6.invalidate();
                    break;
                case 7:
                    if (Constants.image7 != null) {
                        frame7.setImageBitmap(Constants.image7);
                        frame7.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    frame7.invalidate();
                    break;
                case 8:
                    if (Constants.image8 != null) {
                        frame8.setImageBitmap(Constants.image8);
                        frame8.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    frame8.invalidate();
                    break;
                case 9:
                    if (Constants.image9 != null) {
                        frame9.setImageBitmap(Constants.image9);
                        frame9.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }

                    frame9.invalidate();
                    break;
            }

            System.gc();
        }
    }

    /**
     * The GestureDetector callbacks return false and do nothing, so this fragment never consumes
     * those events.
     */
    @Override
    public boolean onDown(MotionEvent e) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }

    /**
     * Draws the first masked image into each active frame once the host activity exists; masks,
     * frames, touch listeners and the Constants images must all be set by then.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);




        // Each case renders frames 1 through N in order, N being the frame count; the cases repeat
        // the earlier calls rather than falling through.
        switch (no_of_frames) {

            case SINGLEFRAMES:

                // Each call passes the frame's mask, its view, its listener's matrix, its plain
                // and effect photos, and its effect flag, all with the same frame number.
                onColorEffectChanged(mask, frame1, touch1.getMatrix(), Constants.image1, Constants.img_effects1, Editor.showEffect1);

                break;
            case TWOFRAMES:

                onColorEffectChanged(mask, frame1, touch1.getMatrix(), Constants.image1, Constants.img_effects1, Editor.showEffect1);

                onColorEffectChanged(mask2, frame2, touch2.getMatrix(), Constants.image2, Constants.img_effects2, Editor.showEffect2);

                break;
            case THREEFRAMES:

                onColorEffectChanged(mask, frame1, touch1.getMatrix(), Constants.image1, Constants.img_effects1, Editor.showEffect1);

                onColorEffectChanged(mask2, frame2, touch2.getMatrix(), Constants.image2, Constants.img_effects2, Editor.showEffect2);

                onColorEffectChanged(mask3, frame3, touch3.getMatrix(), Constants.image3, Constants.img_effects3, Editor.showEffect3);
                break;
            case FOURFRAMES:


                onColorEffectChanged(mask, frame1, touch1.getMatrix(), Constants.image1, Constants.img_effects1, Editor.showEffect1);

                onColorEffectChanged(mask2, frame2, touch2.getMatrix(), Constants.image2, Constants.img_effects2, Editor.showEffect2);

                onColorEffectChanged(mask3, frame3, touch3.getMatrix(), Constants.image3, Constants.img_effects3, Editor.showEffect3);

                onColorEffectChanged(mask4, frame4, touch4.getMatrix(), Constants.image4, Constants.img_effects4, Editor.showEffect4);

                break;
            case FIVEFRAMES:

                onColorEffectChanged(mask, frame1, touch1.getMatrix(), Constants.image1, Constants.img_effects1, Editor.showEffect1);

                onColorEffectChanged(mask2, frame2, touch2.getMatrix(), Constants.image2, Constants.img_effects2, Editor.showEffect2);

                onColorEffectChanged(mask3, frame3, touch3.getMatrix(), Constants.image3, Constants.img_effects3, Editor.showEffect3);

                onColorEffectChanged(mask4, frame4, touch4.getMatrix(), Constants.image4, Constants.img_effects4, Editor.showEffect4);

                onColorEffectChanged(mask5, frame5, touch5.getMatrix(), Constants.image5, Constants.img_effects5, Editor.showEffect5);


                break;
            case SIXFRAMES:


                onColorEffectChanged(mask, frame1, touch1.getMatrix(), Constants.image1, Constants.img_effects1, Editor.showEffect1);

                onColorEffectChanged(mask2, frame2, touch2.getMatrix(), Constants.image2, Constants.img_effects2, Editor.showEffect2);

                onColorEffectChanged(mask3, frame3, touch3.getMatrix(), Constants.image3, Constants.img_effects3, Editor.showEffect3);

                onColorEffectChanged(mask4, frame4, touch4.getMatrix(), Constants.image4, Constants.img_effects4, Editor.showEffect4);

                onColorEffectChanged(mask5, frame5, touch5.getMatrix(), Constants.image5, Constants.img_effects5, Editor.showEffect5);

                onColorEffectChanged(mask6, frame6, touch6.getMatrix(), Constants.image6, Constants.img_effects6, Editor.showEffect6);

                break;
            case SEVENFRAMES:

                onColorEffectChanged(mask, frame1, touch1.getMatrix(), Constants.image1, Constants.img_effects1, Editor.showEffect1);

                onColorEffectChanged(mask2, frame2, touch2.getMatrix(), Constants.image2, Constants.img_effects2, Editor.showEffect2);

                onColorEffectChanged(mask3, frame3, touch3.getMatrix(), Constants.image3, Constants.img_effects3, Editor.showEffect3);

                onColorEffectChanged(mask4, frame4, touch4.getMatrix(), Constants.image4, Constants.img_effects4, Editor.showEffect4);

                onColorEffectChanged(mask5, frame5, touch5.getMatrix(), Constants.image5, Constants.img_effects5, Editor.showEffect5);

                onColorEffectChanged(mask6, frame6, touch6.getMatrix(), Constants.image6, Constants.img_effects6, Editor.showEffect6);

                onColorEffectChanged(mask7, frame7, touch7.getMatrix(), Constants.image7, Constants.img_effects7, Editor.showEffect7);

                break;

            case EIGHTFRAMES:

                onColorEffectChanged(mask, frame1, touch1.getMatrix(), Constants.image1, Constants.img_effects1, Editor.showEffect1);

                onColorEffectChanged(mask2, frame2, touch2.getMatrix(), Constants.image2, Constants.img_effects2, Editor.showEffect2);

                onColorEffectChanged(mask3, frame3, touch3.getMatrix(), Constants.image3, Constants.img_effects3, Editor.showEffect3);

                onColorEffectChanged(mask4, frame4, touch4.getMatrix(), Constants.image4, Constants.img_effects4, Editor.showEffect4);

                onColorEffectChanged(mask5, frame5, touch5.getMatrix(), Constants.image5, Constants.img_effects5, Editor.showEffect5);

                onColorEffectChanged(mask6, frame6, touch6.getMatrix(), Constants.image6, Constants.img_effects6, Editor.showEffect6);

                onColorEffectChanged(mask7, frame7, touch7.getMatrix(), Constants.image7, Constants.img_effects7, Editor.showEffect7);

                onColorEffectChanged(mask8, frame8, touch8.getMatrix(), Constants.image8, Constants.img_effects8, Editor.showEffect8);

                break;

            case NINEFRAMES:

                onColorEffectChanged(mask, frame1, touch1.getMatrix(), Constants.image1, Constants.img_effects1, Editor.showEffect1);

                onColorEffectChanged(mask2, frame2, touch2.getMatrix(), Constants.image2, Constants.img_effects2, Editor.showEffect2);

                onColorEffectChanged(mask3, frame3, touch3.getMatrix(), Constants.image3, Constants.img_effects3, Editor.showEffect3);

                onColorEffectChanged(mask4, frame4, touch4.getMatrix(), Constants.image4, Constants.img_effects4, Editor.showEffect4);

                onColorEffectChanged(mask5, frame5, touch5.getMatrix(), Constants.image5, Constants.img_effects5, Editor.showEffect5);

                onColorEffectChanged(mask6, frame6, touch6.getMatrix(), Constants.image6, Constants.img_effects6, Editor.showEffect6);

                onColorEffectChanged(mask7, frame7, touch7.getMatrix(), Constants.image7, Constants.img_effects7, Editor.showEffect7);

                onColorEffectChanged(mask8, frame8, touch8.getMatrix(), Constants.image8, Constants.img_effects8, Editor.showEffect8);

                onColorEffectChanged(mask9, frame9, touch9.getMatrix(), Constants.image9, Constants.img_effects9, Editor.showEffect9);

                break;

        }

    }


    /**
     * Composes one masked frame: a mask-sized canvas gets the photo or its effect version drawn
     * through the matrix, then the mask is applied with DST_IN and the result becomes the view's
     * bitmap.
     */
    @Override
    public void onColorEffectChanged(Bitmap mask, ImageView myBitmapView, Matrix matrix, Bitmap bm, Bitmap bm_effects, boolean showEffect) {
        Bitmap mutable = null;

        try {

            // The output always takes the mask's dimensions, whatever the photo's size, so the
            // mask lines up at origin (0, 0).
            mutable = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(mutable);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // The DST_IN paint is used only for the mask draw; the photo is drawn with a null
            // paint, as a plain copy.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // The effect bitmap is drawn through the matrix as it is, while the plain photo path
            // first adds a fit scale to the matrix.
            if (showEffect) {
                canvas.drawBitmap(bm_effects, matrix, null);
            } else {
                // Takes the larger of the two ratios so the photo covers the whole mask; for
                // example a 600x400 mask and a 1200x600 photo give max(0.5, 0.667) = 0.667, making
                // the photo 800x400, which covers 600x400 with 200 px left over in width.
                float scale = Math.max((float) mask.getWidth() / bm.getWidth(), (float) mask.getHeight() / bm.getHeight());
                // postScale changes the passed Matrix object itself, so each call with the same
                // matrix multiplies the scale again.
                matrix.postScale(scale, scale);

                canvas.drawBitmap(bm, matrix, null);
            }

            // The mask goes on last: DST_IN keeps the photo pixels already there only where the
            // mask is opaque, scaled by its alpha, and clears the rest; drawing in the other order
            // would not clip the photo.
            canvas.drawBitmap(mask, 0, 0, paint);
            myBitmapView.setImageBitmap(mutable);

        } catch (OutOfMemoryError e) {

            System.out.println("out of memory mask");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            if (mutable != null) {
                mutable.compress(Bitmap.CompressFormat.PNG, 90, baos);

                Canvas canvas = new Canvas(mutable);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                if (showEffect) {
                    canvas.drawBitmap(bm_effects, matrix, null);
                } else {
                    float scale = Math.max((float) mask.getWidth() / bm.getWidth(), (float) mask.getHeight() / bm.getHeight());
                    matrix.postScale(scale, scale);

                    canvas.drawBitmap(bm, matrix, null);
                }
                canvas.drawBitmap(mask, 0, 0, paint);

                myBitmapView.setImageBitmap(mutable);

            }
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Invalidation runs whether or not composing succeeded, so the view redraws with whatever
        // bitmap it now holds.
        myBitmapView.invalidate();
        System.gc();

    }

    /**
     * frame is a frame index from 1 to 9. Other values are ignored.
     */
    @Override
    public void onColorEffectChanged(int frame) {

        // Sets the frame's effect flag and shows the effect bitmap straight away, with no mask or
        // matrix applied; the flag makes later onTouch and onActivityCreated renders use the
        // effect version.
        switch (frame) {
            case 1:
                Editor.showEffect1 = true;
                frame1.setImageBitmap(Constants.img_effects1);
                frame1.invalidate();

                break;
            case 2:
                Editor.showEffect2 = true;
                frame2.setImageBitmap(Constants.img_effects2);
                frame2.invalidate();
                break;
            case 3:
                Editor.showEffect3 = true;
                frame3.setImageBitmap(Constants.img_effects3);
                frame3.invalidate();
                break;
            case 4:
                Editor.showEffect4 = true;
                frame4.setImageBitmap(Constants.img_effects4);
                frame4.invalidate();
                break;
            case 5:
                Editor.showEffect5 = true;
                frame5.setImageBitmap(Constants.img_effects5);
                frame5.invalidate();
                break;
            case 6:
                Editor.showEffect6 = true;
                frame6.setImageBitmap(Constants.img_effects6);
                frame6.invalidate();
                break;
            case 7:
                Editor.showEffect7 = true;
                frame7.setImageBitmap(Constants.img_effects7);
                frame7.invalidate();
                break;
            case 8:
                Editor.showEffect8 = true;
                frame8.setImageBitmap(Constants.img_effects8);
                frame8.invalidate();
                break;
            case 9:
                Editor.showEffect9 = true;
                frame9.setImageBitmap(Constants.img_effects9);
                frame9.invalidate();
                break;
        }
    }

    /**
     * Re-applies the current Constants.count_selection inset to the frames' margin holders and
     * asks each non-null frame to lay out again.
     */
    public void refreshSize() {

        if (frame1 != null) {
            // Frame1 is paired with lp, frame2 with lp1, and so on down to frame9 with lp8.
            lp.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame1.requestLayout();
        }
        if (frame2 != null) {
            lp1.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame2.requestLayout();
        }
        if (frame3 != null) {
            lp2.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame3.requestLayout();
        }
        if (frame4 != null) {
            lp3.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame4.requestLayout();
        }
        if (frame5 != null) {
            lp4.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame5.requestLayout();
        }
        if (frame6 != null) {
            lp5.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame6.requestLayout();
        }
        if (frame7 != null) {
            lp6.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame7.requestLayout();
        }
        if (frame8 != null) {
            lp7.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame8.requestLayout();
        }
        if (frame9 != null) {
            lp8.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame9.requestLayout();
        }

    }

    /**
     * Re-composes a frame after a touch: a gray mask-sized bitmap gets the photo or effect drawn
     * through the matrix as given, then the mask is applied with DST_IN.
     */
    public void createMaskedImage(ImageView iv, Bitmap mask, Matrix matrix, boolean showEffect, Bitmap bm_fx, Bitmap bm) {

        Bitmap mutable = null;

        try {

            // The mask's size fixes the output, just as in onColorEffectChanged, but here the
            // matrix gets no fit scale added, so the touch listener's matrix alone places the
            // photo.
            mutable = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(mutable);
            // Gray fills the whole bitmap first, so any part of the mask shape the moved photo no
            // longer covers shows gray instead of transparent; outside the mask, DST_IN still
            // clears it.
            canvas1.drawColor(Color.GRAY);
            // Both canvases draw into the same mutable bitmap, so the photo lands on top of the
            // gray fill.
            Canvas canvas = new Canvas(mutable);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (showEffect) {
                canvas.drawBitmap(bm_fx, matrix, null);
            } else {
                canvas.drawBitmap(bm, matrix, null);
            }
            // The mask must come last, since DST_IN keeps only the destination pixels already
            // drawn, those under the mask's opaque area.
            canvas.drawBitmap(mask, 0, 0, paint);
            // The xfermode is cleared after the mask draw, so any later use of this paint draws
            // normally.
            paint.setXfermode(null);

            iv.setImageBitmap(mutable);
            iv.invalidate();
            System.gc();
        } catch (OutOfMemoryError | Exception e) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            if (mutable != null) {
                mutable.compress(Bitmap.CompressFormat.PNG, 90, baos);

                Canvas canvas1 = new Canvas(mutable);
                canvas1.drawColor(Color.GRAY);
                Canvas canvas = new Canvas(mutable);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                if (showEffect) {
                    canvas.drawBitmap(bm_fx, matrix, null);
                } else {
                    canvas.drawBitmap(bm, matrix, null);
                }
                canvas.drawBitmap(mask, 0, 0, paint);
                paint.setXfermode(null);
                iv.setImageBitmap(mutable);
            }
            iv.invalidate();
            System.gc();
        }

    }

    /**
     * Only stores the frame id; nothing in this code acts on it.
     */
    @Override
    public void onDoubleTap(int source) {
        this.source = source;
    }

    /**
     * Routes a touch listener's updated matrix to its frame, picking the mask, view, effect flag
     * and both photos by frame id.
     */
    @Override
    public void onTouch(int source, Matrix matrix) {

        // Frame1 answers to 11, not 1, so ids 1, 0 and anything above 9 fall through every branch
        // and nothing is redrawn.
        if (source == 11) {
            createMaskedImage(frame1, mask, matrix, Editor.showEffect1, Constants.img_effects1, Constants.image1);
        } else if (source == 2) {
            createMaskedImage(frame2, mask2, matrix, Editor.showEffect2, Constants.img_effects2, Constants.image2);
        } else if (source == 3) {
            createMaskedImage(frame3, mask3, matrix, Editor.showEffect3, Constants.img_effects3, Constants.image3);
        } else if (source == 4) {
            createMaskedImage(frame4, mask4, matrix, Editor.showEffect4, Constants.img_effects4, Constants.image4);
        } else if (source == 5) {
            createMaskedImage(frame5, mask5, matrix, Editor.showEffect5, Constants.img_effects5, Constants.image5);
        } else if (source == 6) {
            createMaskedImage(frame6, mask6, matrix, Editor.showEffect6, Constants.img_effects6, Constants.image6);
        } else if (source == 7) {
            createMaskedImage(frame7, mask7, matrix, Editor.showEffect7, Constants.img_effects7, Constants.image7);
        } else if (source == 8) {
            createMaskedImage(frame8, mask8, matrix, Editor.showEffect8, Constants.img_effects8, Constants.image8);
        } else if (source == 9) {
            createMaskedImage(frame9, mask9, matrix, Editor.showEffect9, Constants.img_effects9, Constants.image9);
        }

    }

}
