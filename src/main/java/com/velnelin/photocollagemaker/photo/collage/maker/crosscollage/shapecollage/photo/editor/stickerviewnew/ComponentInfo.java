package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.stickerviewnew;

import android.graphics.Bitmap;

/**
 * Everything an image sticker shows: its picture, place, size, turn and opacity.
 */
public class ComponentInfo {
    private float POS_X, POS_Y, ROTATION;
    private int WIDTH, HEIGHT, STC_OPACITY = 255, feather;
    private Bitmap BITMAP;
    private String RES_ID, COLORTYPE, TYPE, STKR_PATH, FIELD_TWO;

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
    public Bitmap getBITMAP() { return BITMAP; }
    public void setBITMAP(Bitmap BITMAP) { this.BITMAP = BITMAP; }
    public int getSTC_OPACITY() { return STC_OPACITY; }
    public void setSTC_OPACITY(int STC_OPACITY) { this.STC_OPACITY = STC_OPACITY; }
    public void setfeather(int feather) { this.feather = feather; }
    public void setRES_ID(String RES_ID) { this.RES_ID = RES_ID; }
    public void setCOLORTYPE(String COLORTYPE) { this.COLORTYPE = COLORTYPE; }
    public void setTYPE(String TYPE) { this.TYPE = TYPE; }
    public void setSTKR_PATH(String STKR_PATH) { this.STKR_PATH = STKR_PATH; }
    public void setFIELD_TWO(String FIELD_TWO) { this.FIELD_TWO = FIELD_TWO; }
}
