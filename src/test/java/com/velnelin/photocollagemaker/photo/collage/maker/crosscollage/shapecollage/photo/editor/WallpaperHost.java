/*
 * Stands in for the window system around a live wallpaper engine. The constructor stores itself in
 * the static current before creating the engine, so the shadowed getSurfaceHolder already returns
 * this host when onCreate and onSurfaceCreated run. Each lockCanvas starts a fresh list of
 * colours, and the canvas it returns adds to that list on every drawBitmap. unlockCanvasAndPost
 * then publishes the list as lastFrame and counts the frame. Because current is static, only the
 * most recently constructed host is reachable through the shadow.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the system's part for the live wallpaper: creates the service and an engine, and gives the
 * engine a surface whose canvas draws into a Bitmap and records the centre colour of every bitmap
 * drawn on it, frame by frame. Use with {@code @Config(shadows = WallpaperHost.ShadowEngine.class)}.
 */
public class WallpaperHost implements SurfaceHolder {

    static WallpaperHost current;
    /**
     * Backing store for every canvas handed out, so it keeps the pixels of all frames drawn so
     * far. WallpaperRun saves it as the picture.
     */
    public final Bitmap bitmap;
    /** Centre colours of the bitmaps drawn in the last frame that was posted. */
    public List<Integer> lastFrame = new ArrayList<>();
    /** How many frames were posted. */
    public int frames;
    /**
     * Colours of the frame in progress. The list is replaced rather than cleared on each lock, so
     * the list already published as lastFrame is not changed by the next frame.
     */
    private List<Integer> drawing = new ArrayList<>();
    public final WallpaperService.Engine engine;

    public WallpaperHost(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        current = this;
        engine = Robolectric.setupService(Collage_Photo_Editor_Service.class).onCreateEngine();
        engine.onCreate(this);
        engine.onSurfaceCreated(this);
    }

    /** Lets the draw loop run for the given time. */
    public void run(int millis) {
        // Advances the main looper's clock by the given time and runs every task posted or delayed
        // within it. A draw loop that reposts itself therefore draws several frames in one call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Implements(WallpaperService.Engine.class)
    public static class ShadowEngine {
        /**
         * With this shadow configured, every Engine's getSurfaceHolder returns the static host
         * instead of a real surface holder.
         */
        @Implementation
        protected SurfaceHolder getSurfaceHolder() {
            return current;
        }
    }

    @Override
    public Canvas lockCanvas() {
        drawing = new ArrayList<>();
        return new Canvas(bitmap) {
            @Override
            public void drawBitmap(Bitmap b, float left, float top, Paint paint) {
                // Records the centre pixel of the source bitmap, e.g. (50, 25) for a 100 x 50
                // bitmap. Only this four-argument overload records; draws through other overloads
                // reach the bitmap unrecorded.
                drawing.add(b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
                super.drawBitmap(b, left, top, paint);
            }
        };
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        // The dirty rectangle is ignored, and a canvas over the whole bitmap is returned.
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        // The posted canvas is not inspected. The frame is whatever lockCanvas collected since the
        // last lock.
        lastFrame = drawing;
        frames++;
    }

    @Override
    public Rect getSurfaceFrame() {
        // Reports the bitmap's size as the surface size, e.g. 320 x 470 when built by
        // WallpaperRun.
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
