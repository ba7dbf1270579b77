/*
 * Base FrameLayout for movable stickers: it stacks a subclass-supplied main view, a red outline, a
 * scale-and-rotate handle at the bottom right and a delete handle at the top left. A single touch
 * listener serves both the sticker body, which it drags, and the scale handle, which it uses to
 * resize and rotate; the tag of the touched view decides which. Touching the body raises it, hides
 * other stickers' decorations through the shared main layouts and shows its own. After each resize
 * or rotation step the listener calls the onScaleChanged and onRotationChanged hooks.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Touch_Listener_text.StickerTextView;

public abstract class StickerView1 extends FrameLayout {
    private BorderView iv_border;
    private ImageView iv_scale, iv_delete;
    public FrameLayout.LayoutParams iv_main_params;
    /**
     * A value of -1 means not yet recorded; ACTION_DOWN fills the pair that matching ACTION_MOVE
     * events then read.
     */
    private float scale_orgX = -1.0f, scale_orgY = -1.0f, move_orgX = -1.0f, move_orgY = -1.0f;
    public double angle;

    /**
     * Estimated screen position of the sticker's centre, computed when the scale handle is pressed
     * and used as the pivot for resizing and rotating.
     */
    private double centerX, centerY;
    private static final int BUTTON_SIZE_DP = 30;
    /**
     * Shrinking stops once width or height is no longer above half of this size in pixels.
     */
    private static final int SELF_SIZE_DP = 100;
    RelativeLayout frameContainer;
    public Bitmap source;
    public Context context;
    public double scaleValue;
    public double rotationValue;

    public Bitmap getSource() {
        return this.source;
    }

    public StickerView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StickerView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView1(Context context) {
        super(context);
        init(context);

    }
    /**
     * Runs inside every constructor and calls the abstract getMainView before subclass fields are
     * initialized, so a subclass has to build its main view lazily there.
     */
    private void init(Context c) {
        iv_border = new BorderView(c);
        iv_scale = new ImageView(c);
        iv_delete = new ImageView(c);
        frameContainer=new RelativeLayout(c);
        iv_scale.setImageResource(R.drawable.pointer);
        iv_delete.setImageResource(R.drawable.ic_cascade);
        setTag("DraggableViewGroup");
        iv_border.setTag("iv_border");
        iv_scale.setTag("iv_scale");
        iv_delete.setTag("iv_delete");
        // Half a handle in pixels, so the outline runs through the handles' centres.
        int margin = convertDpToPixel(BUTTON_SIZE_DP, getContext()) / 2;
        iv_main_params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // the main view sits inside the border, about twice as far in
        int mainMargin = margin / 2 + margin / 2 + margin;
        // At densityDpi 480 a handle is 90 px and margin is 45, so mainMargin is 22 + 22 + 45 = 89
        // because of integer halving.
        iv_main_params.setMargins(mainMargin, mainMargin, mainMargin, mainMargin);
        iv_main_params.gravity=Gravity.CENTER;
        FrameLayout.LayoutParams iv_border_params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Because of this inset, the 30dp handle in a corner is centred on the outline's corner.
        iv_border_params.setMargins(margin, margin, margin, margin);
        FrameLayout.LayoutParams iv_scale_params = new FrameLayout.LayoutParams(
                convertDpToPixel(BUTTON_SIZE_DP, getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));
        iv_scale_params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        FrameLayout.LayoutParams iv_rotate_params = new FrameLayout.LayoutParams(
                convertDpToPixel(BUTTON_SIZE_DP, getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));
        iv_rotate_params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        FrameLayout.LayoutParams iv_flip_params = new FrameLayout.LayoutParams(
                convertDpToPixel(BUTTON_SIZE_DP, getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));
        iv_flip_params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        FrameLayout.LayoutParams iv_close_params = new FrameLayout.LayoutParams(
                convertDpToPixel(BUTTON_SIZE_DP, getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));
        iv_close_params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        FrameLayout.LayoutParams iv_delete_params = new FrameLayout.LayoutParams(convertDpToPixel(BUTTON_SIZE_DP, getContext()),convertDpToPixel(BUTTON_SIZE_DP, getContext()));
        iv_delete_params.gravity = Gravity.TOP | Gravity.LEFT;
        FrameLayout.LayoutParams iv_down_params = new FrameLayout.LayoutParams(
                convertDpToPixel(BUTTON_SIZE_DP, getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));
        iv_down_params.gravity = Gravity.TOP | Gravity.LEFT;
        FrameLayout.LayoutParams iv_bottom_left_params = new FrameLayout.LayoutParams(
                convertDpToPixel(BUTTON_SIZE_DP, getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));
        iv_bottom_left_params.gravity = Gravity.BOTTOM | Gravity.LEFT;


        // The order of adding sets the z-order: the main view is at the bottom, the outline above
        // it, and the handles on top so they receive touches first.
        addView(getMainView(), iv_main_params);
        addView(iv_border, iv_border_params);
        addView(iv_scale, iv_scale_params);
        addView(iv_delete, iv_delete_params);


        // The sticker itself (tagged DraggableViewGroup) gets the listener for dragging, and the
        // scale handle for scaling and rotating.
        setOnTouchListener(mTouchListener);
        // The scale handle shares the body's listener, which tells the two apart by tag.
        iv_scale.setOnTouchListener(mTouchListener);
        iv_delete.setOnClickListener(new OnClickListener() {



            @Override
            public void onClick(View v) {
                // A sticker that is not attached to a parent is left as it is.
                if (StickerView1.this.getParent() != null) {
                    ((ViewGroup) StickerView1.this.getParent()).removeView(StickerView1.this);
                }
            }
        });

    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getTag().equals("DraggableViewGroup")) {
                // Reorders the sticker among its siblings so that it draws and hit-tests above the
                // others.
                v.bringToFront();
                // This hides every sticker's decorations, including this one's, so visiball must
                // come after it or the touched sticker would stay undecorated.
                StickerImageView2.main.disableallsticker();
                StickerTextView.main.disablealltext();
                visiball();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the view's local coordinates
                        // shift as the view itself moves.
                        StickerView1.this.move_orgX = event.getRawX();
                        StickerView1.this.move_orgY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The step since the last event is added and the origin is reset; for
                        // example, a move from rawX 100 to 112 adds 12 to X and stores 112.
                        float offsetX = event.getRawX() - StickerView1.this.move_orgX;
                        float offsetY = event.getRawY() - StickerView1.this.move_orgY;
                        StickerView1.this.setX(StickerView1.this.getX() + offsetX);
                        StickerView1.this.setY(StickerView1.this.getY() + offsetY);
                        StickerView1.this.move_orgX = event.getRawX();
                        StickerView1.this.move_orgY = event.getRawY();
                        break;
                }
            } else {
                if (v.getTag().equals("iv_scale")) {

                    // Hides the outline and both handles, then re-shows the pressed handle so it
                    // stays visible while dragging; visiball on ACTION_UP restores the rest.
                    disableAll();
                    v.setVisibility(VISIBLE);
                    double stepAngle;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            scale_orgX = event.getRawX();
                            scale_orgY = event.getRawY();
                            // Adds the parent's offset and half the width to approximate the
                            // centre in the same screen space as the raw touch.
                            centerX = StickerView1.this.getX() + ((View) getParent()).getX() + getWidth() / 2.0f;
                            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

                            int h;
                            if (resourceId > 0) {
                                h = getResources().getDimensionPixelSize(resourceId);
                            } else {
                                h = 0;
                            }
                            // Raw Y includes the status bar, so its height is added. When the
                            // dimension resource is not found, h is 0.
                            centerY = StickerView1.this.getY() + ((View) getParent()).getY() + (double) h + getHeight() / 2.0f;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // stepAngle is the angle in degrees between the finger's step and the
                            // line from the centre to the previous touch.
                            double moveAngle = Math.atan2(event.getRawY() - scale_orgY, event.getRawX() - scale_orgX);
                            double centerAngle = Math.atan2(scale_orgY - centerY, scale_orgX - centerX);
                            // A value near 0 or near 180 means the finger moved roughly along the
                            // line through the centre, outward or inward.
                            stepAngle = Math.abs(moveAngle - centerAngle) * 180.0d / Math.PI;
                            double lastDistance = getLength(centerX, centerY, scale_orgX, scale_orgY);
                            double distance = getLength(centerX, centerY, event.getRawX(), event.getRawY());
                            int mMinWidth = convertDpToPixel(SELF_SIZE_DP, getContext());
                            // Example with the centre at (500,500), last touch at (600,600) and
                            // new touch at (610,612): stepAngle is about 5, distance grows from
                            // about 141 to about 157, and cal is max(10,12), so width and height
                            // each grow by 12.
                            if (distance > lastDistance && (stepAngle < 25.0d || Math.abs(stepAngle - 180.0d) < 25.0d)) {
                                double cal = Math.max(Math.abs(event.getRawX() - scale_orgX), Math.abs(event.getRawY() - scale_orgY));
                                double scaleFactor = Math.round(cal);
                                ViewGroup.LayoutParams layoutParams = StickerView1.this.getLayoutParams();
                                // Both sides change by the same pixel count. The layout params
                                // must hold concrete pixel sizes, and the change takes effect
                                // through requestLayout below.
                                layoutParams.width = (int) (layoutParams.width + scaleFactor);
                                layoutParams = getLayoutParams();
                                layoutParams.height = (int) (layoutParams.height + scaleFactor);
                                onScaleChanged();
                            } else if (distance < lastDistance && (stepAngle < 25.0d || Math.abs(stepAngle - 180.0d) < 25.0d)) {
                                // The check happens before subtracting, so one step can take a
                                // side below the floor. At densityDpi 320 mMinWidth is 200 px, so
                                // the floor is 100 px.
                                if (getLayoutParams().width > mMinWidth / 2 && getLayoutParams().height > mMinWidth / 2) {
                                    double cal = Math.max(Math.abs(event.getRawX() - scale_orgX), Math.abs(event.getRawY() - scale_orgY));
                                    double scaleFactor = Math.round(cal);
                                    ViewGroup.LayoutParams layoutParams = StickerView1.this.getLayoutParams();
                                    layoutParams.width = (int) (layoutParams.width - scaleFactor);
                                    layoutParams = getLayoutParams();
                                    layoutParams.height = (int) (layoutParams.height - scaleFactor);
                                    onScaleChanged();
                                }
                            }
                            // Rotation follows the finger's angle around the centre on every move,
                            // whether or not the size changed.
                            float touchAngle = (float) (Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX) * 180.0d / Math.PI);
                            // At rotation 0 the bottom-right handle of a square sits at 45 degrees
                            // from the centre, because screen Y points down. A finger at 45
                            // degrees therefore gives rotation 0, and one straight to the right
                            // gives -45.
                            StickerView1.this.setRotation(touchAngle - 45.0f);
                            onRotationChanged();
                            // Resetting the origin makes each move compare against the previous
                            // event, not the press.
                            scale_orgX = event.getRawX();
                            scale_orgY = event.getRawY();
                            postInvalidate();
                            requestLayout();
                            break;
                        case MotionEvent.ACTION_UP:
                            visiball();
                            break;
                        default:
                            break;
                    }


                }

            }
            // Every event is consumed, so the same view keeps receiving the following MOVE and UP
            // events.
            return true;
        }
    };

    private class BorderView extends View {

        public BorderView(Context context) {
            super(context);
        }

        public BorderView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public BorderView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // getLeft minus leftMargin is 0 when the layout honours the margins, so the rectangle
            // matches this view's own bounds. For example, with margin 30 and width 540, left is
            // 30 - 30 = 0 and right is 570 - 30 = 540.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            Rect rect = new Rect();
            rect.left = getLeft() - lp.leftMargin;
            rect.top = getTop() - lp.topMargin;
            rect.right = getRight() - lp.rightMargin;
            rect.bottom = getBottom() - lp.bottomMargin;
            // A new 6-pixel red stroke paint is built on every draw.
            Paint localPaint = new Paint();
            localPaint.setStrokeWidth(6.0f);
            localPaint.setColor(Color.RED);
            localPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rect, localPaint);
        }
    }

    /**
     * Euclidean distance between the two points.
     */
    private double getLength(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow(y2 - y1, 2) + Math.pow(x2 - x1, 2));
    }

    private static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi / 160 and truncates toward zero; 30dp at 420 dpi gives 78.75,
        // stored as 78.
        return (int) (dp * (metrics.densityDpi / 160f));
    }

    /**
     * GONE also removes the decorations from layout, not only from drawing.
     */
    public void disableAll() {
        iv_border.setVisibility(GONE);
        iv_scale.setVisibility(GONE);
        iv_delete.setVisibility(GONE);
    }

    public void visiball() {
        iv_border.setVisibility(VISIBLE);
        iv_scale.setVisibility(VISIBLE);
        iv_delete.setVisibility(VISIBLE);
    }
    /**
     * Empty hook, called after every rotation step while the scale handle is dragged.
     */
    protected void onRotationChanged() {

    }

    /**
     * Empty hook, called after each step that changes width and height.
     */
    protected void onScaleChanged() {

    }
    protected abstract MainLayout_touch getmain();
    /**
     * Called once, from init during construction; the returned view is added beneath the outline
     * with iv_main_params.
     */
    protected abstract View getMainView();

}
