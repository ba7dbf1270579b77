/*
 * Builds a three-region collage page from the fragment arguments: a layout id, three mask
 * drawables and two flip flags. The masks are decoded into the inherited mask fields and may be
 * mirrored together. One blank overlay bitmap, sized from the first mask, is shown in all three
 * overlay views. Each overlay view gets a MaskFrameTouchListener bound to its photo frame, so
 * gestures on the overlay act on that frame. The background style and zoom are read once from
 * static values in Constants and MainActivity when the view is made.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.cross;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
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

public class CrossThreeFragment extends SuperFragment {
    /**
     * Overlay views that show cornerBitmap and take the touches meant for the three photo frames.
     */
    public ImageView frame1_corner, frame2_corner, frame3_corner;
    /**
     * Blank bitmap with the first mask's width and height, made in onCreateView and shared by all
     * three overlay views.
     */
    Bitmap cornerBitmap;

    /**
     * Decodes a drawable at about 1/sampleSize of its width and height. Out of memory, it retries
     * smaller and returns that result; any other throw returns null.
     */
    public Bitmap decodeResource(Resources resources, int id, int sampleSize) {
        Bitmap img = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            img = BitmapFactory.decodeResource(resources, id, options);
        } catch (OutOfMemoryError e) {
            // Each retry uses 2^sampleSize as the new sample size, so from 1 the attempts run 2,
            // 4, 16, then 65536. This call returns whatever the deepest successful attempt
            // returns.
            img = decodeResource(resources, id, (int) Math.pow(2, sampleSize));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return img;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // get mask ids from arguments
        Bundle args = getArguments();
        // Each key falls back to the built-in three-shape layout or mask when the arguments do not
        // hold it.
        int layout_id = args.getInt("layout", R.layout.tripleshape1_fragment_layout);

        int maskId1 = args.getInt("frame1", R.drawable.mask3_1);

        int maskId2 = args.getInt("frame2", R.drawable.mask3_2);

        int maskId3 = args.getInt("frame3", R.drawable.mask3_3);

        boolean flip = args.getBoolean("flip", false); //use flip
        boolean flip_vert = args.getBoolean("flip_vert", false); //use flip_vert



        // inflate correct layout
        final View imageLayout = inflater.inflate(layout_id, container, false);

        // get references to required imageviews
        frame1 = (ImageView) imageLayout
                .findViewById(R.id.image_division2_firstframe_1);
        frame2 = (ImageView) imageLayout
                .findViewById(R.id.image_division2_firstframe_2);
        frame3 = (ImageView) imageLayout
                .findViewById(R.id.image_division2_firstframe_3);
        RelativeLayout layout = (RelativeLayout) imageLayout.findViewById(R.id.zoomIn);

        // The plain decode loads each mask at full size. If any of the three runs out of memory,
        // the catch decodes all three again through decodeResource. It starts at sample size 1,
        // which is again full size, and shrinks only if that fails too.
        try {
            mask = BitmapFactory.decodeResource(getActivity().getResources(),
                    maskId1);
            mask2 = BitmapFactory.decodeResource(getActivity().getResources(),
                    maskId2);
            mask3 = BitmapFactory.decodeResource(getActivity().getResources(),
                    maskId3);

        } catch (OutOfMemoryError e) {
            mask = decodeResource(getActivity().getResources(),
                    maskId1, 1);
            mask2 = decodeResource(getActivity().getResources(),
                    maskId2, 1);
            mask3 = decodeResource(getActivity().getResources(),
                    maskId3, 1);
        }

        // The overlay takes the first mask's size, so mask must already be decoded here. ARGB_4444
        // uses 2 bytes per pixel instead of 4, so a 1000x1000 overlay needs about 2 MB instead of
        // 4 MB.
        try {
            cornerBitmap = Bitmap
                    .createBitmap(mask.getWidth(), mask.getHeight(),
                            Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            cornerBitmap = Bitmap
                    .createBitmap(mask.getWidth(), mask.getHeight(),
                            Bitmap.Config.ARGB_4444);
        }

        // flip alone mirrors left to right, flip with flip_vert mirrors top to bottom, and
        // flip_vert without flip changes nothing. A scale of -1 keeps the size, so a 600x400 mask
        // stays 600x400 and still matches the overlay made above.
        if (flip) {
            Matrix matrix = new Matrix();

            if(!flip_vert){
                matrix.setScale(-1,1);
            }else{
                matrix.setScale(1,-1);
            }

            mask = Bitmap.createBitmap(mask, 0, 0, mask.getWidth(), mask.getHeight(), matrix, true);
            mask2 = Bitmap.createBitmap(mask2, 0, 0, mask2.getWidth(), mask2.getHeight(), matrix, true);
            mask3 = Bitmap.createBitmap(mask3, 0, 0, mask3.getWidth(), mask3.getHeight(), matrix, true);
        }

        frame1_corner = (ImageView) imageLayout
                .findViewById(R.id.image_division2_secondframe_corner);
        frame2_corner = (ImageView) imageLayout
                .findViewById(R.id.image_division2_secondframe_corner1);
        frame3_corner = (ImageView) imageLayout
                .findViewById(R.id.image_division2_secondframe_corner2);

        background = (LinearLayout) imageLayout.findViewById(R.id.linny);

        // An empty click listener still makes the background clickable, so taps that reach it are
        // consumed here.
        background.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

            }
        });


        // A value of 0, or any value other than 1 or 2, gives the solid colour. A value of 1 uses
        // the shared drawable and 2 uses the gradient resource.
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

        // findViewById on a view matches the view itself first, so this scales the zoomIn layout
        // found above by the shared zoom factor.
        layout.findViewById(R.id.zoomIn).setScaleX(MainActivity.scaleFactor);
        layout.findViewById(R.id.zoomIn).setScaleY(MainActivity.scaleFactor);

        // The listeners are given the photo frames, but they are attached below to the overlay
        // views, so gestures on each overlay reach its frame through the listener.
        touch1 = new MaskFrameTouchListener(11, this, new ScaleGestureListener(), frame1, this);
        touch2 = new MaskFrameTouchListener(2, this, new ScaleGestureListener(), frame2, this);
        touch3 = new MaskFrameTouchListener(3, this, new ScaleGestureListener(),  frame3, this);

        frame1_corner.setOnTouchListener(touch1);
        frame2_corner.setOnTouchListener(touch2);
        frame3_corner.setOnTouchListener(touch3);

        frame1_corner.setImageBitmap(cornerBitmap);
        frame2_corner.setImageBitmap(cornerBitmap);
        frame3_corner.setImageBitmap(cornerBitmap);

        // CENTER_CROP fills each frame while keeping the photo's aspect ratio and crops what
        // overflows.
        frame1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame1.invalidate();
        frame2.invalidate();
        frame3.invalidate();

        return imageLayout;



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a garbage collection once the fragment is destroyed; the runtime
        // treats this only as a request.
        System.gc();
    }
}
