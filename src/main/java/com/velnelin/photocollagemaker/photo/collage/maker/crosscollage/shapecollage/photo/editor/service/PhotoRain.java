/*
 * One falling or rising picture in an animated scene. The constructor makes a randomly scaled copy
 * of the bitmap and places it just above the top edge at a random x, with a random speed. Each
 * handleFalling call moves it by that speed and wraps it between just above the top and
 * heightBound. setAplha fades one static Paint shared by every instance, so the alpha last set
 * before drawLeaf is what gets drawn. handleTouched pushes the sprite away from a touch with a
 * shrinking step.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class PhotoRain {

	/**
	 * Bounds for speedY. With 60 and 150 the constructor gives 61 to 151 pixels per step.
	 */
	int minSpeed = 60;
	int maxSpeed = 150;

	float bubbleCount;

	private Bitmap bitmap;

	private float x;
	private float y;
	private float rawX;
	private float speedY;

	private int width;

	private int height;

	private boolean isFalling;
	private float xOffset;

	/**
	 * Screen height plus the scaled bitmap height, so a sprite wraps only after it has fully left
	 * the bottom.
	 */
	private int heightBound;
	private float bounceOffset;
	private boolean touched;

	/**
	 * Static and shared by every instance, so one sprite's alpha change affects how all the others
	 * are drawn.
	 */
	static Paint paint = new Paint();

	public PhotoRain(Bitmap bitmap, int screenWidth, int screenHeight) {
		Random random = new Random();

		// nextInt(91) returns 0 to 90, and adding 1 + 60 gives 61 to 151.
		speedY = random.nextInt(maxSpeed - minSpeed + 1) + 1 + minSpeed;

		// Scale is in [0, 0.5) and is raised to 0.1 at the low end. For example, a 200px-wide
		// bitmap at 0.3 becomes 60px wide.
		float scale = random.nextFloat() * 0.5f;
		if (scale <= 0.1) {
			scale = 0.1f;
		}
		width = (int) (bitmap.getWidth() * scale);
		height = (int) (bitmap.getHeight() * scale);
		// Tiny sources can round to 0, which createScaledBitmap rejects. The quarter-size fallback
		// is still 0 for bitmaps under 4px; those keep their own size.
		if (width == 0 || height == 0) {
			width = bitmap.getWidth() / 4;
			height = bitmap.getHeight() / 4;
		}
		try {
			this.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		} catch (Exception e) {
			// Backup path: the helper fits the bitmap inside width by height and returns the
			// original if scaling still fails.
			this.bitmap = createScaledBitmap(bitmap, width, height);
		}
		// x falls in [1, screenWidth + 1), so part of the bitmap can extend past the right edge.
		rawX = random.nextFloat() * screenWidth + 1.0f;
		x = rawX;
		y = 0 - this.bitmap.getHeight();
		heightBound = screenHeight + this.bitmap.getHeight();
		bounceOffset = 8.0f;
		touched = false;

		xOffset = random.nextFloat() * 3.0f;
		if (xOffset >= 1.5) {
			xOffset -= 3.0f;
		}
		// Each new sprite resets the shared alpha to fully opaque.
		paint.setAlpha(255);
	}

	/**
	 * Fits unscaled inside width by height and keeps its aspect ratio, without ever enlarging it.
	 * For example, 400x200 into 100x100 gives scale 0.25, which makes 100x50, and 50 is within
	 * 100, so the size stays 100x50.
	 */
	private Bitmap createScaledBitmap(Bitmap unscaled, float width,
			float height) {
		float myW = unscaled.getWidth();
		float myH = unscaled.getHeight();

		float scale = 1f;

		if (myW > width) {
			scale = width / myW;
			myH = myH * scale;
			myW = width;
		}

		if (myH > height) {
			scale = height / myH;
			myW = myW * scale;
			myH = height;
		}

		int w = (int) myW;
		int h = (int) myH;
		try {
			return Bitmap.createScaledBitmap(unscaled, w, h, true);
		} catch (Exception e) {
			return unscaled;
		}
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getSpeedY() {
		return speedY;
	}

	public void setSpeedY(float speedY) {
		this.speedY = speedY;
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void drawLeaf(Canvas canvas, Paint paint) {
		// Draws with the shared static paint; the paint argument is not used.
		canvas.drawBitmap(bitmap, x, y, PhotoRain.paint);
	}

	public void setAplha() {
		if (isFalling) {
			// Fades as the sprite moves down, using integer thresholds. With heightBound 1000: y
			// up to 500 gives 255, up to 666 gives 190, up to 750 gives 150, and beyond 888 gives
			// 0.
			if (y <= heightBound / 2)
				paint.setAlpha(255);
			else if ((y > heightBound / 2)
					&& (y <= (2 * heightBound / 3)))
				paint.setAlpha(190);
			else if ((y > 2 * heightBound / 3)
					&& (y <= (3 * heightBound / 4)))
				paint.setAlpha(150);
			else if ((y > 3 * heightBound / 4)
					&& (y <= (4 * heightBound / 5)))
				paint.setAlpha(125);
			else if ((y > 4 * heightBound / 5)
					&& (y <= (5 * heightBound / 6)))
				paint.setAlpha(100);
			else if ((y > 5 * heightBound / 6)
					&& (y <= (6 * heightBound / 7)))
				paint.setAlpha(75);
			else if ((y > 6 * heightBound / 7)
					&& (y <= (7 * heightBound / 8)))
				paint.setAlpha(50);
			else if ((y > 7 * heightBound / 8)
					&& (y <= (8 * heightBound / 9)))
				paint.setAlpha(25);
			else
				paint.setAlpha(0);
		} else {
			// Fades as the sprite rises toward the top. With heightBound 1000: y of 500 or more
			// gives 255, and below 100 (including negative y) gives 0.
			if (y >= heightBound / 2)
				paint.setAlpha(255);
			else if (y < (heightBound / 2)
					&& y >= (heightBound / 3))
				paint.setAlpha(190);
			else if (y < (heightBound / 3)
					&& y >= (heightBound / 4))
				paint.setAlpha(170);
			else if (y < (heightBound / 4)
					&& y >= (heightBound / 5))
				paint.setAlpha(150);
			else if (y < (heightBound / 5)
					&& y >= (heightBound / 6))
				paint.setAlpha(125);
			else if (y < (heightBound / 6)
					&& y >= (heightBound / 7))
				paint.setAlpha(100);
			else if (y < (heightBound / 7)
					&& y >= (heightBound / 8))
				paint.setAlpha(75);
			else if (y < (heightBound / 8)
					&& y >= (heightBound / 9))
				paint.setAlpha(50);
			else if (y < (heightBound / 9)
					&& y >= (heightBound / 10))
				paint.setAlpha(25);
			else
				paint.setAlpha(0);
		}
	}

	public void handleFalling(boolean isFalling) {
		this.isFalling = isFalling;
		if (isFalling) {
			// falling: move down by the speed
			y += speedY;
			// once it passes the bottom bound, reposition just above the top
			setAplha();
			// Alpha is set before this check, so on the frame that wraps it still reflects the
			// position past the bound.
			if (y >= heightBound) {
				y = 0 - bitmap.getHeight();
			}
		} else {
			// rising: move up by the speed
			y -= speedY;
			setAplha();
			if (y <= 0 - bitmap.getHeight()) {
				// Rising sprites come back in from the bottom bound.
				y = heightBound;
			}
		}
	}

	public void handleTouched(float touchedX, float touchedY) {
		// Compares the bitmap's center with the touch point and steps the sprite away from it on
		// both axes.
		float leafPointX = x + bitmap.getWidth() / 2.0f;
		float leafPointY = y + bitmap.getHeight() / 2.0f;

		if (leafPointX <= touchedX) {

			x -= bounceOffset;
			if (leafPointY <= touchedY) {

				y -= bounceOffset;
				setAplha();

			} else {

				y += bounceOffset;
				setAplha();
			}
		} else {
			x += bounceOffset;
			if (leafPointY <= touchedY) {

				y -= bounceOffset;
				setAplha();

			} else {
				y += bounceOffset;
				setAplha();
			}
		}

		// The step shrinks by 10% per call, so after 20 calls 8 falls below 1 (8 × 0.9^20 ≈ 0.97).
		// The step then resets to 8 and touched is cleared.
		bounceOffset = (float) (bounceOffset * 0.9);
		if (bounceOffset < 1) {
			bounceOffset = 8.0f;
			touched = false;
		}

	}

	/**
	 * Copies the settings screen's static count into this sprite.
	 */
	public void setCount() {
		bubbleCount = Collage_Photo_Editor_Settings_Activity.bubblecount1;
	}

}
