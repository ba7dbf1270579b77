/*
 * Plain data holder for one promotion entry parsed from the JSON file by
 * ExitAddsActivity.readFromFile. It keeps a display name, an icon URL, a key number and a store
 * link, all as strings.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.exit_adds;

public class Admodel
{
    String app_name;
    String app_icon_link;
    /**
     * Key that readFromFile matches exactly, with equals, against each item of the comma-separated
     * app_numbers list to choose which entries are shown.
     */
    String app_number;
    String app_play_store_link;

    public Admodel() {

    }

    public void setApp_number(String app_number) {
        this.app_number = app_number;
    }

    public String getApp_number() {
        return app_number;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_icon_link(String app_icon_link) {
        this.app_icon_link = app_icon_link;
    }
    public String getApp_icon_link() {
        return app_icon_link;
    }

    public void setApp_play_store_link(String app_play_store_link) {
        this.app_play_store_link = app_play_store_link;
    }
    public String getApp_play_store_link() {
        return app_play_store_link;
    }

}
