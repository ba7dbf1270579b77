/*
 * Builds a seven-piece masked collage page. onCreateView reads a layout id, seven mask drawable
 * ids and two flip flags from the fragment arguments, then inflates the layout and decodes the
 * masks into the inherited mask fields, mirroring them when asked. It then paints the background
 * from the shared Constants state and scales the zoom container by MainActivity.scaleFactor. Each
 * photo frame is paired with an overlay view on top of it: the overlay holds a blank bitmap and
 * receives touches, and the MaskFrameTouchListener it carries is handed the frame to act on.
 * decodeResource is the low-memory path used only when a full-size mask decode runs out of memory.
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

public class CrossSevenFragment extends SuperFragment {

    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    public static boolean division_2_1frame = false;

    /**
     * Overlay views, one per photo frame; each receives that frame's touch listener and shows the
     * shared blank cornerBitmap.
     */
    public ImageView frame1_corner, frame2_corner, frame3_corner, frame4_corner, frame5_corner, frame6_corner, frame7_corner;

    /**
     * Empty bitmap sized like the first mask; the same object is given to all seven overlays.
     */
    Bitmap cornerBitmap;

    /**
     * Decodes a drawable resource at the given inSampleSize and raises the sample size each time
     * it runs out of memory. The retry uses 2 to the power of the current size, so starting from 1
     * the attempts go 1, 2, 4, 16, and then 65536. Any other exception is printed and the method
     * returns null.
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
        // Each key falls back to the built-in layout or mask when the caller did not put it in the
        // arguments.
        int layoutId = args.getInt("layout", R.layout.seven_shape_7_fragment_layout);
        int maskId1 = args.getInt("frame1", R.drawable.mask_71_1);
        int maskId2 = args.getInt("frame2", R.drawable.mask_71_2);
        int maskId3 = args.getInt("frame3", R.drawable.mask_71_3);
        int maskId4 = args.getInt("frame4", R.drawable.mask_71_4);
        int maskId5 = args.getInt("frame5", R.drawable.mask_71_5);
        int maskId6 = args.getInt("frame6", R.drawable.mask_71_6);
        int maskId7 = args.getInt("frame7", R.drawable.mask_71_7);
        boolean flip = args.getBoolean("flip", false);
        // flip_vert only chooses the mirror axis; it has no effect unless flip is true.
        boolean flip_vert = args.getBoolean("flip_vert", false);
        RelativeLayout zoom;



        // attachToRoot is false, so the returned view is not added to container here; the fragment
        // returns it for the system to attach.
        View imageLayout = inflater.inflate(layoutId, container, false);
        frame1 = (ImageView) imageLayout.findViewById(R.id.image_division7_firstframe_1);
        frame2 = (ImageView) imageLayout.findViewById(R.id.image_division7_firstframe_2);
        frame3 = (ImageView) imageLayout.findViewById(R.id.image_division7_firstframe_3);
        frame4 = (ImageView) imageLayout.findViewById(R.id.image_division7_firstframe_4);
        frame5 = (ImageView) imageLayout.findViewById(R.id.image_division7_firstframe_5);
        frame6 = (ImageView) imageLayout.findViewById(R.id.image_division7_firstframe_6);
        frame7 = (ImageView) imageLayout.findViewById(R.id.image_division7_firstframe_7);
        zoom = (RelativeLayout) imageLayout.findViewById(R.id.zoomIn);

        try {
            // Full-size decodes. If any one of them throws OutOfMemoryError, the catch block
            // decodes all seven again, including those that already succeeded.
            mask = BitmapFactory.decodeResource(getActivity().getResources(), maskId1);
            mask2 = BitmapFactory.decodeResource(getActivity().getResources(), maskId2);
            mask3 = BitmapFactory.decodeResource(getActivity().getResources(), maskId3);
            mask4 = BitmapFactory.decodeResource(getActivity().getResources(), maskId4);
            mask5 = BitmapFactory.decodeResource(getActivity().getResources(), maskId5);
            mask6 = BitmapFactory.decodeResource(getActivity().getResources(), maskId6);
            mask7 = BitmapFactory.decodeResource(getActivity().getResources(), maskId7);
        } catch (OutOfMemoryError e) {
            // A sample size of 1 makes the first attempt full size; only a further
            // OutOfMemoryError inside decodeResource shrinks the image.
            mask = decodeResource(getActivity().getResources(), maskId1, 1);
            mask2 = decodeResource(getActivity().getResources(), maskId2, 1);
            mask3 = decodeResource(getActivity().getResources(), maskId3, 1);
            mask4 = decodeResource(getActivity().getResources(), maskId4, 1);
            mask5 = decodeResource(getActivity().getResources(), maskId5, 1);
            mask6 = decodeResource(getActivity().getResources(), maskId6, 1);
            mask7 = decodeResource(getActivity().getResources(), maskId7, 1);

        }

        try {
            // Sized from mask before any flip, which is fine because a -1 scale leaves width and
            // height unchanged.
            cornerBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // ARGB_4444 uses 2 bytes per pixel instead of 4, halving the memory when the larger
            // config cannot be allocated.
            cornerBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_4444);
        }

        if (flip) {
            Matrix flip_mat = new Matrix();
            if (!flip_vert) {
                // Scale x by -1 mirrors left to right; the else branch mirrors top to bottom.
                flip_mat.setScale(-1.0f, 1.0f);
            } else {
                flip_mat.setScale(1.0f, -1.0f);
            }
            // Each mask field is replaced with a new mirrored copy, with filtering enabled.
            mask = Bitmap.createBitmap(mask, 0, 0, mask.getWidth(), mask.getHeight(), flip_mat, true);
            mask2 = Bitmap.createBitmap(mask2, 0, 0, mask2.getWidth(), mask2.getHeight(), flip_mat, true);
            mask3 = Bitmap.createBitmap(mask3, 0, 0, mask3.getWidth(), mask3.getHeight(), flip_mat, true);
            mask4 = Bitmap.createBitmap(mask4, 0, 0, mask4.getWidth(), mask4.getHeight(), flip_mat, true);
            mask5 = Bitmap.createBitmap(mask5, 0, 0, mask5.getWidth(), mask5.getHeight(), flip_mat, true);
            mask6 = Bitmap.createBitmap(mask6, 0, 0, mask6.getWidth(), mask6.getHeight(), flip_mat, true);
            mask7 = Bitmap.createBitmap(mask7, 0, 0, mask7.getWidth(), mask7.getHeight(), flip_mat, true);
        }

        frame1_corner = (ImageView) imageLayout.findViewById(R.id.image_division7_secondframe_corner_0);
        frame2_corner = (ImageView) imageLayout.findViewById(R.id.image_division7_secondframe_corner1);
        frame3_corner = (ImageView) imageLayout.findViewById(R.id.image_division7_secondframe_corner2);
        frame4_corner = (ImageView) imageLayout.findViewById(R.id.image_division7_secondframe_corner3);
        frame5_corner = (ImageView) imageLayout.findViewById(R.id.image_division7_secondframe_corner4);
        frame6_corner = (ImageView) imageLayout.findViewById(R.id.image_division7_secondframe_corner5);
        frame7_corner = (ImageView) imageLayout.findViewById(R.id.image_division7_secondframe_corner6);

        background = (LinearLayout) imageLayout.findViewById(R.id.linny);

        // An empty listener still makes the layout clickable, so taps that reach the background
        // are consumed there.
        background.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // bgFlag_mask 0 uses a solid color, 1 a stored drawable and 2 a resource id from
        // gradient_pos; any other value falls back to the solid color.
        if (Constants.bgFlag_mask == 0) {
            background.setBackgroundColor(Constants.present_color);
        } else if (Constants.bgFlag_mask == 1) {
            background.setBackgroundDrawable(Constants.backgroundDrawable);
        } else if (Constants.bgFlag_mask == 2) {
            background.setBackgroundResource(Constants.gradient_pos);
        } else {
            background.setBackgroundColor(Constants.present_color);
        }
        // findViewById on a view returns that view itself when its id matches, so this scales the
        // zoom layout by the shared scaleFactor.
        zoom.findViewById(R.id.zoomIn).setScaleX(MainActivity.scaleFactor);
        zoom.findViewById(R.id.zoomIn).setScaleY(MainActivity.scaleFactor);


        // Each listener receives this fragment twice, a fresh scale-gesture listener and the photo
        // frame it drives.
        touch1 = new MaskFrameTouchListener(11, this, new SuperFragment.ScaleGestureListener(), frame1, this);
        touch2 = new MaskFrameTouchListener(2, this, new SuperFragment.ScaleGestureListener(), frame2, this);
        touch3 = new MaskFrameTouchListener(3, this, new SuperFragment.ScaleGestureListener(), frame3, this);
        touch4 = new MaskFrameTouchListener(4, this, new SuperFragment.ScaleGestureListener(), frame4, this);
        touch5 = new MaskFrameTouchListener(5, this, new SuperFragment.ScaleGestureListener(), frame5, this);
        touch6 = new MaskFrameTouchListener(6, this, new SuperFragment.ScaleGestureListener(), frame6, this);
        touch7 = new MaskFrameTouchListener(7, this, new SuperFragment.ScaleGestureListener(), frame7, this);


        // Listeners go on the overlays rather than on the frames, so touches land on the overlay
        // above each frame.
        frame1_corner.setOnTouchListener(touch1);
        frame2_corner.setOnTouchListener(touch2);
        frame3_corner.setOnTouchListener(touch3);
        frame4_corner.setOnTouchListener(touch4);
        frame5_corner.setOnTouchListener(touch5);
        frame6_corner.setOnTouchListener(touch6);
        frame7_corner.setOnTouchListener(touch7);

        frame1_corner.setImageBitmap(cornerBitmap);
        frame2_corner.setImageBitmap(cornerBitmap);
        frame3_corner.setImageBitmap(cornerBitmap);
        frame4_corner.setImageBitmap(cornerBitmap);
        frame5_corner.setImageBitmap(cornerBitmap);
        frame6_corner.setImageBitmap(cornerBitmap);
        frame7_corner.setImageBitmap(cornerBitmap);
        // CENTER_CROP fills each frame while keeping the image's aspect ratio, cropping whatever
        // overflows.
        frame1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame7.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Requests a redraw so the frames pick up the new scale type.
        frame1.invalidate();
        frame2.invalidate();
        frame3.invalidate();
        frame4.invalidate();
        frame5.invalidate();
        frame6.invalidate();
        frame7.invalidate();

        return imageLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the VM for a garbage collection after teardown; the request is only a hint and may
        // be ignored.
        System.gc();
    }

}
