/*
 * Holds one selectable image entry: a predefined item marked by an int resource, or one marked by
 * a string path, plus a Bitmap thumbnail that callers set separately.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.photo_frames;

import android.graphics.Bitmap;

public class MyImage {

    boolean predefined=false;
    private int backgroundResource;
    public String path;
    private Bitmap thumbNail;

    public boolean isPredefined() {
        return predefined;
    }

    /**
     * Leaves path untouched, so a path set earlier stays alongside the new resource.
     */
    public void setPredefined(boolean b, int backgroundResource)
    {
        predefined=b;
        this.backgroundResource=backgroundResource;
    }

    /**
     * Unlike setPath, rejects a null path with NullPointerException, but only after predefined has
     * already been changed.
     */
    public void setPredefined(boolean b,String path)
    {
        predefined=b;
        if(path==null)
            throw new NullPointerException();
        else
            this.path=path;


    }

    /**
     * Since null is rejected, getThumbNail returns null only while no thumbnail has been set.
     */
    public void setThumbNail(Bitmap b) {
        if(b==null)
            throw new NullPointerException();
        this.thumbNail=b;
    }

    public Bitmap getThumbNail() {
        return thumbNail;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }
}
