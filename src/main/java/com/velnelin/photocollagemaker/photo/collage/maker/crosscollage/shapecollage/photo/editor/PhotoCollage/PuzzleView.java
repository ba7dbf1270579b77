/*
 * Keeps a list of PuzzlePiece in which index i is also the layout area the piece fills, plus the
 * index of the selected piece. Setting a layout clears the pieces, so it must come before addPiece
 * or addPieces. Each added piece is centre-cropped into its padded area once the view has a size,
 * and onSizeChanged refits all pieces. onDraw fills each area path through its piece's shader and
 * then draws lines and the selection. onTouchEvent picks the selection on down and edits only that
 * piece's matrix.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.PhotoCollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.listener.FrameTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows photos in the areas of a PuzzleLayout: each photo centre-cropped into its area, inset by
 * the padding, its corners rounded by the radian, with the view's background in the gaps. A tap
 * selects a piece, a drag pans its photo, a pinch zooms it; rotate and flip act on the selected
 * piece.
 */
public class PuzzleView extends View {

    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    /**
     * The index into pieces that replace, rotate, flip and touch moves act on; -1 means none, and
     * each of those actions then does nothing.
     */
    private int selected = -1;
    private boolean touchEnable = true;
    private boolean needDrawLine, needDrawOuterLine;
    private float piecePadding, pieceRadian;
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPieceSelectedListener onPieceSelectedListener;
    private final PointF last = new PointF();
    /**
     * The finger spacing at the previous pinch step; each zoom step scales by the ratio of the new
     * spacing to this one.
     */
    private float lastSpan;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(6);
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        // Pieces are dropped, not carried over into the new areas, so the caller must add the
        // photos again after changing the layout.
        pieces.clear();
        selected = -1;
        invalidate();
    }

    public void addPiece(Bitmap bitmap) {
        // Photos beyond the layout's area count, and photos added before any layout is set, are
        // ignored without notice.
        if (puzzleLayout != null && pieces.size() < puzzleLayout.getAreaCount()) {
            PuzzlePiece piece = new PuzzlePiece(bitmap);
            pieces.add(piece);
            fit(pieces.size() - 1);
            invalidate();
        }
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    /**
     * Puts a new photo into the selected piece, centre-cropped into its area.
     */
    public void replace(Bitmap bitmap) {
        if (selected >= 0 && bitmap != null) {
            // setBitmap leaves the matrix alone, but fit resets it right after, so the new photo
            // starts centred and any pan or zoom of the old photo is lost.
            pieces.get(selected).setBitmap(bitmap);
            fit(selected);
            invalidate();
        }
    }

    public void rotate(float degrees) {
        transformSelected(degrees, 1);
    }

    public void flipHorizontally() {
        transformSelected(0, -1);
    }

    /**
     * Both steps pivot on the centre of the selected padded area and are post-applied, so they act
     * in view space on top of any earlier pan or zoom. rotate passes a scale of 1, which makes the
     * mirror step a no-op; flipHorizontally passes an angle of 0 and a scale of -1, which mirrors
     * the photo left to right.
     */
    private void transformSelected(float degrees, float scaleX) {
        if (selected < 0) {
            return;
        }
        RectF bounds = bounds(selected);
        pieces.get(selected).matrix.postRotate(degrees, bounds.centerX(), bounds.centerY());
        pieces.get(selected).matrix.postScale(scaleX, 1, bounds.centerX(), bounds.centerY());
        invalidate();
    }

    /**
     * Drops the selection, so no outline or handle is drawn (before the collage is captured).
     */
    public void clearHandling() {
        selected = -1;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineSize(int lineSize) {
        linePaint.setStrokeWidth(lineSize);
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setHandleBarColor(int color) {
        handlePaint.setColor(color);
        invalidate();
    }

    /**
     * Pieces change at once here; there is no animation to time.
     */
    public void setAnimateDuration(int duration) {
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        invalidate();
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        invalidate();
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        onPieceSelectedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Because centerCrop resets each matrix, refitting on a size change discards the user's
        // pans and zooms.
        for (int i = 0; i < pieces.size(); i++) {
            fit(i);
        }
    }

    private void fit(int i) {
        // Before the first layout pass the view is 0×0 and the bounds would give a scale of 0, so
        // the fit is left to onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            pieces.get(i).centerCrop(bounds(i));
        }
    }

    private RectF bounds(int i) {
        RectF bounds = new RectF();
        // These are the bounds of the padded path that onDraw fills, so the fitted photo covers
        // the whole visible shape.
        puzzleLayout.getAreaPath(i, getWidth(), getHeight(), piecePadding).computeBounds(bounds, true);
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) {
            return;
        }
        // One paint serves every piece, so the corner rounding is set once per frame. A radian of
        // 0 or less clears any effect left over from before.
        piecePaint.setPathEffect(pieceRadian > 0 ? new CornerPathEffect(pieceRadian) : null);
        for (int i = 0; i < pieces.size(); i++) {
            PuzzlePiece piece = pieces.get(i);
            // The local matrix is set on every draw, so matrix edits made since the last frame
            // show. Filling the area path with this shader paints the photo only inside that area.
            piece.shader.setLocalMatrix(piece.matrix);
            piecePaint.setShader(piece.shader);
            canvas.drawPath(puzzleLayout.getAreaPath(i, getWidth(), getHeight(), piecePadding), piecePaint);
        }
        if (needDrawLine) {
            // Lines follow the unpadded paths, so with padding they sit in the gaps. The loop
            // covers every area, including areas without a photo.
            for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                canvas.drawPath(puzzleLayout.getAreaPath(i, getWidth(), getHeight(), 0), linePaint);
            }
        }
        if (needDrawOuterLine) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), linePaint);
        }
        if (selected >= 0) {
            canvas.drawPath(puzzleLayout.getAreaPath(selected, getWidth(), getHeight(), piecePadding), selectedPaint);
            // The handles sit at the area's corners, inset by the same padding as the outline. The
            // array holds x, y pairs, hence the step of 2.
            float[] corners = PuzzleLayout.inset(puzzleLayout.getAreaCorners(selected, getWidth(), getHeight()), piecePadding);
            for (int k = 0; k < corners.length; k += 2) {
                canvas.drawCircle(corners[k], corners[k + 1], 8, handlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || puzzleLayout == null) {
            // Returning false here on the down event means this view gets none of the gesture's
            // later events.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch outside every photo sets selected to -1, which deselects the piece and
                // skips the listener.
                selected = pieceAt(event.getX(), event.getY());
                last.set(event.getX(), event.getY());
                if (selected >= 0 && onPieceSelectedListener != null) {
                    onPieceSelectedListener.onPieceSelected(pieces.get(selected), selected);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = FrameTouchListener.spacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected < 0) {
                    break;
                }
                if (event.getPointerCount() >= 2) {
                    float span = FrameTouchListener.spacing(event);
                    // Spans of 10 px or less are skipped, since dividing by a tiny span would make
                    // a single step zoom wildly; lastSpan is still updated. Example: a span going
                    // from 100 to 120 scales the photo by 1.2 about the area centre.
                    if (lastSpan > 10 && span > 10) {
                        RectF bounds = bounds(selected);
                        pieces.get(selected).matrix.postScale(span / lastSpan, span / lastSpan,
                                bounds.centerX(), bounds.centerY());
                    }
                    lastSpan = span;
                } else {
                    // A single finger pans by the distance moved since the last event. last then
                    // moves too, so the next event adds only the new distance.
                    pieces.get(selected).matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    last.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left down goes on panning from where it is now.
                int up = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(up), event.getY(up));
                break;
        }
        invalidate();
        return true;
    }

    private int pieceAt(float x, float y) {
        // Clipping to the view rectangle lets Region.setPath turn each area path into pixels. The
        // unpadded path is used, so a tap in a padding gap still selects an area. Only areas with
        // a photo are tested, and the first one holding the point wins.
        Region clip = new Region(0, 0, getWidth(), getHeight());
        for (int i = 0; i < pieces.size(); i++) {
            Region region = new Region();
            region.setPath(puzzleLayout.getAreaPath(i, getWidth(), getHeight(), 0), clip);
            if (region.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }
}
