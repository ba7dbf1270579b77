/*
 * Built-in promotion lists kept as static parallel arrays in three groups (main, share and exit).
 * Within a group, index i of the names, links and icons arrays describes the same app, so all
 * three arrays must keep the same length and order.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.exit_adds;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

public class Pramotional_ads_links
{
    /**
     * Display titles for the main group, matched by index to main_adds_links and main_adds_icons.
     */
    public static String[] main_adds_names = {
            "Photo Video Maker",
            "3D Name Art",
            "All Photo Frames",
            "Photo Lab 2020",
            "Mobile Location Tracker",
            "All Live Wallpapers",
    };

    /**
     * Store URIs, opened by ACTION_VIEW intents when a tile is tapped.
     */
    public static String[] main_adds_links = {
            "market://details?id=com.example.photovideomaker",
            "market://details?id=com.example.nameart",
            "market://details?id=com.example.photoframes",
            "market://details?id=com.example.photolab",
            "market://details?id=com.example.locationtracker",
            "market://details?id=com.example.livewallpapers",
    };

    /**
     * Drawable resource ids, not URLs; Glide loads them by id.
     */
    public static int[] main_adds_icons = {
            R.drawable.add2,
            R.drawable.add1,
            R.drawable.add11,
            R.drawable.add6,
            R.drawable.add8,
            R.drawable.add14,
    };

    public static String[] share_adds_names = {
            "Photo Lab 2020",
            "Photo Video Maker",
            "Girls Photo Editor",
            "All Photo Frames",
            "All LIve Wallpapers",
            "3D Name Art",
    };

    public static String[] share_adds_links = {
            "market://details?id=com.example.photolab",
            "market://details?id=com.example.photovideomaker",
            "market://details?id=com.example.girlsphotoeditor",
            "market://details?id=com.example.photoframes",
            "market://details?id=com.example.livewallpapers",
            "market://details?id=com.example.nameart",
    };

    public static int[] share_adds_icons = {
            R.drawable.add6,
            R.drawable.add2,
            R.drawable.add12,
            R.drawable.add11,
            R.drawable.add14,
            R.drawable.add1,
    };

    /**
     * The exit group feeds ExitAddsActivity's built-in grid, whose item count is the length of
     * this array.
     */
    public static String[] exit_adds_names = {
            "Photo Video Maker",
            "Photo Lab 2020",
            "All Photo Frames",
            "All LIve Wallpapers",
            "3D Name art",
            "Mobile Location Trcker",
    };
    public static String[] exit_adds_links = {
            "market://details?id=com.example.photovideomaker",
            "market://details?id=com.example.photolab",
            "market://details?id=com.example.photoframes",
            "market://details?id=com.example.livewallpapers",
            "market://details?id=com.example.nameart",
            "market://details?id=com.example.locationtracker",
    };

    /**
     * Icon for each exit entry, in the same order as exit_adds_names and exit_adds_links.
     */
    public static int[] exit_adds_icons = {
            R.drawable.add2,
            R.drawable.add6,
            R.drawable.add11,
            R.drawable.add14,
            R.drawable.add1,
            R.drawable.add8,
    };

}
