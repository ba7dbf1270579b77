package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.stickerviewnew;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

/**
 * What the text and image stickers share: their content inside a border, a delete handle at the
 * top left and a scale/rotate handle at the bottom right. A drag on the content moves the sticker.
 */
abstract class StickerFrame extends RelativeLayout {

    /**
     * The callbacks both stickers report.
     */
    interface Callbacks {
        void onDelete(View v);

        void onTouchDown(View v);

        void onTouchMove(View v);

        void onTouchUp(View v);

        void onRotateDown(View v);

        void onRotateMove(View v);

        void onRotateUp(View v);

        void onScaleDown(View v);

        void onScaleMove(View v);

        void onScaleUp(View v);
    }

    private final View border;
    private final ImageView deleteHandle, scaleHandle;
    private final int handleSize;
    private Callbacks callbacks;
    private final GestureDetector doubleTaps;
    private float lastX, lastY;
    private float startDistance, startAngle, startRotation;
    private int startWidth, startHeight;

    StickerFrame(Context context, View content) {
        super(context);
        handleSize = ImageUtils.dpToPx(context, 24);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentParams.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(content, contentParams);
        border = new View(context);
        GradientDrawable stroke = new GradientDrawable();
        stroke.setStroke(ImageUtils.dpToPx(context, 2), Color.WHITE);
        border.setBackground(stroke);
        addView(border, contentParams);
        deleteHandle = handle(context, R.drawable.ic_cascade, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        scaleHandle = handle(context, R.drawable.pointer, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);
        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onDelete(StickerFrame.this);
                }
                ((ViewGroup) getParent()).removeView(StickerFrame.this);
            }
        });
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return scaleAndRotate(event);
            }
        });
        doubleTaps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleTapped();
                return true;
            }
        });
    }

    private ImageView handle(Context context, int image, int horizontal, int vertical) {
        ImageView handle = new ImageView(context);
        handle.setImageResource(image);
        LayoutParams params = new LayoutParams(handleSize, handleSize);
        params.addRule(horizontal);
        params.addRule(vertical);
        addView(handle, params);
        return handle;
    }

    void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    void onDoubleTapped() {
    }

    public void setBorderVisibility(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }

    boolean isBorderShown() {
        return border.getVisibility() == VISIBLE;
    }

    /**
     * Places the sticker in its parent: position, size and turn.
     */
    void place(float x, float y, int width, int height, float rotation) {
        setX(x);
        setY(y);
        setLayoutParams(new LayoutParams(width, height));
        setRotation(rotation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        doubleTaps.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (callbacks != null) {
                    callbacks.onTouchDown(this);
                }
                bringToFront();
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (callbacks != null) {
                    callbacks.onTouchMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (callbacks != null) {
                    callbacks.onTouchUp(this);
                }
                setBorderVisibility(true);
                break;
        }
        return true;
    }

    /**
     * The handle's distance from the sticker's centre sets its size, and its angle the turn.
     */
    private boolean scaleAndRotate(MotionEvent event) {
        float cx = getX() + getWidth() / 2f, cy = getY() + getHeight() / 2f;
        float x = event.getRawX() - parentOffset(true), y = event.getRawY() - parentOffset(false);
        float distance = (float) Math.hypot(x - cx, y - cy);
        float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDistance = Math.max(1, distance);
                startAngle = angle;
                startRotation = getRotation();
                startWidth = getLayoutParams().width;
                startHeight = getLayoutParams().height;
                if (callbacks != null) {
                    callbacks.onScaleDown(this);
                    callbacks.onRotateDown(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float scale = distance / startDistance;
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = Math.max(2 * handleSize, Math.round(startWidth * scale));
                params.height = Math.max(2 * handleSize, Math.round(startHeight * scale));
                setLayoutParams(params);
                setRotation(startRotation + angle - startAngle);
                if (callbacks != null) {
                    callbacks.onScaleMove(this);
                    callbacks.onRotateMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (callbacks != null) {
                    callbacks.onScaleUp(this);
                    callbacks.onRotateUp(this);
                }
                break;
        }
        return true;
    }

    /**
     * Where the parent starts on the screen, to turn raw touch points into the parent's
     * coordinates.
     */
    private float parentOffset(boolean horizontal) {
        int[] location = new int[2];
        ((View) getParent()).getLocationOnScreen(location);
        return horizontal ? location[0] : location[1];
    }
}
