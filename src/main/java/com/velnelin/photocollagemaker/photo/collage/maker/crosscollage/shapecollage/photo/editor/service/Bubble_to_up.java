package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service;

import android.graphics.Bitmap;

/**
 * A water bubble of the live wallpaper: rises, and bounces away from a tap.
 * Built with the canvas height first; PhotoRain takes the width first.
 */
public class Bubble_to_up extends PhotoRain {

	public Bubble_to_up(Bitmap bitmap, int screenHeight, int screenWidth) {
		super(bitmap, screenWidth, screenHeight);
	}
}
