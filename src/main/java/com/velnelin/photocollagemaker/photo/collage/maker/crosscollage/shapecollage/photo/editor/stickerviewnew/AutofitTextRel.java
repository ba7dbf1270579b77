package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.stickerviewnew;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.v4.widget.TextViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text sticker: its text fills the box, in the chosen font, colour or gradient, with a shadow
 * and a background colour. A double tap asks for the text to be edited.
 */
public class AutofitTextRel extends StickerFrame {

    private final TextView textView;
    private TouchEventListener listener;
    private int bgColor = Color.BLACK, bgAlpha;
    private int shadowColor = Color.BLACK, shadowOpacity = 255;
    private float shadowRadius, shadowDx, shadowDy;

    public AutofitTextRel(Context context) {
        this(context, new TextView(context));
    }

    private AutofitTextRel(Context context, TextView textView) {
        super(context, textView);
        this.textView = textView;
        textView.setGravity(Gravity.CENTER);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, 200, 1, TypedValue.COMPLEX_UNIT_SP);
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
        setCallbacks(listener);
    }

    @Override
    void onDoubleTapped() {
        if (listener != null) {
            listener.onDoubleTap();
        }
    }

    public void setTextInfo(TextInfo textInfo, boolean isDefault) {
        place(textInfo.getPOS_X(), textInfo.getPOS_Y(), textInfo.getWIDTH(), textInfo.getHEIGHT(), textInfo.getROTATION());
        textView.setText(textInfo.getTEXT());
        setTextFont(textInfo.getFONT_NAME());
        setTextColor(textInfo.getTEXT_COLOR());
        setTextAlpha(textInfo.getTEXT_ALPHA());
        shadowColor = textInfo.getSHADOW_COLOR();
        setTextShadowProg(textInfo.getSHADOW_PROG());
        bgColor = textInfo.getBG_COLOR();
        setBgAlpha(textInfo.getBG_ALPHA());
    }

    public String getText() {
        return textView.getText().toString();
    }

    /**
     * A font file under assets/fonts.
     */
    public void setTextFont(String fontName) {
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName));
    }

    public void setTextColor(int color) {
        textView.getPaint().setShader(null);
        textView.setTextColor(color);
    }

    /**
     * Colours the text with a rainbow across its width.
     */
    public void setMulticolor() {
        int[] rainbow = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
        setGradient(new LinearGradient(0, 0, Math.max(1, textView.getWidth()), 0, rainbow, null, Shader.TileMode.CLAMP));
    }

    public void setGradient(Shader shader) {
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    /**
     * Text opacity from 0 (clear) to 100 (solid).
     */
    public void setTextAlpha(int alpha) {
        textView.setAlpha(alpha / 100f);
    }

    public void setBgColor(int color) {
        bgColor = color;
        updateBackground();
    }

    /**
     * Background opacity from 0 (none) to 255.
     */
    public void setBgAlpha(int alpha) {
        bgAlpha = alpha;
        updateBackground();
    }

    private void updateBackground() {
        textView.setBackgroundColor(Color.argb(bgAlpha, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
    }

    public void setTextShadowColor(int color) {
        shadowColor = color;
        updateShadow();
    }

    /**
     * The shadow's blur radius.
     */
    public void setTextShadowProg(int progress) {
        shadowRadius = progress;
        updateShadow();
    }

    /**
     * The shadow's opacity from 0 to 255.
     */
    public void setTextShadowOpacity(int opacity) {
        shadowOpacity = opacity;
        updateShadow();
    }

    public void setLeftRightShadow(float dx) {
        shadowDx = dx;
        updateShadow();
    }

    public void setTopBottomShadow(float dy) {
        shadowDy = dy;
        updateShadow();
    }

    private void updateShadow() {
        int color = Color.argb(shadowOpacity, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
        textView.setShadowLayer(Math.max(0.01f, shadowRadius), shadowDx, shadowDy, color);
    }

    public boolean getBorderVisibility() {
        return isBorderShown();
    }

    public interface TouchEventListener extends Callbacks {
        void onDoubleTap();
    }
}
