/*
 * Runs a live wallpaper that draws a centred background picture and, when effects are on, animates
 * one of four kinds of particles over it. Each engine drives its own frame loop: onSurfaceCreated
 * and onVisibilityChanged start drawPaper, which draws a frame and posts DRAW_MSG so mHandler
 * calls drawPaper again about a millisecond later. The loop runs until hiding, surface teardown or
 * onDestroy removes the pending message. Preferences read in onCreate and updated by the change
 * listener pick the effect, balloon colouring and double-tap behaviour, while touches pass through
 * a GestureDetector that marks particles near the finger.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service.Balloons;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service.Bubble_to_up;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service.Collage_Photo_Editor_Settings_Activity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service.PhotoRain;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service.Snow_Particles;

import java.util.ArrayList;
import java.util.Random;

/**
 * Hands out a fresh WallpaperEngine on each onCreateEngine call; the engines keep separate
 * particle lists but share bgBitmap.
 */
public class Collage_Photo_Editor_Service extends WallpaperService {

    /**
     * Static, so it outlives each engine: an engine's onCreate decodes the default icon only while
     * this is null, and decodeSharedImage replaces it for every engine in the process at once.
     */
    public static Bitmap bgBitmap;


    public void onCreate() {
        super.onCreate();
    }

    public WallpaperService.Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    /**
     * Serves as wallpaper engine, preference listener and gesture listener at once, so setting
     * changes and gestures update the same fields that drawPaper reads on every frame.
     */
    private class WallpaperEngine extends Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener, GestureDetector.OnDoubleTapListener,
            GestureDetector.OnGestureListener {

        /**
         * Holds the most recently spawned bubble, which is also the last element of bubbleList.
         */
        Bubble_to_up lastBubble = null;
        private String sharedImagePath;
        private DisplayMetrics metrics;
        private ArrayList<Balloons> balloonList;
        /**
         * Position of the last onDown, -1 until the first touch; drawPaper hands it to every
         * touched particle on each frame.
         */
        private float touchX, touchY;

        private Balloons m_balloon;
        private ArrayList<PhotoRain> rainList;
        private PhotoRain m_photo_rain;
        private Bubble_to_up m_bubble;
        private Snow_Particles m_snow_particle;

        private ArrayList<Bubble_to_up> bubbleList;
        private ArrayList<Snow_Particles> snowList;
        private Paint paint;
        /**
         * Frame counter that sets the spawn cadence; it starts at -1 so the first frame sees 0 and
         * spawns one particle of each kind.
         */
        private int count;
        private int m_size;

        private GestureDetector detector;
        int screenWidth, screenHeight;
        private Random rand = new Random();
        private Bitmap bubbleBitmap;
        /**
         * Canvas size read once in onSurfaceCreated; particles are built with it and the offsets
         * scale by it, so both stay 0 if that read fails.
         */
        private int heightOfCanvas, widthOfCanvas;

        /**
         * Display size fixed at construction; drawBackground centres on these values rather than
         * on the canvas size.
         */
        private final int mDisplayWidth;
        private final int mDisplayHeight;
        float xOffset;
        boolean doubleTapLaunches;
        boolean effectsEnabled;
        /**
         * "0" makes each new balloon take one of four images at random; any other value keeps
         * ballon_5.
         */
        private String colorFlag;
        private String effectValue;
        /**
         * Parsed from effectValue; selects which list drawPaper animates.
         */
        private int effect;

        private static final int DRAW_MSG = 0;
        private float mXOff = 0;
        private float mYOff = 0;
        private int mXOffPix = 0;
        private int mYOffPix = 0;

        /**
         * Built with no Looper argument, so it runs on the looper of the thread that constructs
         * the engine; each DRAW_MSG calls drawPaper, which queues the next one, and that forms the
         * frame loop.
         */
        @SuppressLint("HandlerLeak")
        private Handler mHandler = new Handler() {
            @SuppressLint("HandlerLeak")
            public void handleMessage(Message m) {
                super.handleMessage(m);
                switch (m.what) {
                    case DRAW_MSG:
                        try {
                            drawPaper();
                        } catch (NullPointerException e) {

                        }
                        break;
                }
            }
        };
        /**
         * Mirrors the last onVisibilityChanged value and is cleared in onSurfaceDestroyed.
         */
        private boolean visible;

        WallpaperEngine() {

            DisplayMetrics dm = getResources().getDisplayMetrics();
            mDisplayWidth = dm.widthPixels;
            mDisplayHeight = dm.heightPixels;
        }

        /**
         * Fallback decoder, used when a plain decode throws. On OutOfMemoryError it retries with
         * the sample size raised to 2 to the power of the current one, shrinking both sides by
         * that factor: starting from 1 it tries 2, then 4, then 16. Other exceptions are printed
         * and give null.
         */
        public Bitmap decodeResource(Resources res, int resId, int sampleSize) {
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = sampleSize;
                return BitmapFactory.decodeResource(res, resId, opts);
            } catch (OutOfMemoryError e) {
                return decodeResource(res, resId, (int) Math.pow(2, sampleSize));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return null;
        }

        /**
         * Allocates the four particle lists before anything can draw, then reads the settings.
         * Integer.parseInt throws NumberFormatException when the stored effect string is not an
         * integer.
         */
        @SuppressLint("NewApi")
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
            balloonList = new ArrayList<>();
            bubbleList = new ArrayList<>();
            snowList = new ArrayList<>();
            rainList = new ArrayList<>();
            metrics = getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            // This default bitmap is decoded only while none is cached. The "sharing_image" path
            // below replaces it once a shared collage has stored one.
            if (bgBitmap == null) {
                try {
                    bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.collage_icon);
                } catch (Exception e1) {
                    bgBitmap = decodeResource(getResources(), R.mipmap.collage_icon, 1);
                }
            }
            paint = new Paint();
            paint.setAntiAlias(true);
            count = -1;
            // Since the engine also implements OnDoubleTapListener, this GestureDetector reports
            // double taps to it as well as ordinary gestures.
            detector = new GestureDetector(this);

            touchX = -1;
            touchY = -1;
            try {
                bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.waterbubble_2);
            } catch (Exception e) {
                bubbleBitmap = decodeResource(getResources(), R.drawable.waterbubble_2, 1);
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Registered here and unregistered in onDestroy, so setting changes reach this engine
            // only while it lives.
            prefs.registerOnSharedPreferenceChangeListener(this);

            doubleTapLaunches = prefs.getBoolean("double_tap", false);
            colorFlag = prefs.getString("wq", "0");
            effectValue = prefs.getString("Heart_direction", "0");
            effect = Integer.parseInt(effectValue);
            // Effects default to on when the setting has never been saved.
            effectsEnabled = prefs.getBoolean("symbolheart", true);
            // Null when nothing has been shared, in which case decodeSharedImage leaves bgBitmap
            // as it is.
            sharedImagePath = prefs.getString("sharing_image", null);
            decodeSharedImage();
        }

        /**
         * Replaces the background with the shared collage, and keeps the one it has when no collage
         * was shared or its file no longer decodes.
         */
        private void decodeSharedImage() {
            Bitmap shared = sharedImagePath == null ? null : BitmapFactory.decodeFile(sharedImagePath);
            if (shared != null)
                bgBitmap = shared;
        }

        /**
         * Drops the queued frame first so the handler cannot run drawPaper on a destroyed engine.
         */
        public void onDestroy() {
            mHandler.removeMessages(DRAW_MSG);
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        /**
         * Re-reads the shared picture on each size or format change, so a collage shared in the
         * meantime shows on the next frame.
         */
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            decodeSharedImage();
            super.onSurfaceChanged(holder, format, width, height);
        }

        /**
         * Locks the canvas once only to learn its size, which particle spawning needs, then posts
         * it back and queues the first frame. If locking returns null or anything throws, the
         * exception is swallowed and no frame is queued here; onVisibilityChanged can still start
         * the loop.
         */
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            try {
                Canvas c = holder.lockCanvas();

                heightOfCanvas = c.getHeight();
                widthOfCanvas = c.getWidth();

                holder.unlockCanvasAndPost(c);
                mHandler.sendEmptyMessage(DRAW_MSG);
            } catch (Exception e) {
            }
            decodeSharedImage();
        }

        /**
         * Stores the launcher scroll fraction and turns it into a pixel shift across the gap
         * between canvas and background. Example: x1 0.5, canvas width 1080 and bitmap width 1500
         * give (int)(0.5 * -420) = -210. Nothing is computed while bgBitmap is null.
         */
        public void onOffsetsChanged(float x1, float y1, float xOffsetStep, float yOffsetStep, int xPixelOffset,
                                     int yPixelOffset) {
            xOffset = x1;

            mXOff = x1;
            mYOff = y1;

            if (bgBitmap != null) {
                mXOffPix = (int) (mXOff * (widthOfCanvas - bgBitmap.getWidth()));
                mYOffPix = (int) (mYOff * (heightOfCanvas - bgBitmap.getHeight()));
            }
            super.onOffsetsChanged(x1, y1, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }


        /**
         * Builds one frame: grows the particle lists, clears and draws the background, animates
         * the selected effect, then posts the canvas and queues the next call. Lists only grow
         * here; they shrink only when effects are turned off in onSharedPreferenceChanged.
         */
        private void drawPaper() {

            // Wrapping at 10000 keeps the modulo cadence intact, because 10000 is a multiple of
            // both 2 and 5.
            count++;
            if (count >= 10000)
                count = 0;

            // All four lists are filled while effects are on, whichever effect is selected. Each
            // list stops growing at bubblecount1.
            if (effectsEnabled) {

                // A balloon is added on every second frame and each other kind on every fifth, so
                // with a limit of 20 the balloon list fills after 39 frames (counts 0 to 38) and
                // the others after 96 (counts 0 to 95).
                if (count % 2 == 0 && balloonList.size() < Collage_Photo_Editor_Settings_Activity.bubblecount1) {

                    // ballon_5 is decoded first and stays the balloon image unless colorFlag is
                    // "0".
                    Bitmap tempBalloon = null;
                    try {
                        tempBalloon = BitmapFactory.decodeResource(getResources(), R.drawable.ballon_5);
                    } catch (Exception e1) {
                        tempBalloon = decodeResource(getResources(), R.drawable.ballon_5, 1);
                    }
                    if (colorFlag.equals("0")) {
                        // nextInt(4) + 1 yields 1 to 4, so one of the four cases below always runs
                        // and replaces the first image.
                        int rand1 = rand.nextInt(4) + 1;
                        switch (rand1) {
                            case 1:
                                try {
                                    tempBalloon = BitmapFactory.decodeResource(getResources(), R.drawable.ballon_5);
                                } catch (Exception e1) {
                                    tempBalloon = decodeResource(getResources(), R.drawable.ballon_5, 1);
                                }
                                break;
                            case 2:
                                try {
                                    tempBalloon = BitmapFactory.decodeResource(getResources(), R.drawable.ballon_2);
                                } catch (Exception e2) {
                                    tempBalloon = decodeResource(getResources(), R.drawable.ballon_2, 1);
                                }
                                break;
                            case 3:
                                try {
                                    tempBalloon = BitmapFactory.decodeResource(getResources(), R.drawable.ballon_1);
                                } catch (Exception e1) {
                                    tempBalloon = decodeResource(getResources(), R.drawable.ballon_1, 1);
                                }
                                break;
                            case 4:
                                try {
                                    tempBalloon = BitmapFactory.decodeResource(getResources(), R.drawable.ballon_4);
                                } catch (Exception e1) {
                                    tempBalloon = decodeResource(getResources(), R.drawable.ballon_4, 1);
                                }
                                break;
                        }
                    }
                    // Balloons, bubbles and snowflakes take height before width; PhotoRain below
                    // takes width first.
                    Balloons l = new Balloons(tempBalloon, heightOfCanvas, widthOfCanvas);
                    balloonList.add(l);
                }
                if (count % 5 == 0 && bubbleList.size() < Collage_Photo_Editor_Settings_Activity.bubblecount1) {

                    // All bubbles share the single bubbleBitmap decoded in onCreate.
                    lastBubble = new Bubble_to_up(bubbleBitmap, heightOfCanvas, widthOfCanvas);

                    bubbleList.add(lastBubble);
                }

                if (count % 5 == 0 && snowList.size() < Collage_Photo_Editor_Settings_Activity.bubblecount1) {


                    // Each snowflake gets its own decoded copy of snowflake0, unlike the bubbles.
                    Bitmap tempSnowflake = null;

                    try {
                        tempSnowflake = BitmapFactory.decodeResource(getResources(), R.drawable.snowflake0);
                    } catch (Exception e) {
                        tempSnowflake = decodeResource(getResources(), R.drawable.snowflake0, 1);
                    }
                    Snow_Particles l2 = new Snow_Particles(tempSnowflake, heightOfCanvas, widthOfCanvas);

                    snowList.add(l2);
                }

                if (count % 5 == 0 && rainList.size() < Collage_Photo_Editor_Settings_Activity.bubblecount1) {

                    PhotoRain ph = null;
                    try {

                        // Width comes before height here, the reverse of the other three particle
                        // constructors.
                        ph = new PhotoRain(BitmapFactory.decodeResource(getResources(), R.drawable.rainbig), widthOfCanvas, heightOfCanvas);
                    } catch (Exception e) {
                        ph = new PhotoRain(decodeResource(getResources(), R.drawable.rainbig, 1), widthOfCanvas, heightOfCanvas);

                    }
                    rainList.add(ph);
                }
            }

            SurfaceHolder holder = getSurfaceHolder();

            Canvas c = null;
            try {
                holder = getSurfaceHolder();
                c = holder.lockCanvas();
                // Cleared to black before drawBackground, which needs bgBitmap to be non-null; any
                // exception in drawing is swallowed by the catch below.
                c.drawRGB(0, 0, 0);
                drawBackground(c);
                if (effectsEnabled) {

                    // effect picks which list is drawn: 0 rain, 1 snow, 2 bubbles, 3 balloons.
                    // Any other value draws no particles.
                    switch (effect) {

                        case 0:
                            // Drawing stops at the smaller of the limit and the list length, so
                            // lowering the limit hides the extra particles without removing them
                            // from the list.
                            m_size = Math.min(Collage_Photo_Editor_Settings_Activity.bubblecount1, rainList.size());
                            for (int i = 0; i < m_size; ++i) {
                                m_photo_rain = rainList.get(i);
                                // A particle marked by onDown gets handleTouched with the last
                                // touch point instead of handleFalling.
                                if (m_photo_rain.isTouched())
                                    m_photo_rain.handleTouched(touchX, touchY);
                                else
                                    m_photo_rain.handleFalling(true);
                                m_photo_rain.drawLeaf(c, paint);
                            }
                            break;
                        case 1:
                            m_size = Math.min(Collage_Photo_Editor_Settings_Activity.bubblecount1, snowList.size());
                            for (int i = 0; i < m_size; ++i) {
                                m_snow_particle = snowList.get(i);
                                if (m_snow_particle.isTouched())
                                    m_snow_particle.handleTouched(touchX, touchY);
                                else
                                    m_snow_particle.handleFalling(true);
                                m_snow_particle.drawLeaf(c, paint);
                            }
                            break;
                        case 2:
                            // Bubbles and balloons pass false to handleFalling, where rain and
                            // snow pass true.
                            m_size = Math.min(Collage_Photo_Editor_Settings_Activity.bubblecount1, bubbleList.size());
                            for (int i = 0; i < m_size; ++i) {
                                m_bubble = bubbleList.get(i);
                                if (m_bubble.isTouched())
                                    m_bubble.handleTouched(touchX, touchY);
                                else
                                    m_bubble.handleFalling(false);
                                m_bubble.drawLeaf(c, paint);
                            }
                            break;

                        case 3:
                            m_size = Math.min(Collage_Photo_Editor_Settings_Activity.bubblecount1, balloonList.size());
                            for (int i = 0; i < m_size; ++i) {


                                m_balloon = balloonList.get(i);
                                if (m_balloon.isTouched())
                                    m_balloon.handleTouched(touchX, touchY);
                                else
                                    m_balloon.handleFalling(false);
                                m_balloon.drawLeaf(c, paint);
                            }
                            break;
                        default:
                            break;
                    }

                }

            } catch (Exception e) {
            } finally {

                // The next frame is queued only after a canvas was locked and posted, so a null
                // canvas from lockCanvas, or a failed post, ends the loop until
                // onVisibilityChanged or onSurfaceCreated starts it again. With only a 1 ms delay,
                // the frame rate depends mostly on how long each frame takes.
                if (c != null) {
                    try {
                        holder.unlockCanvasAndPost(c);
                        mHandler.sendEmptyMessageDelayed(DRAW_MSG, 1);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        /**
         * Starts the loop with a direct drawPaper call on becoming visible and removes the queued
         * frame when hidden, so no frames are drawn while the wallpaper cannot be seen.
         */
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            if (visible) {

                stopDrawingWhileScreenOff();
                // A frame queued by onSurfaceCreated() is dropped, so only one loop runs.
                mHandler.removeMessages(DRAW_MSG);
                drawPaper();
            } else {

                stopDrawingWhileScreenOff();

                mHandler.removeMessages(DRAW_MSG);
            }
        }

        /**
         * Removes the pending DRAW_MSG while the screen is off.
         */
        private void stopDrawingWhileScreenOff() {

            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (!pm.isScreenOn()) {
                mHandler.removeMessages(DRAW_MSG);
            }
        }

        /**
         * Once the surface is gone lockCanvas cannot succeed, so the pending frame is dropped
         * here.
         */
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;

            mHandler.removeMessages(DRAW_MSG);
        }

        /**
         * Fills with dark grey and centres bgBitmap on the display size using integer division.
         * Example: a 1080 by 1920 display and a 512 by 512 bitmap give a top-left corner of (284,
         * 704); a bitmap larger than the display gets negative offsets and is cropped roughly
         * equally on both sides.
         */
        private void drawBackground(Canvas c) {

            int width = bgBitmap.getWidth();
            int height = bgBitmap.getHeight();

            c.drawColor(Color.parseColor("#202020"));
            c.drawBitmap(bgBitmap, ((mDisplayWidth - width) / 2), (mDisplayHeight - height) / 2, null);

        }

        /**
         * Every touch goes to the GestureDetector, which calls onDown and onDoubleTap below.
         */
        public void onTouchEvent(MotionEvent me) {
            super.onTouchEvent(me);
            detector.onTouchEvent(me);
        }

        public void onLongPress(MotionEvent arg0) {
        }

        public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
            return false;
        }

        public void onShowPress(MotionEvent arg0) {
        }

        public boolean onSingleTapUp(MotionEvent arg0) {
            return false;
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context
         * rather than from an activity.
         */
        public boolean onDoubleTap(MotionEvent arg0) {
            if (doubleTapLaunches) {
                Intent intent = new Intent(getApplicationContext(), LaunchPage.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            return false;
        }

        public boolean onDoubleTapEvent(MotionEvent arg0) {
            return false;
        }

        public boolean onSingleTapConfirmed(MotionEvent arg0) {

            return false;
        }

        /**
         * Hit-tests balloons, bubbles and snowflakes, but not rain, against the touch point. A
         * particle counts as hit when its bitmap centre lies within 80 px of the touch on both
         * axes, a 160 px square. Example: a balloon at (100, 200) with a 60 by 80 bitmap has
         * centre (130, 240); a touch at (190, 300) differs by 60 and 60, so the balloon is marked.
         * The local count shadows the frame counter field, leaving the spawn cadence untouched.
         */
        public boolean onDown(MotionEvent e) {

            touchX = e.getX();
            touchY = e.getY();


            // Check if user touched any bubble;
            int count = Math.min(Collage_Photo_Editor_Settings_Activity.bubblecount1, balloonList.size());
            for (int i = 0; i < count; ++i) {
                Balloons leaf = balloonList.get(i);
                float scaledX = leaf.getX() + leaf.getBitmap().getWidth() / 2.0f;
                float scaledY = leaf.getY() + leaf.getBitmap().getHeight() / 2.0f;

                if (!leaf.isTouched() && (Math.abs(scaledX - touchX) <= 80.0f) && (Math.abs(scaledY - touchY) <= 80.0f)) {
                    if (scaledX != touchX)
                        leaf.setTouched(true);
                }
            }

            count = Math.min(Collage_Photo_Editor_Settings_Activity.bubblecount1, bubbleList.size());

            for (int i = 0; i < count; ++i) {


                Bubble_to_up leaf = bubbleList.get(i);
                float scaledX = leaf.getX() + leaf.getBitmap().getWidth() / 2.0f;
                float scaledY = leaf.getY() + leaf.getBitmap().getHeight() / 2.0f;

                if (!leaf.isTouched() && (Math.abs(scaledX - touchX) <= 80.0f) && (Math.abs(scaledY - touchY) <= 80.0f)) {
                    if (scaledX != touchX)
                        leaf.setTouched(true);
                }
            }

            count = Math.min(Collage_Photo_Editor_Settings_Activity.bubblecount1, snowList.size());
            for (int i = 0; i < count; ++i) {
                Snow_Particles leaf = snowList.get(i);
                float scaledX = leaf.getX() + leaf.getBitmap().getWidth() / 2.0f;
                float scaledY = leaf.getY() + leaf.getBitmap().getHeight() / 2.0f;

                if (!leaf.isTouched() && (Math.abs(scaledX - touchX) <= 80.0f) && (Math.abs(scaledY - touchY) <= 80.0f)) {
                    if (scaledX != touchX)
                        leaf.setTouched(true);
                }
            }

            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        /**
         * Updates only the field tied to the changed key; other keys fall through. Turning
         * symbolheart off empties all four lists, so turning it back on regrows them from zero at
         * the drawPaper cadence. A Heart_direction change shows on the next frame, because
         * drawPaper reads effect on every frame.
         */
        @SuppressLint("NewApi")

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            switch (key) {
                case "wallimage":
                    decodeSharedImage();
                    break;
                case "double_tap":
                    doubleTapLaunches = prefs.getBoolean(key, true);
                    break;
                case "Heart_direction":
                    effectValue = prefs.getString(key, "0");
                    effect = Integer.parseInt(effectValue);
                    break;
                case "bubblenumber":
                    bubbleCount();
                    break;
                case "symbolheart":
                    effectsEnabled = prefs.getBoolean(key, true);
                    if (!effectsEnabled) {
                        balloonList.removeAll(balloonList);
                        bubbleList.removeAll(bubbleList);
                        rainList.removeAll(rainList);
                        snowList.removeAll(snowList);
                    }
                    break;
                case "wq":
                    colorFlag = prefs.getString(key, "0");
                    break;

            }
        }

        /**
         * Calls setCount on every particle in all four lists, whether or not its effect is the one
         * selected.
         */
        private void bubbleCount() {

            for (Balloons v : balloonList) {
                v.setCount();
            }
            for (Bubble_to_up v : bubbleList) {
                v.setCount();
            }
            for (PhotoRain v : rainList) {
                v.setCount();
            }
            for (Snow_Particles v : snowList) {
                v.setCount();
            }
        }
    }
}
