/*
 * Builds one nine-piece mask collage page from its fragment arguments: a layout id, nine mask
 * drawable ids and two flip flags. It decodes the nine masks into the mask fields inherited from
 * SuperFragment, falling back to decodeResource when memory runs out, and can mirror all nine the
 * same way. It then gives each of the nine corner views one shared blank bitmap the size of the
 * first mask and a touch listener bound to the photo frame with the same index. It also paints the
 * background from the static choice in Constants and scales the zoom container by MainActivity.m.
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

public class Cross_Nine_Fragment extends SuperFragment {
    public static boolean division_2_1frame;
    /**
     * Blank bitmap sized to the first decoded mask. It is created once and set on all nine corner
     * views.
     */
    Bitmap cornerBitmap;
    /**
     * Corner views found by the secondframe_corner ids; each carries the touch listener of the
     * photo frame with the same index.
     */
    public ImageView frame1_corner;
    public ImageView frame2_corner;
    public ImageView frame3_corner;
    public ImageView frame4_corner;
    public ImageView frame5_corner;
    public ImageView frame6_corner;
    public ImageView frame7_corner;
    public ImageView frame8_corner;
    public ImageView frame9_corner;

    // Decodes a resource, retrying with a larger sample size when memory runs out.
    public Bitmap decodeResource(Resources resources, int id, int inSampleSize) {
        // A non-memory failure prints the stack trace and returns null, so callers can receive a
        // null bitmap.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            return BitmapFactory.decodeResource(resources, id, options);
        } catch (OutOfMemoryError e) {
            // The next sample size is 2 raised to the current one, not the current one doubled.
            // Starting from 1 the retries run 2, 4, 16, then 65536, so each failure shrinks the
            // image much more than the last.
            return decodeResource(resources, id, (int) Math.pow(2.0d, inSampleSize));
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Any missing key falls back to the nine-piece layout and the mask_91 drawables, so a page
        // built with no extras still shows the default shape.
        int layoutId = bundle.getInt("layout", R.layout.nine_shape_9_fragment_layout);
        int resId1 = bundle.getInt("frame1", R.drawable.mask_91_1);
        int resId2 = bundle.getInt("frame2", R.drawable.mask_91_2);
        int resId3 = bundle.getInt("frame3", R.drawable.mask_91_3);
        int resId4 = bundle.getInt("frame4", R.drawable.mask_91_4);
        int resId5 = bundle.getInt("frame5", R.drawable.mask_91_5);
        int resId6 = bundle.getInt("frame6", R.drawable.mask_91_6);
        int resId7 = bundle.getInt("frame7", R.drawable.mask_91_7);
        int resId8 = bundle.getInt("frame8", R.drawable.mask_91_8);
        int resId9 = bundle.getInt("frame9", R.drawable.mask_91_9);
        boolean flip = bundle.getBoolean("flip", false);
        boolean flipVert = bundle.getBoolean("flip_vert", false);
        View imageLayout = inflater.inflate(layoutId, container, false);
        this.frame1 = (ImageView) imageLayout.findViewById(R.id.image_division9_firstframe_1);
        this.frame2 = (ImageView) imageLayout.findViewById(R.id.image_division9_firstframe_2);
        this.frame3 = (ImageView) imageLayout.findViewById(R.id.image_division9_firstframe_3);
        this.frame4 = (ImageView) imageLayout.findViewById(R.id.image_division9_firstframe_4);
        this.frame5 = (ImageView) imageLayout.findViewById(R.id.image_division9_firstframe_5);
        this.frame6 = (ImageView) imageLayout.findViewById(R.id.image_division9_firstframe_6);
        this.frame7 = (ImageView) imageLayout.findViewById(R.id.image_division9_firstframe_7);
        this.frame8 = (ImageView) imageLayout.findViewById(R.id.image_division9_firstframe_8);
        this.frame9 = (ImageView) imageLayout.findViewById(R.id.image_division9_firstframe_9);
        RelativeLayout relZoomIn9 = (RelativeLayout) imageLayout.findViewById(R.id.zoomIn);
        try {
            // A plain full-size decode is tried first for all nine masks.
            mask = BitmapFactory.decodeResource(getActivity().getResources(), resId1);
            mask2 = BitmapFactory.decodeResource(getActivity().getResources(), resId2);
            mask3 = BitmapFactory.decodeResource(getActivity().getResources(), resId3);
            mask4 = BitmapFactory.decodeResource(getActivity().getResources(), resId4);
            mask5 = BitmapFactory.decodeResource(getActivity().getResources(), resId5);
            mask6 = BitmapFactory.decodeResource(getActivity().getResources(), resId6);
            mask7 = BitmapFactory.decodeResource(getActivity().getResources(), resId7);
            mask8 = BitmapFactory.decodeResource(getActivity().getResources(), resId8);
            mask9 = BitmapFactory.decodeResource(getActivity().getResources(), resId9);
        } catch (OutOfMemoryError e) {
            // If any of the nine full-size decodes runs out of memory, all nine are decoded again
            // through the helper, starting at sample size 1. Masks that had already loaded are
            // replaced too.
            mask = decodeResource(getActivity().getResources(), resId1, 1);
            mask2 = decodeResource(getActivity().getResources(), resId2, 1);
            mask3 = decodeResource(getActivity().getResources(), resId3, 1);
            mask4 = decodeResource(getActivity().getResources(), resId4, 1);
            mask5 = decodeResource(getActivity().getResources(), resId5, 1);
            mask6 = decodeResource(getActivity().getResources(), resId6, 1);
            mask7 = decodeResource(getActivity().getResources(), resId7, 1);
            mask8 = decodeResource(getActivity().getResources(), resId8, 1);
            mask9 = decodeResource(getActivity().getResources(), resId9, 1);
        }
        try {
            // The bitmap is created before the flip and takes the first mask's size. Mirroring
            // with a scale of -1 keeps the width and height, so the size still matches after the
            // flip.
            this.cornerBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e2) {
            // The fallback uses 2 bytes per pixel instead of 4, which halves the memory: a
            // 1000x1000 mask needs about 2 MB rather than 4 MB.
            this.cornerBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_4444);
        }
        // flip_vert only matters when flip is true. flip alone mirrors left to right, and flip
        // with flip_vert mirrors top to bottom.
        if (flip) {
            Matrix matrix = new Matrix();
            if (!flipVert) {
                matrix.setScale(-1.0f, 1.0f);
            } else {
                matrix.setScale(1.0f, -1.0f);
            }
            // One matrix mirrors all nine masks, so the pieces stay lined up with each other. The
            // filter flag smooths the resampled edges.
            mask = Bitmap.createBitmap(mask, 0, 0, mask.getWidth(), mask.getHeight(), matrix, true);
            mask2 = Bitmap.createBitmap(mask2, 0, 0, mask2.getWidth(), mask2.getHeight(), matrix, true);
            mask3 = Bitmap.createBitmap(mask3, 0, 0, mask3.getWidth(), mask3.getHeight(), matrix, true);
            mask4 = Bitmap.createBitmap(mask4, 0, 0, mask4.getWidth(), mask4.getHeight(), matrix, true);
            mask5 = Bitmap.createBitmap(mask5, 0, 0, mask5.getWidth(), mask5.getHeight(), matrix, true);
            mask6 = Bitmap.createBitmap(mask6, 0, 0, mask6.getWidth(), mask6.getHeight(), matrix, true);
            mask7 = Bitmap.createBitmap(mask7, 0, 0, mask7.getWidth(), mask7.getHeight(), matrix, true);
            mask8 = Bitmap.createBitmap(mask8, 0, 0, mask8.getWidth(), mask8.getHeight(), matrix, true);
            mask9 = Bitmap.createBitmap(mask9, 0, 0, mask9.getWidth(), mask9.getHeight(), matrix, true);
        }
        this.frame1_corner = (ImageView) imageLayout.findViewById(R.id.image_division9_secondframe_corner0);
        this.frame2_corner = (ImageView) imageLayout.findViewById(R.id.image_division9_secondframe_corner1);
        this.frame3_corner = (ImageView) imageLayout.findViewById(R.id.image_division9_secondframe_corner2);
        this.frame4_corner = (ImageView) imageLayout.findViewById(R.id.image_division9_secondframe_corner3);
        this.frame5_corner = (ImageView) imageLayout.findViewById(R.id.image_division9_secondframe_corner4);
        this.frame6_corner = (ImageView) imageLayout.findViewById(R.id.image_division9_secondframe_corner5);
        this.frame7_corner = (ImageView) imageLayout.findViewById(R.id.image_division9_secondframe_corner6);
        this.frame8_corner = (ImageView) imageLayout.findViewById(R.id.image_division9_secondframe_corner7);
        this.frame9_corner = (ImageView) imageLayout.findViewById(R.id.image_division9_secondframe_corner8);
        this.background = (LinearLayout) imageLayout.findViewById(R.id.linny);
        // The empty listener still makes the background clickable, so taps on it are consumed
        // there and do not pass on to views behind it.
        this.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Flag 0 and any value outside 0 to 2 use the solid colour, 1 uses the shared drawable,
        // and 2 uses a gradient resource id.
        if (Constants.bgFlag_mask == 0) {
            this.background.setBackgroundColor(Constants.present_color);
        } else if (Constants.bgFlag_mask == 1) {
            this.background.setBackgroundDrawable(Constants.backgroundDrawable);
        } else if (Constants.bgFlag_mask == 2) {
            this.background.setBackgroundResource(Constants.gradient_pos);
        } else {
            this.background.setBackgroundColor(Constants.present_color);
        }
        // View.findViewById returns the view itself when the id matches, so this scales relZoomIn9
        // itself by the shared zoom factor.
        relZoomIn9.findViewById(R.id.zoomIn).setScaleX(MainActivity.m);
        relZoomIn9.findViewById(R.id.zoomIn).setScaleY(MainActivity.m);
        // Each listener is given the fragment twice, a fresh ScaleGestureListener and its photo
        // frame, together with the number passed as its first argument.
        this.touch1 = new MaskFrameTouchListener(11, this, new ScaleGestureListener(), this.frame1, this);
        this.touch2 = new MaskFrameTouchListener(2, this, new ScaleGestureListener(), this.frame2, this);
        this.touch3 = new MaskFrameTouchListener(3, this, new ScaleGestureListener(), this.frame3, this);
        this.touch4 = new MaskFrameTouchListener(4, this, new ScaleGestureListener(), this.frame4, this);
        this.touch5 = new MaskFrameTouchListener(5, this, new ScaleGestureListener(), this.frame5, this);
        this.touch6 = new MaskFrameTouchListener(6, this, new ScaleGestureListener(), this.frame6, this);
        this.touch7 = new MaskFrameTouchListener(7, this, new ScaleGestureListener(), this.frame7, this);
        this.touch8 = new MaskFrameTouchListener(8, this, new ScaleGestureListener(), this.frame8, this);
        this.touch9 = new MaskFrameTouchListener(9, this, new ScaleGestureListener(), this.frame9, this);
        // The listeners are attached to the corner views, not to the photo frames they were built
        // with.
        this.frame1_corner.setOnTouchListener(this.touch1);
        this.frame2_corner.setOnTouchListener(this.touch2);
        this.frame3_corner.setOnTouchListener(this.touch3);
        this.frame4_corner.setOnTouchListener(this.touch4);
        this.frame5_corner.setOnTouchListener(this.touch5);
        this.frame6_corner.setOnTouchListener(this.touch6);
        this.frame7_corner.setOnTouchListener(this.touch7);
        this.frame8_corner.setOnTouchListener(this.touch8);
        this.frame9_corner.setOnTouchListener(this.touch9);
        this.frame1_corner.setImageBitmap(this.cornerBitmap);
        this.frame2_corner.setImageBitmap(this.cornerBitmap);
        this.frame3_corner.setImageBitmap(this.cornerBitmap);
        this.frame4_corner.setImageBitmap(this.cornerBitmap);
        this.frame5_corner.setImageBitmap(this.cornerBitmap);
        this.frame6_corner.setImageBitmap(this.cornerBitmap);
        this.frame7_corner.setImageBitmap(this.cornerBitmap);
        this.frame8_corner.setImageBitmap(this.cornerBitmap);
        this.frame9_corner.setImageBitmap(this.cornerBitmap);
        // CENTER_CROP scales each photo evenly until it fills its frame and trims whatever
        // overflows.
        this.frame1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.frame2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.frame3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.frame4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.frame5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.frame6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.frame7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.frame8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.frame9.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.frame1.invalidate();
        this.frame2.invalidate();
        this.frame3.invalidate();
        this.frame4.invalidate();
        this.frame5.invalidate();
        this.frame6.invalidate();
        this.frame7.invalidate();
        this.frame8.invalidate();
        this.frame9.invalidate();
        return imageLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The collection is requested only after super.onDestroy has run, once the fragment's
        // bitmaps are no longer needed.
        System.gc();
    }
}
