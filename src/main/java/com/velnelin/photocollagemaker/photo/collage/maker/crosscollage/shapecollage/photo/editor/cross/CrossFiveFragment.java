/*
 * Builds a five-part masked collage view. It reads the layout and five mask drawable ids from the
 * fragment arguments, decodes the masks into the inherited mask fields, optionally mirrors them,
 * and styles the background from shared Constants. One blank bitmap, sized to the first mask, is
 * shown on five overlay views. Each overlay forwards touches to a MaskFrameTouchListener bound to
 * its paired photo frame. The masks must be decoded before the overlay bitmap is made, because its
 * size comes from the first mask.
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

public class CrossFiveFragment extends SuperFragment{
	public static boolean division_2_1frame;
	/**
	 * These overlay views take the touch events instead of the photo frames, and all five display
	 * the same cornerBitmap.
	 */
	public ImageView frame1_corner;	
	public ImageView frame2_corner;	
	public ImageView frame3_corner;	
	public ImageView frame4_corner;	
	public ImageView frame5_corner;

	Bitmap cornerBitmap;
	
	/**
	 * Decodes at the given inSampleSize. On OutOfMemoryError it calls itself with 2 raised to the
	 * old sample size, so a call starting at 1 tries 1, 2, 4, 16 and then 65536 until a decode
	 * fits in memory.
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
			   // Any other exception is printed, and control falls through to return null instead
			   // of throwing.
			   ex.printStackTrace();
		   }
		return null;
	 }
@Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	  {
		// Missing keys fall back to the default layout and masks, so callers pass only what
		// differs. The bundle itself must be present, because getInt is called on it directly.
		Bundle args = getArguments();
		final int layout = args.getInt("layout",R.layout.fivehape1_fragment_layout);
		int res_id_1 = args.getInt("frame1",R.drawable.mask51_3);
		int res_id_2 = args.getInt("frame2",R.drawable.mask51_1);
		int res_id_3 = args.getInt("frame3",R.drawable.mask51_2);
		int res_id_4 = args.getInt("frame4",R.drawable.mask51_4);
		int res_id_5 = args.getInt("frame5",R.drawable.mask51_5);
		// Mirroring happens only when flip is true. flip_vert then switches it from a horizontal
		// mirror to a vertical one, and on its own it does nothing.
		boolean flip_horizontal = args.getBoolean("flip",false);
		boolean flip_vertical = args.getBoolean("flip_vert",false);
	   View v = inflater.inflate(layout, container, false);
		  
	    frame1 = (ImageView) v.findViewById(R.id.image_division1_firstframe_5);
	    frame2 = (ImageView) v.findViewById(R.id.image_division2_firstframe_1);	    
	    frame3 = (ImageView) v.findViewById(R.id.image_division2_firstframe_2);	    
	    frame4 = (ImageView) v.findViewById(R.id.image_division2_firstframe_3);	    
	    frame5 = (ImageView) v.findViewById(R.id.image_division2_firstframe_4);	    
	    final RelativeLayout zoomIn = (RelativeLayout) v.findViewById(R.id.zoomIn);
	    
	    try{
	    // If any of these full-size decodes runs out of memory, all five are decoded again through
	    // decodeResource starting at sample size 1.
	    mask = BitmapFactory.decodeResource(getActivity().getResources(),res_id_1);
		mask2 = BitmapFactory.decodeResource(getActivity().getResources(), res_id_2);
		mask3 = BitmapFactory.decodeResource(getActivity().getResources(), res_id_3);
		mask4 = BitmapFactory.decodeResource(getActivity().getResources(), res_id_4);
		mask5 = BitmapFactory.decodeResource(getActivity().getResources(), res_id_5);
	    }catch (OutOfMemoryError e){
	    	mask = decodeResource(getActivity().getResources(), res_id_1,1);
			mask2 = decodeResource(getActivity().getResources(), res_id_2,1);
			mask3 = decodeResource(getActivity().getResources(), res_id_3,1);
			mask4 = decodeResource(getActivity().getResources(), res_id_4,1);
			mask5 = decodeResource(getActivity().getResources(), res_id_5,1);
	    }
	    
	    try {
	    	// The overlay is sized from the first mask before any flip. A mirror keeps width and
	    	// height, so the sizes still match afterwards. ARGB_4444 uses 2 bytes per pixel
	    	// instead of 4, so a 1000 by 2000 mask needs 4 MB instead of 8 MB.
	    	cornerBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888) ;
	    }catch(OutOfMemoryError e) {
	    	cornerBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_4444) ;
	    }
	    
	    if(flip_horizontal){
	    	Matrix flip=new Matrix();
	    	if(!flip_vertical)
	    		flip.setScale(-1f, 1f);
	    	else 
	    		flip.setScale(1f, -1f);
	    	// One Matrix is applied to every mask, so each becomes a filtered, mirrored copy of
	    	// the same size and the five stay aligned with each other.
	    	mask =Bitmap.createBitmap(mask,0,0,mask.getWidth(),mask.getHeight(),flip,true);
	    	mask2 =Bitmap.createBitmap(mask2,0,0,mask2.getWidth(),mask2.getHeight(),flip,true);
	    	mask3 =Bitmap.createBitmap(mask3,0,0,mask3.getWidth(),mask3.getHeight(),flip,true);
	    	mask4 =Bitmap.createBitmap(mask4,0,0,mask4.getWidth(),mask4.getHeight(),flip,true);
	    	mask5 =Bitmap.createBitmap(mask5,0,0,mask5.getWidth(),mask5.getHeight(),flip,true);
	    }
	    
	    frame1_corner  = (ImageView) v.findViewById(R.id.image_division3_secondframe_corner_3);
	    frame2_corner  = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner);	    
	    frame3_corner  = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner1);	    
	    frame4_corner  = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner2);	   
	    frame5_corner  = (ImageView) v.findViewById(R.id.image_division2_secondframe_corner3);	     
	    
	    background = (LinearLayout)v.findViewById(R.id.linny);
	    background.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
			}});		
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
	    
	    zoomIn.findViewById(R.id.zoomIn).setScaleX(MainActivity.scaleFactor);
	    zoomIn.findViewById(R.id.zoomIn).setScaleY(MainActivity.scaleFactor);
	    
	    // Each listener gets its own ScaleGestureListener and one frame view. The first is
	    // numbered 11, and the others use their frame number.
	    touch1 = new MaskFrameTouchListener(11 ,this , new ScaleGestureListener() , frame1,this);
	    touch2 = new MaskFrameTouchListener(2, this ,  new ScaleGestureListener() , frame2,this);
	    touch3 = new MaskFrameTouchListener(3, this , new ScaleGestureListener(), frame3,this);
	    touch4 = new MaskFrameTouchListener(4, this ,  new ScaleGestureListener() , frame4,this);
	    touch5 = new MaskFrameTouchListener(5, this ,  new ScaleGestureListener() ,frame5,this);
	    
	    // The listeners are attached to the overlays, not the frames, so a touch on an overlay
	    // acts on the frame its listener was built with.
	    frame1_corner.setOnTouchListener(touch1);
	    frame2_corner.setOnTouchListener(touch2);
	    frame3_corner.setOnTouchListener(touch3);
	    frame4_corner.setOnTouchListener(touch4);
	    frame5_corner.setOnTouchListener(touch5);
	    
	    frame1_corner.setImageBitmap(cornerBitmap);
	    frame2_corner.setImageBitmap(cornerBitmap);
	    frame3_corner.setImageBitmap(cornerBitmap);
	    frame4_corner.setImageBitmap(cornerBitmap);
	    frame5_corner.setImageBitmap(cornerBitmap);
	    
	    frame1.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    frame2.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    frame3.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    frame4.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    frame5.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    frame1.invalidate();
	    frame2.invalidate();
	    frame3.invalidate();
	    frame4.invalidate();
	    frame5.invalidate();
	    return v;
	 }
	  
	  
	  @Override
	public void onDestroy() {
	 super.onDestroy();
	 // Only a hint to the runtime to reclaim the bitmaps this fragment dropped, and it may do
	 // nothing.
	 System.gc();
	}
}
