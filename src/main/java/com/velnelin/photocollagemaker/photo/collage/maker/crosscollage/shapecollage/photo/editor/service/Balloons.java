package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service;

import android.graphics.Bitmap;

/**
 * A balloon of the live wallpaper: rises, and bounces away from a tap.
 * Built with the canvas height first; PhotoRain takes the width first.
 */
public class Balloons extends PhotoRain {

	public Balloons(Bitmap bitmap, int screenHeight, int screenWidth) {
		super(bitmap, screenWidth, screenHeight);
	}
}
