/*
 * Builds a four-part masked collage view. The arguments supply the layout and four mask drawables,
 * the masks are decoded into inherited fields and optionally mirrored, and the background is
 * styled from shared Constants. One blank bitmap sized to the first mask is placed on four overlay
 * views, whose touch listeners drive the paired photo frames. Decoding has to come first, because
 * the overlay size is read from the first mask.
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

public class CrossFourFragment extends SuperFragment {
	/**
	 * These overlays receive the touches, and all four display the single cornerBitmap.
	 */
	public ImageView frame1_corner;	
	public ImageView frame2_corner;	
	public ImageView frame3_corner;	
	public ImageView frame4_corner;
	
	Bitmap cornerBitmap;
	
	/**
	 * Downsamples recursively: each OutOfMemoryError retries at 2 to the power of the current
	 * sample size, so starting from 1 the attempts go 1, 2, 4, 16. Any other exception is printed
	 * and null is returned.
	 */
	public Bitmap decodeResource(Resources res, int resId, int sampleSize){
		try {
			BitmapFactory.Options inOptions = new BitmapFactory.Options();
			inOptions.inSampleSize = sampleSize;
			return BitmapFactory.decodeResource(res, resId, inOptions);
		 } catch (OutOfMemoryError  e) {
				// retry with a larger sample size
				return decodeResource(res,resId, (int)Math.pow(2.0, sampleSize));
		   }catch(Exception ex){
			   ex.printStackTrace();
		   }
		return null;
	 }
@Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	  {
		Bundle args = getArguments();
		// Keys absent from the arguments fall back to the default four-mask layout.
		final int layout = args.getInt("layout",R.layout.fourshape1_fragment_layout);
		int res_id_1 = args.getInt("frame1",R.drawable.mask4_1);
		int res_id_2 = args.getInt("frame2",R.drawable.mask4_2);
		int res_id_3 = args.getInt("frame3",R.drawable.mask4_3);
		int res_id_4 = args.getInt("frame4",R.drawable.mask4_4);
		boolean flip_horizontal = args.getBoolean("flip",false);
		boolean flip_vertical = args.getBoolean("flip_vert",false);
	   View v = inflater.inflate(layout, container, false);
		  
	    // These frame fields, like the mask fields, come from SuperFragment.
	    frame1 = (ImageView) v.findViewById(R.id.image4_division2_firstframe_1);
	    frame2 = (ImageView) v.findViewById(R.id.image4_division2_firstframe_2);	    
	    frame3 = (ImageView) v.findViewById(R.id.image4_division2_firstframe_3);	    
	    frame4 = (ImageView) v.findViewById(R.id.image4_division2_firstframe_4);	    
	    final RelativeLayout zoomIn = (RelativeLayout) v.findViewById(R.id.zoomIn);
	    
	    try{
	    // If any full-size decode runs out of memory, all four are decoded again through
	    // decodeResource starting at sample size 1.
	    mask = BitmapFactory.decodeResource(getActivity().getResources(),res_id_1);
		mask2 = BitmapFactory.decodeResource(getActivity().getResources(), res_id_2);
		mask3 = BitmapFactory.decodeResource(getActivity().getResources(), res_id_3);
		mask4 = BitmapFactory.decodeResource(getActivity().getResources(), res_id_4);
	    }catch (OutOfMemoryError e){
	    	mask = decodeResource(getActivity().getResources(), res_id_1,1);
			mask2 = decodeResource(getActivity().getResources(), res_id_2,1);
			mask3 = decodeResource(getActivity().getResources(), res_id_3,1);
			mask4 = decodeResource(getActivity().getResources(), res_id_4,1);
			
	    }
	    
	    // The overlay matches the first mask's pixel size. On OutOfMemoryError it is created as
	    // ARGB_4444 instead, which halves the bytes per pixel.
	    try {
	    	cornerBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888) ;
	    }catch(OutOfMemoryError e) {
	    	cornerBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_4444) ;
	    }
	    
	    // Without flip set nothing is mirrored. With both flags set, the masks are mirrored top to
	    // bottom only.
	    if(flip_horizontal){
	    	Matrix flip=new Matrix();
	    	if(!flip_vertical)
	    		flip.setScale(-1f, 1f);
	    	else 
	    		flip.setScale(1f, -1f);
	    	mask =Bitmap.createBitmap(mask,0,0,mask.getWidth(),mask.getHeight(),flip,true);
	    	mask2 =Bitmap.createBitmap(mask2,0,0,mask2.getWidth(),mask2.getHeight(),flip,true);
	    	mask3 =Bitmap.createBitmap(mask3,0,0,mask3.getWidth(),mask3.getHeight(),flip,true);
	    	mask4 =Bitmap.createBitmap(mask4,0,0,mask4.getWidth(),mask4.getHeight(),flip,true);
	    }
	    
	    frame1_corner  = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner);
	    frame2_corner  = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner1);	    
	    frame3_corner  = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner2);	    
	    frame4_corner  = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner3);	    
	    
	    background = (LinearLayout)v.findViewById(R.id.linny);
	 	
	    // Flag 0 uses the present colour, 1 the stored drawable, 2 the gradient resource, and any
	    // other value falls back to the colour.
	    if(Constants.bgFlag_mask==0)
	    	 background.setBackgroundColor(Constants.present_color);
	     else if(Constants.bgFlag_mask==1){
	    	 background.setBackgroundDrawable(Constants.backgroundDrawable);
	     }
	     else if(Constants.bgFlag_mask==2){
	    	 background.setBackgroundResource(Constants.gradient_pos);
	     }
	     else
	    	 background.setBackgroundColor(Constants.present_color);
	    
		background.invalidate();
	    
	    // This lookup returns zoomIn itself, because its own id matches. The scale comes from the
	    // static MainActivity.scaleFactor.
	    zoomIn.findViewById(R.id.zoomIn).setScaleX(MainActivity.scaleFactor);
	    zoomIn.findViewById(R.id.zoomIn).setScaleY(MainActivity.scaleFactor);
	    
	    // The numbers passed are 11, 2, 3 and 4, so only the first breaks the frame-number
	    // pattern. Each listener is tied to one frame view.
	    touch1 = new MaskFrameTouchListener(11 ,this , new ScaleGestureListener() , frame1,this);
	    touch2 = new MaskFrameTouchListener(2, this ,  new ScaleGestureListener() , frame2,this);
	    touch3 = new MaskFrameTouchListener(3, this , new ScaleGestureListener(), frame3,this);
	    touch4 = new MaskFrameTouchListener(4, this ,  new ScaleGestureListener() , frame4,this);
	    
	    // Touches are read from the overlays, and each listener applies them to the frame it was
	    // built with.
	    frame1_corner.setOnTouchListener(touch1);
	    frame2_corner.setOnTouchListener(touch2);
	    frame3_corner.setOnTouchListener(touch3);
	    frame4_corner.setOnTouchListener(touch4);
	    
	    frame1_corner.setImageBitmap(cornerBitmap);
	    frame2_corner.setImageBitmap(cornerBitmap);
	    frame3_corner.setImageBitmap(cornerBitmap);
	    frame4_corner.setImageBitmap(cornerBitmap);
	    
	    // CENTER_CROP scales each photo to cover its frame and crops the excess. The invalidate
	    // calls queue a redraw with the new scale type.
	    frame1.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    frame2.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    frame3.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    frame4.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    frame1.invalidate();
	    frame2.invalidate();
	    frame3.invalidate();
	    frame4.invalidate();
	    
	    return v;
	  }
	@Override
	public void onDestroy() {
	super.onDestroy();
	// This is a request, not a guarantee, that the freed mask and overlay bitmaps be collected.
	System.gc();
	}
}
