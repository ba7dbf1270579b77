/*
 * Builds a one-frame masked collage page. It reads a layout id, one mask drawable id and flip
 * flags from the arguments, inflates the layout, decodes the mask and mirrors it if asked. It also
 * paints the background from Constants and scales the zoom container by MainActivity.scaleFactor.
 * Touches go to an overlay view holding a blank bitmap, and that overlay's MaskFrameTouchListener
 * acts on the single photo frame.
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

public class CrossSingleFragment extends SuperFragment {
    public ImageView frame1_corner;

    Bitmap cornerBitmap;

    /**
     * Retries a failed decode with inSampleSize raised to 2 to the power of the previous value (1,
     * 2, 4, 16, ...). It returns null after printing any non-memory exception.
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
        int layoutId = args.getInt("layout", R.layout.single_1_fragment_layout);
        // When no "frame1" argument is present, the mask defaults to the grid11 drawable.
        int frame1id = args.getInt("frame1", R.drawable.grid11);

        boolean flip = args.getBoolean("flip", false);
        boolean flip_vert = args.getBoolean("flip_vert", false);


        View imageLayout = inflater.inflate(layoutId, container, false);
        frame1 = (ImageView) imageLayout.findViewById(R.id.image_division2_firstframe_1);

        RelativeLayout zoom = (RelativeLayout) imageLayout.findViewById(R.id.zoomIn);

        try {
            mask = BitmapFactory.decodeResource(getActivity().getResources(), frame1id);
        } catch (OutOfMemoryError e) {
            // Starting at sample size 1 repeats the full-size decode once before any downsampling.
            mask = decodeResource(getActivity().getResources(), frame1id, 1);
        }

        try {
            // A transparent bitmap matching the mask's size, shown by the overlay; on
            // OutOfMemoryError the next line retries at 2 bytes per pixel.
            cornerBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            cornerBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_4444);
        }

        // flip mirrors horizontally, or vertically when flip_vert is also true; with flip false
        // both flags are ignored.
        if (flip) {
            Matrix flip_mat = new Matrix();
            if (!flip_vert) {
                flip_mat.setScale(-1.0f, 1.0f);
            } else {
                flip_mat.setScale(1.0f, -1.0f);
            }
            mask = Bitmap.createBitmap(mask, 0, 0, mask.getWidth(), mask.getHeight(), flip_mat, true);
        }

        frame1_corner = (ImageView) imageLayout.findViewById(R.id.image_division2_secondframe_corner);
        background = (LinearLayout) imageLayout.findViewById(R.id.linny);

        // Registering even an empty listener makes the background clickable, so it consumes taps.
        background.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // 0 picks a solid color, 1 a drawable, 2 a resource id; other values fall back to the
        // color.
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

        // zoom finds itself by id, so scaleFactor is applied to the zoom layout.
        zoom.findViewById(R.id.zoomIn).setScaleX(MainActivity.scaleFactor);
        zoom.findViewById(R.id.zoomIn).setScaleY(MainActivity.scaleFactor);

        // The overlay, not frame1, receives touch events; the listener is given frame1 as its
        // target.
        touch1 = new MaskFrameTouchListener(11, this, new SuperFragment.ScaleGestureListener(), frame1, this);

        frame1_corner.setOnTouchListener(touch1);

        frame1_corner.setImageBitmap(cornerBitmap);

        frame1.setScaleType(ImageView.ScaleType.CENTER_CROP);

        frame1.invalidate();

        return imageLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onDoubleTap(int source) {
        // Only records which source reported the double tap, in the inherited source field.
        this.source = source;
    }
}
