package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service;

import android.graphics.Bitmap;

/**
 * A snowflake of the live wallpaper: falls, and bounces away from a tap.
 * Built with the canvas height first; PhotoRain takes the width first.
 */
public class Snow_Particles extends PhotoRain {

	public Snow_Particles(Bitmap bitmap, int screenHeight, int screenWidth) {
		super(bitmap, screenWidth, screenHeight);
	}
}
