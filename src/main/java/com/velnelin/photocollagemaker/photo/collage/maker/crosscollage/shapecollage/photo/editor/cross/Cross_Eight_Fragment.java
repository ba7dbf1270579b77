/*
 * Builds an eight-region collage page from the fragment arguments: a layout id, eight mask
 * drawables and two flip flags. The eight masks are decoded into inherited fields, falling back to
 * decodeResource as a set if memory runs out. They can then be mirrored together, with the
 * mirroring guarded against running out of memory. One blank overlay bitmap, sized from the first
 * mask, is shared by all eight overlay views. Each overlay view forwards touches to a
 * MaskFrameTouchListener bound to the photo frame with the same number. Background style and zoom
 * are read once from static Constants and MainActivity values.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.cross;

import android.annotation.SuppressLint;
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

public class Cross_Eight_Fragment extends SuperFragment {
    /**
     * Overlay views, one per photo frame. Each shows cornerBitmap and carries the touch listener
     * for its frame.
     */
    public ImageView frame1_corner, frame2_corner, frame3_corner,
            frame4_corner, frame5_corner, frame6_corner, frame7_corner,
            frame8_corner;
    /**
     * Blank bitmap sized like the first mask. The one instance is shown in all eight overlay
     * views.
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
            // Each out-of-memory retry raises the sample size to two to the power of the old one.
            // Starting from 1, that gives 2, 4, 16 and then 65536, so each side shrinks sharply
            // after the third step.
            img = decodeResource(resources, id, (int) Math.pow(2, sampleSize));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return img;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        Bundle args = getArguments();
        // Every layout and mask key falls back to the built-in eight-shape resource when the
        // arguments lack it.
        int layout_id = args.getInt("layout", R.layout.eight_shape_8_fragment_layout);
        int maskId1 = args.getInt("frame1", R.drawable.mask_81_1);

        int maskId2 = args.getInt("frame2", R.drawable.mask_81_2);

        int maskId3 = args.getInt("frame3", R.drawable.mask_81_3);

        int maskId4 = args.getInt("frame4", R.drawable.mask_81_4);

        int maskId5 = args.getInt("frame5", R.drawable.mask_81_5);

        int maskId6 = args.getInt("frame6", R.drawable.mask_81_6);

        int maskId7 = args.getInt("frame7", R.drawable.mask_81_7);

        int maskId8 = args.getInt("frame8", R.drawable.mask_81_8);

        boolean flip = args.getBoolean("flip", false); //use flip
        boolean flip_vert = args.getBoolean("flip_vert", false); //use flip_vert

        final View imageLayout = inflater.inflate(layout_id, container, false);

        // Frames take ids suffixed 1 to 8, matching mask1 (held in mask) through mask8.
        frame1 = (ImageView) imageLayout
                .findViewById(R.id.image_division8_firstframe_1);
        frame2 = (ImageView) imageLayout
                .findViewById(R.id.image_division8_firstframe_2);
        frame3 = (ImageView) imageLayout
                .findViewById(R.id.image_division8_firstframe_3);
        frame4 = (ImageView) imageLayout
                .findViewById(R.id.image_division8_firstframe_4);
        frame5 = (ImageView) imageLayout
                .findViewById(R.id.image_division8_firstframe_5);

        frame6 = (ImageView) imageLayout
                .findViewById(R.id.image_division8_firstframe_6);
        frame7 = (ImageView) imageLayout
                .findViewById(R.id.image_division8_firstframe_7);
        frame8 = (ImageView) imageLayout
                .findViewById(R.id.image_division8_firstframe_8);
        RelativeLayout layout = (RelativeLayout) imageLayout.findViewById(R.id.zoomIn);

        // All eight masks are decoded at full size. If any one runs out of memory, every mask is
        // decoded again through decodeResource, beginning at sample size 1 and shrinking only on
        // further failures.
        try {
            mask = BitmapFactory.decodeResource(getActivity().getResources(),
                    maskId1);
            mask2 = BitmapFactory.decodeResource(getActivity().getResources(),
                    maskId2);
            mask3 = BitmapFactory.decodeResource(getActivity().getResources(),
                    maskId3);
            mask4 = BitmapFactory.decodeResource(getActivity().getResources(),
                    maskId4);
            mask5 = BitmapFactory.decodeResource(getActivity().getResources(),
                    maskId5);
            mask6 = BitmapFactory.decodeResource(getActivity().getResources(),
                    maskId6);
            mask7 = BitmapFactory.decodeResource(getActivity().getResources(),
                    maskId7);
            mask8 = BitmapFactory.decodeResource(getActivity().getResources(),
                    maskId8);

        } catch (OutOfMemoryError e) {
            mask = decodeResource(getActivity().getResources(),
                    maskId1, 1);
            mask2 = decodeResource(getActivity().getResources(),
                    maskId2, 1);
            mask3 = decodeResource(getActivity().getResources(),
                    maskId3, 1);
            mask4 = decodeResource(getActivity().getResources(),
                    maskId4, 1);
            mask5 = decodeResource(getActivity().getResources(),
                    maskId5, 1);
            mask6 = decodeResource(getActivity().getResources(),
                    maskId6, 1);
            mask7 = decodeResource(getActivity().getResources(),
                    maskId7, 1);
            mask8 = decodeResource(getActivity().getResources(),
                    maskId8, 1);
        }

        // The overlay bitmap needs mask to be decoded because it copies that mask's width and
        // height. If an ARGB_8888 bitmap does not fit, ARGB_4444 needs half the bytes, e.g.
        // 1200x1200 at about 2.9 MB instead of 5.8 MB.
        try {
            cornerBitmap = Bitmap
                    .createBitmap(mask.getWidth(), mask.getHeight(),
                            Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            cornerBitmap = Bitmap
                    .createBitmap(mask.getWidth(), mask.getHeight(),
                            Bitmap.Config.ARGB_4444);
        }

        // flip alone mirrors every mask left to right, and flip with flip_vert mirrors them top to
        // bottom. flip_vert on its own does nothing. The size is unchanged, so the overlay made
        // above still matches.
        if (flip) {
            Matrix matrix = new Matrix();

            if(!flip_vert){
                matrix.setScale(-1,1);
            }else{
                matrix.setScale(1,-1);
            }
            // If creating one mirrored copy runs out of memory, the masks before it keep their
            // mirrored versions and the rest keep their unmirrored ones. For example, failing on
            // mask5 leaves masks 1 to 4 flipped and masks 5 to 8 as decoded.
            try {
                mask = Bitmap.createBitmap(mask, 0, 0, mask.getWidth(), mask.getHeight(), matrix, true);
                mask2 = Bitmap.createBitmap(mask2, 0, 0, mask2.getWidth(), mask2.getHeight(), matrix, true);
                mask3 = Bitmap.createBitmap(mask3, 0, 0, mask3.getWidth(), mask3.getHeight(), matrix, true);
                mask4 = Bitmap.createBitmap(mask4, 0, 0, mask4.getWidth(), mask4.getHeight(), matrix, true);
                mask5 = Bitmap.createBitmap(mask5, 0, 0, mask5.getWidth(), mask5.getHeight(), matrix, true);
                mask6 = Bitmap.createBitmap(mask6, 0, 0, mask6.getWidth(), mask6.getHeight(), matrix, true);
                mask7 = Bitmap.createBitmap(mask7, 0, 0, mask7.getWidth(), mask7.getHeight(), matrix, true);
                mask8 = Bitmap.createBitmap(mask8, 0, 0, mask8.getWidth(), mask8.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        // Overlay ids are numbered from 0, so frameN_corner takes corner(N-1): frame1_corner is
        // corner0 and frame8_corner is corner7.
        frame1_corner = (ImageView) imageLayout
                .findViewById(R.id.image_division8_secondframe_corner0);
        frame2_corner = (ImageView) imageLayout
                .findViewById(R.id.image_division8_secondframe_corner1);
        frame3_corner = (ImageView) imageLayout
                .findViewById(R.id.image_division8_secondframe_corner2);
        frame4_corner = (ImageView) imageLayout
                .findViewById(R.id.image_division8_secondframe_corner3);
        frame5_corner = (ImageView) imageLayout
                .findViewById(R.id.image_division8_secondframe_corner4);

        frame6_corner = (ImageView) imageLayout
                .findViewById(R.id.image_division8_secondframe_corner5);
        frame7_corner = (ImageView) imageLayout
                .findViewById(R.id.image_division8_secondframe_corner6);
        frame8_corner = (ImageView) imageLayout
                .findViewById(R.id.image_division8_secondframe_corner7);


        background = (LinearLayout) imageLayout.findViewById(R.id.linny);


        // A value of 1 applies the shared drawable and 2 applies the gradient resource. A value of
        // 0, or anything else, falls back to the solid colour.
        if (Constants.bgFlag_mask == 0) {

            background.setBackgroundColor(Constants.present_color);
        } else if (Constants.bgFlag_mask == 1) {

            background.setBackgroundDrawable(Constants.backgroundDrawable);
        } else if (Constants.bgFlag_mask == 2) {

            background.setBackgroundResource(Constants.gradient_pos);

        } else {
            background.setBackgroundColor(Constants.present_color);

        }

        // The lookup returns the zoomIn layout itself, since a view matches its own id first, and
        // scales it on both axes by the shared factor.
        layout.findViewById(R.id.zoomIn).setScaleX(MainActivity.scaleFactor);
        layout.findViewById(R.id.zoomIn).setScaleY(MainActivity.scaleFactor);

        // Each listener is bound to the photo frame with the same number. The first argument is
        // passed as written, 11 for the first frame and 2 to 8 for the rest.
        touch1 = new MaskFrameTouchListener(11, this, new ScaleGestureListener(), frame1, this);
        touch2 = new MaskFrameTouchListener(2, this, new ScaleGestureListener(), frame2, this);
        touch3 = new MaskFrameTouchListener(3, this, new ScaleGestureListener(), frame3, this);
        touch4 = new MaskFrameTouchListener(4, this, new ScaleGestureListener(), frame4, this);
        touch5 = new MaskFrameTouchListener(5, this, new ScaleGestureListener(), frame5, this);
        touch6 = new MaskFrameTouchListener(6, this, new ScaleGestureListener(), frame6, this);
        touch7 = new MaskFrameTouchListener(7, this, new ScaleGestureListener(), frame7, this);
        touch8 = new MaskFrameTouchListener(8, this, new ScaleGestureListener(), frame8, this);

        // Listeners are attached to the overlay views, not the frames, so touching an overlay
        // drives its frame through the listener.
        frame1_corner.setOnTouchListener(touch1);
        frame2_corner.setOnTouchListener(touch2);
        frame3_corner.setOnTouchListener(touch3);

        frame4_corner.setOnTouchListener(touch4);

        frame5_corner.setOnTouchListener(touch5);
        frame6_corner.setOnTouchListener(touch6);
        frame7_corner.setOnTouchListener(touch7);
        frame8_corner.setOnTouchListener(touch8);

        // All overlays show the same bitmap instance, so drawing into cornerBitmap would change
        // all eight at once.
        frame1_corner.setImageBitmap(cornerBitmap);
        frame2_corner.setImageBitmap(cornerBitmap);
        frame3_corner.setImageBitmap(cornerBitmap);
        frame4_corner.setImageBitmap(cornerBitmap);
        frame5_corner.setImageBitmap(cornerBitmap);

        frame6_corner.setImageBitmap(cornerBitmap);
        frame7_corner.setImageBitmap(cornerBitmap);
        frame8_corner.setImageBitmap(cornerBitmap);
        // CENTER_CROP makes each photo cover its whole frame at its own aspect ratio, cropping
        // whatever extends past the edges.
        frame1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        frame4.setScaleType(ImageView.ScaleType.CENTER_CROP);

        frame5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Requests a redraw so the new scale type takes effect on each frame.
        frame1.invalidate();
        frame2.invalidate();
        frame3.invalidate();
        frame4.invalidate();
        frame5.invalidate();
        frame6.invalidate();
        frame7.invalidate();
        frame8.invalidate();

        return imageLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a collection after the fragment is destroyed; the runtime may
        // ignore the request.
        System.gc();
    }
}
