/*
 * Builds a two-region collage page from the fragment arguments: a layout id, two mask drawables
 * and two flip flags. The masks go into inherited fields and may be mirrored together. A single
 * blank overlay bitmap, sized from the first mask, is shown in both overlay views. Each overlay
 * view carries a MaskFrameTouchListener bound to its photo frame, and onDoubleTap stores the value
 * it is called with. The background style and zoom are copied from static Constants and
 * MainActivity values when the view is made.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.cross;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.MainActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.MaskFrameTouchListener;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.SuperFragment;

public class CrossTwoFragment extends SuperFragment {
    /**
     * Overlay views that show cornerBitmap and pass their touches to the listeners bound to frame1
     * and frame2.
     */
    public ImageView frame1_corner, frame2_corner;
    /**
     * Blank bitmap sized from the first mask and shared by both overlay views.
     */
    Bitmap cornerBitmap;
    /**
     * Decodes at about 1/sampleSize of full width and height. Out of memory, it retries smaller
     * and returns that result; any other throw returns null.
     */
    public Bitmap decodeResource(Resources resources, int id, int sampleSize) {
        Bitmap img = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            img = BitmapFactory.decodeResource(resources, id, options);
        } catch (OutOfMemoryError e) {
            // From sample size 1, the successive retries use 2, 4, 16 and then 65536, each one a
            // further power of two of the last.
            img = decodeResource(resources, id, (int) Math.pow(2, sampleSize));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return img;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // When a key is absent, the built-in two-shape layout and masks are used.
        int layout_id = args.getInt("layout", R.layout.doubleshape1_fragment_layout);

        int maskId1 = args.getInt("frame1", R.drawable.mask2_1);

        int maskId2 = args.getInt("frame2", R.drawable.mask2_2);


        boolean flip = args.getBoolean("flip", false); //use flip
        boolean flip_vert = args.getBoolean("flip_vert", false); //use flip_vert

        final View imageLayout = inflater.inflate(layout_id, container, false);
        frame1 = (ImageView) imageLayout
                .findViewById(R.id.image_division2_firstframe_1);
        frame2 = (ImageView) imageLayout
                .findViewById(R.id.image_division2_firstframe_2);

        RelativeLayout layout = (RelativeLayout) imageLayout.findViewById(R.id.zoomIn);

        // The masks are decoded at full size first. If either one runs out of memory, both are
        // decoded again from sample size 1, shrinking only on further failures.
        try {

            mask = BitmapFactory.decodeResource(getActivity().getResources(),
                    maskId1);
            mask2 = BitmapFactory.decodeResource(getActivity().getResources(),
                    maskId2);

        } catch (OutOfMemoryError e) {
            mask = decodeResource(getActivity().getResources(),
                    maskId1, 1);
            mask2 = decodeResource(getActivity().getResources(),
                    maskId2, 1);
        }

        // The first mask must exist by this point because its width and height size the overlay.
        // The 4444 fallback halves the memory, e.g. 800x800 drops from about 2.5 MB to about 1.3
        // MB.
        try {
            cornerBitmap = Bitmap
                    .createBitmap(mask.getWidth(), mask.getHeight(),
                            Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            cornerBitmap = Bitmap
                    .createBitmap(mask.getWidth(), mask.getHeight(),
                            Bitmap.Config.ARGB_4444);
        }

        // Both masks share one matrix, so they mirror the same way. It mirrors horizontally unless
        // flip_vert is set, and nothing happens when flip is false.
        if (flip) {
            Matrix matrix = new Matrix();

            if(!flip_vert){
                matrix.setScale(-1,1);
            }else{
                matrix.setScale(1,-1);
            }

            mask = Bitmap.createBitmap(mask, 0, 0, mask.getWidth(), mask.getHeight(), matrix, true);
            mask2 = Bitmap.createBitmap(mask2, 0, 0, mask2.getWidth(), mask2.getHeight(), matrix, true);
        }

        frame1_corner = (ImageView) imageLayout
                .findViewById(R.id.image_division2_secondframe_corner);
        frame2_corner = (ImageView) imageLayout
                .findViewById(R.id.image_division2_secondframe_corner1);


        background = (LinearLayout) imageLayout.findViewById(R.id.linny);

        // Returning false leaves the event unconsumed by this listener, so the view's own touch
        // handling still runs.
        background.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The solid colour is used for 0 and for any unknown value. A value of 1 uses the shared
        // drawable and 2 uses the gradient resource.
        if (Constants.bgFlag_mask == 0) {
            background.setBackgroundColor(Constants.present_color);
        } else if (Constants.bgFlag_mask == 1) {
            background.setBackgroundDrawable(Constants.backgroundDrawable);
        } else if (Constants.bgFlag_mask == 2) {

            background.setBackgroundResource(Constants.gradient_pos);

        } else {
            background.setBackgroundColor(Constants.present_color);

        }
        background.invalidate();
        // The lookup returns the zoomIn layout itself, so the whole page is scaled by
        // MainActivity.scaleFactor.
        layout.findViewById(R.id.zoomIn).setScaleX(MainActivity.scaleFactor);
        layout.findViewById(R.id.zoomIn).setScaleY(MainActivity.scaleFactor);

        // Each listener wraps one photo frame but is attached to an overlay view, so gestures on
        // that overlay reach the frame.
        touch1 = new MaskFrameTouchListener(11, this, new ScaleGestureListener(), frame1, this);
        touch2 = new MaskFrameTouchListener(2, this, new ScaleGestureListener(), frame2, this);

        frame1_corner.setOnTouchListener(touch1);
        frame2_corner.setOnTouchListener(touch2);

        frame1_corner.setImageBitmap(cornerBitmap);
        frame2_corner.setImageBitmap(cornerBitmap);
        // Photos fill their frames with the aspect ratio kept and any excess cropped.
        frame1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame1.invalidate();
        frame2.invalidate();

        return imageLayout;



    }
    /**
     * Only the latest value is kept, because each call overwrites source.
     */
    @Override
    public void onDoubleTap(int source) {
        this.source = source;
    }
        @Override
        public void onDestroy() {
            super.onDestroy();
            // Only a request to the runtime to collect garbage, made after the fragment is
            // destroyed.
            System.gc();
        }
    }
