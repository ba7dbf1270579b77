/*
 * Builds a six-piece masked collage page. onCreateView takes a layout id, six mask drawable ids
 * and flip flags from the fragment arguments, falling back to built-in resources for any missing
 * key. It inflates the layout, loads the masks into the inherited mask fields with a low-memory
 * fallback, and mirrors them when requested. It then colors the background according to
 * Constants.bgFlag_mask and applies MainActivity.scaleFactor to the zoom layout. Each of the six
 * photo frames has an overlay above it that shows one shared blank bitmap and forwards touches,
 * through its own MaskFrameTouchListener, to that frame.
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

public class CrossSixFragment extends SuperFragment {

    /**
     * Static field, shared across all instances of this fragment.
     */
    public static boolean division_2_1frame = false;

    /**
     * Touch-receiving overlays matched to frame1 through frame6 in order.
     */
    public ImageView frame1_corner, frame2_corner, frame3_corner, frame4_corner, frame5_corner, frame6_corner;

    /**
     * One blank bitmap the size of the first mask, reused by all six overlays.
     */
    Bitmap cornerBitmap;

    /**
     * Decodes at the given sample size. On OutOfMemoryError it recurses with 2^sampleSize, so an
     * initial 1 becomes 2, then 4, then 16. A non-memory exception is printed and null is
     * returned.
     */
    public Bitmap decodeResource(Resources resources, int id, int sampleSize) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeResource(resources, id, options);
        } catch (OutOfMemoryError e) {
            // retry with a larger sample size
            bitmap = decodeResource(resources, id, (int) Math.pow(2.0d, sampleSize));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments that were not supplied leave the defaults in force, so a bare Bundle yields
        // the sixshape layout and the mask60 set.
        int layoutId = args.getInt("layout", R.layout.sixshape_6_fragment_layout);
        int maskId1 = args.getInt("frame1", R.drawable.mask60_1);
        int maskId2 = args.getInt("frame2", R.drawable.mask60_2);
        int maskId3 = args.getInt("frame3", R.drawable.mask60_3);
        int maskId4 = args.getInt("frame4", R.drawable.mask60_4);
        int maskId5 = args.getInt("frame5", R.drawable.mask60_5);
        int maskId6 = args.getInt("frame6", R.drawable.mask60_6);
        boolean flip = args.getBoolean("flip", false);
        boolean flip_vert = args.getBoolean("flip_vert", false);
        RelativeLayout zoom;



        // Inflated without attaching to container; the fragment hands the view back instead.
        View imageLayout = inflater.inflate(layoutId, container, false);
        frame1 = (ImageView) imageLayout.findViewById(R.id.image_division2_firstframe_1);
        frame2 = (ImageView) imageLayout.findViewById(R.id.image_division2_firstframe_2);
        frame3 = (ImageView) imageLayout.findViewById(R.id.image_division2_firstframe_3);
        frame4 = (ImageView) imageLayout.findViewById(R.id.image_division2_firstframe_4);
        frame5 = (ImageView) imageLayout.findViewById(R.id.image_division2_firstframe_5);
        frame6 = (ImageView) imageLayout.findViewById(R.id.image_division2_firstframe_6);
        zoom = (RelativeLayout) imageLayout.findViewById(R.id.zoomIn);

        try {
            // If any of these six decodes runs out of memory, the catch block reloads every mask,
            // not just the failing one.
            mask = BitmapFactory.decodeResource(getActivity().getResources(), maskId1);
            mask2 = BitmapFactory.decodeResource(getActivity().getResources(), maskId2);
            mask3 = BitmapFactory.decodeResource(getActivity().getResources(), maskId3);
            mask4 = BitmapFactory.decodeResource(getActivity().getResources(), maskId4);
            mask5 = BitmapFactory.decodeResource(getActivity().getResources(), maskId5);
            mask6 = BitmapFactory.decodeResource(getActivity().getResources(), maskId6);
        } catch (OutOfMemoryError e) {
            // Sample size 1 means the first fallback attempt is again full size; shrinking starts
            // only if that fails too.
            mask = decodeResource(getActivity().getResources(), maskId1, 1);
            mask2 = decodeResource(getActivity().getResources(), maskId2, 1);
            mask3 = decodeResource(getActivity().getResources(), maskId3, 1);
            mask4 = decodeResource(getActivity().getResources(), maskId4, 1);
            mask5 = decodeResource(getActivity().getResources(), maskId5, 1);
            mask6 = decodeResource(getActivity().getResources(), maskId6, 1);

        }

        try {
            // Measured from the unflipped mask; mirroring does not change dimensions, so the size
            // still matches afterwards.
            cornerBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // The fallback config halves pixel memory, from 4 bytes to 2.
            cornerBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_4444);
        }

        // Horizontal mirror by default, vertical when flip_vert is set; nothing is mirrored unless
        // flip is true.
        if (flip) {
            Matrix flip_mat = new Matrix();
            if (!flip_vert) {
                flip_mat.setScale(-1.0f, 1.0f);
            } else {
                flip_mat.setScale(1.0f, -1.0f);
            }
            // createBitmap with a matrix yields a new mirrored bitmap that replaces the field,
            // with filtering on.
            mask = Bitmap.createBitmap(mask, 0, 0, mask.getWidth(), mask.getHeight(), flip_mat, true);
            mask2 = Bitmap.createBitmap(mask2, 0, 0, mask2.getWidth(), mask2.getHeight(), flip_mat, true);
            mask3 = Bitmap.createBitmap(mask3, 0, 0, mask3.getWidth(), mask3.getHeight(), flip_mat, true);
            mask4 = Bitmap.createBitmap(mask4, 0, 0, mask4.getWidth(), mask4.getHeight(), flip_mat, true);
            mask5 = Bitmap.createBitmap(mask5, 0, 0, mask5.getWidth(), mask5.getHeight(), flip_mat, true);
            mask6 = Bitmap.createBitmap(mask6, 0, 0, mask6.getWidth(), mask6.getHeight(), flip_mat, true);
        }

        frame1_corner = (ImageView) imageLayout.findViewById(R.id.image_division2_secondframe_corner_0);
        frame2_corner = (ImageView) imageLayout.findViewById(R.id.image_division2_secondframe_corner1);
        frame3_corner = (ImageView) imageLayout.findViewById(R.id.image_division2_secondframe_corner2);
        frame4_corner = (ImageView) imageLayout.findViewById(R.id.image_division2_secondframe_corner3);
        frame5_corner = (ImageView) imageLayout.findViewById(R.id.image_division2_secondframe_corner4);
        frame6_corner = (ImageView) imageLayout.findViewById(R.id.image_division2_secondframe_corner5);

        background = (LinearLayout) imageLayout.findViewById(R.id.linny);

        // Setting any click listener marks the layout clickable, so background taps stop here.
        background.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Flag 0 is a plain color, 1 a saved drawable, 2 a gradient resource id; anything else
        // uses the plain color.
        if (Constants.bgFlag_mask == 0) {
            background.setBackgroundColor(Constants.present_color);
        } else if (Constants.bgFlag_mask == 1) {
            background.setBackgroundDrawable(Constants.backgroundDrawable);
        } else if (Constants.bgFlag_mask == 2) {
            background.setBackgroundResource(Constants.gradient_pos);
        } else {
            background.setBackgroundColor(Constants.present_color);
        }

        // Calling findViewById on zoom with its own id returns zoom, so the scale lands on that
        // layout.
        zoom.findViewById(R.id.zoomIn).setScaleX(MainActivity.scaleFactor);
        zoom.findViewById(R.id.zoomIn).setScaleY(MainActivity.scaleFactor);


        // Each listener pairs this fragment, a new scale-gesture listener and the frame it will
        // move or scale.
        touch1 = new MaskFrameTouchListener(11, this, new SuperFragment.ScaleGestureListener(), frame1, this);
        touch2 = new MaskFrameTouchListener(2, this, new SuperFragment.ScaleGestureListener(), frame2, this);
        touch3 = new MaskFrameTouchListener(3, this, new SuperFragment.ScaleGestureListener(), frame3, this);
        touch4 = new MaskFrameTouchListener(4, this, new SuperFragment.ScaleGestureListener(), frame4, this);
        touch5 = new MaskFrameTouchListener(5, this, new SuperFragment.ScaleGestureListener(), frame5, this);
        touch6 = new MaskFrameTouchListener(6, this, new SuperFragment.ScaleGestureListener(), frame6, this);


        // Attached to the overlays, which sit above and intercept touches meant for the frames.
        frame1_corner.setOnTouchListener(touch1);
        frame2_corner.setOnTouchListener(touch2);
        frame3_corner.setOnTouchListener(touch3);
        frame4_corner.setOnTouchListener(touch4);
        frame5_corner.setOnTouchListener(touch5);
        frame6_corner.setOnTouchListener(touch6);

        // All six overlays show the same bitmap object.
        frame1_corner.setImageBitmap(cornerBitmap);
        frame2_corner.setImageBitmap(cornerBitmap);
        frame3_corner.setImageBitmap(cornerBitmap);
        frame4_corner.setImageBitmap(cornerBitmap);
        frame5_corner.setImageBitmap(cornerBitmap);
        frame6_corner.setImageBitmap(cornerBitmap);

        // CENTER_CROP keeps each photo's aspect ratio and crops it to fill its frame.
        frame1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame6.setScaleType(ImageView.ScaleType.CENTER_CROP);

        frame1.invalidate();
        frame2.invalidate();
        frame3.invalidate();
        frame4.invalidate();
        frame5.invalidate();
        frame6.invalidate();

        return imageLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Suggests a garbage collection once the fragment is destroyed; the VM may skip it.
        System.gc();
    }

}
