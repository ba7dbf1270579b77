/*
 * Holds a text sticker's placement (x and y position, rotation, width and height) along with its
 * text, font name, colours, alphas, shadow setting and background settings, as plain mutable
 * fields behind getters and setters. Nothing is computed or checked here, so whatever a caller
 * stores is exactly what a later reader gets back.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.stickerviewnew;

/**
 * Everything a text sticker shows: place, size, text and its style.
 */
public class TextInfo {
    private float POS_X, POS_Y, ROTATION;
    private int WIDTH, HEIGHT;
    /**
     * The string fields start non-null, so a fresh instance can be read before any setter runs;
     * the setters themselves still accept null.
     */
    private String TEXT = "", FONT_NAME = "", BG_DRAWABLE = "0", FIELD_TWO = "";
    /**
     * TEXT_ALPHA alone starts at 100; every other int here, BG_ALPHA included, starts at 0 until
     * it is set.
     */
    private int TEXT_COLOR, TEXT_ALPHA = 100, SHADOW_COLOR, SHADOW_PROG, BG_COLOR, BG_ALPHA;

    /**
     * None of the setters clamp or convert, so any range the drawing code expects must be kept by
     * the caller.
     */
    public float getPOS_X() { return POS_X; }
    public void setPOS_X(float POS_X) { this.POS_X = POS_X; }
    public float getPOS_Y() { return POS_Y; }
    public void setPOS_Y(float POS_Y) { this.POS_Y = POS_Y; }
    public int getWIDTH() { return WIDTH; }
    public void setWIDTH(int WIDTH) { this.WIDTH = WIDTH; }
    public int getHEIGHT() { return HEIGHT; }
    public void setHEIGHT(int HEIGHT) { this.HEIGHT = HEIGHT; }
    public float getROTATION() { return ROTATION; }
    public void setROTATION(float ROTATION) { this.ROTATION = ROTATION; }
    public String getTEXT() { return TEXT; }
    public void setTEXT(String TEXT) { this.TEXT = TEXT; }
    public String getFONT_NAME() { return FONT_NAME; }
    public void setFONT_NAME(String FONT_NAME) { this.FONT_NAME = FONT_NAME; }
    public int getTEXT_COLOR() { return TEXT_COLOR; }
    public void setTEXT_COLOR(int TEXT_COLOR) { this.TEXT_COLOR = TEXT_COLOR; }
    public int getTEXT_ALPHA() { return TEXT_ALPHA; }
    public void setTEXT_ALPHA(int TEXT_ALPHA) { this.TEXT_ALPHA = TEXT_ALPHA; }
    public int getSHADOW_COLOR() { return SHADOW_COLOR; }
    public void setSHADOW_COLOR(int SHADOW_COLOR) { this.SHADOW_COLOR = SHADOW_COLOR; }
    public int getSHADOW_PROG() { return SHADOW_PROG; }
    public void setSHADOW_PROG(int SHADOW_PROG) { this.SHADOW_PROG = SHADOW_PROG; }
    public int getBG_COLOR() { return BG_COLOR; }
    public void setBG_COLOR(int BG_COLOR) { this.BG_COLOR = BG_COLOR; }
    public void setBG_DRAWABLE(String BG_DRAWABLE) { this.BG_DRAWABLE = BG_DRAWABLE; }
    public int getBG_ALPHA() { return BG_ALPHA; }
    public void setBG_ALPHA(int BG_ALPHA) { this.BG_ALPHA = BG_ALPHA; }
    public void setFIELD_TWO(String FIELD_TWO) { this.FIELD_TWO = FIELD_TWO; }
}
