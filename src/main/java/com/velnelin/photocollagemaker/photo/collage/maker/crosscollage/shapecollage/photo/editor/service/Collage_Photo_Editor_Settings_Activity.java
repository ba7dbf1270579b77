/*
 * Builds the wallpaper settings screen from the wallpaper_setting XML and keeps it in step with
 * the default SharedPreferences. onCreate looks up the preferences it needs by key, sets the
 * toolbar's back arrow to close the screen, and registers the activity as a change listener;
 * onDestroy unregisters it. The "symbolheart" checkbox decides whether the "Heart_direction" and
 * "bubblenumber" entries sit inside the "love_key" category, both when the screen opens and
 * whenever the value changes. A click on "defbg" starts the system's live wallpaper screen.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Collage_Photo_Editor_Service;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.activity.MyImagePreference;

/**
 * Preference screen for the wallpaper. It listens for preference changes so it can show or hide
 * the effect options, and it handles clicks on the "defbg" entry.
 */
public class Collage_Photo_Editor_Settings_Activity extends PreferenceActivity implements
	SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener, Html.ImageGetter {
	SharedPreferences sharedPreferences;
	private MyImagePreference shareToPreference;
	SeekBarDialogPreference bubbleNumberPreference;
	private Preference defbg;
	CheckBoxPreference symbolHeartPreference; 
	private ImageListPreference animationtype;

	/**
	 * Public static read by PhotoRain.setCount, so every sprite that calls it copies this value;
	 * it starts at 10.
	 */
	public static int bubblecount1 = 10;

	PreferenceCategory effectsCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.wallpaper_setting);
		setContentView(R.layout.preference_main);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Photo Collage Settings");
		toolbar.setTitleTextColor(getResources().getColor(R.color.windowBackground));
		toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.arrow_back));

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Registered here and unregistered in onDestroy, so the effect options follow the checkbox
		// only while this screen exists.
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);

		// The stored ints are turned into text here, with 30 and 20 used when the keys have never
		// been written.
		setLeafNumberSummary(Integer.toString(sharedPreferences.getInt(
				"fishnumber", 30)));
		setLeafFallingSpeedSummary(Integer.toString(sharedPreferences.getInt(
				"fishspeed", 20)));

		shareToPreference = (MyImagePreference) findPreference("defbg");

		symbolHeartPreference = (CheckBoxPreference) findPreference("symbolheart");
		animationtype = (ImageListPreference) findPreference("Heart_direction");
		bubbleNumberPreference = (SeekBarDialogPreference) findPreference("bubblenumber");

		effectsCategory = (PreferenceCategory) findPreference("love_key");
		// Same key as shareToPreference, so both fields hold the same object; shareThisApp relies
		// on that identity.
		defbg = findPreference("defbg");
		defbg.setOnPreferenceClickListener(this);


		// Same object as defbg, so this sets the listener already set above.
		shareToPreference.setOnPreferenceClickListener(this);
		// title and mImage are assigned directly on the custom preference rather than through
		// setters.
		shareToPreference.title = getResources().getString(
				R.string.paper_share_to);
		shareToPreference.mImage = R.drawable.set_wall1;


		// Missing key counts as true, so a fresh install shows both options. The two entries were
		// fetched before any removal, so the fields keep them and they can be added back later.
		if (sharedPreferences.getBoolean("symbolheart", true)) {
			effectsCategory.addPreference(animationtype);
			effectsCategory.addPreference(bubbleNumberPreference);
		} else {
			effectsCategory.removePreference(animationtype);
			effectsCategory.removePreference(bubbleNumberPreference);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so no change callbacks reach a destroyed
		// screen.
		PreferenceManager.getDefaultSharedPreferences(this)
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (preference == shareToPreference) {
			shareThisApp();
		}
		// Reports every click as handled, including clicks on preferences other than
		// shareToPreference.
		return true;
	}

	private void shareThisApp() {
		if (shareToPreference == defbg) {
			Intent intent = new Intent();
			// From Jelly Bean on, the intent names this app's wallpaper service so the system
			// opens its preview directly; older versions open the general live wallpaper chooser
			// and show a centered custom toast first.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				// The package and canonical class name of the service class make up the
				// ComponentName passed as the extra.
				String packageName = Collage_Photo_Editor_Service.class.getPackage().getName();
				String targetActivity = Collage_Photo_Editor_Service.class.getCanonicalName();
				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName(packageName, targetActivity));
			} else {
				intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.photo_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
				Toast toast = new Toast(getApplicationContext());
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setView(layout);
				toast.show();
			}
			// Request code 0; onActivityResult has an empty body, so the result is ignored.
			startActivityForResult(intent, 0);
		}
	}


	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals("symbolheart")) {
			try {
				// Uses the same default of true as onCreate, so both paths agree when the key is
				// absent. Any exception from adding or removing is swallowed and leaves the
				// category as it was.
				if (sharedPreferences.getBoolean("symbolheart", true)) {

					effectsCategory.addPreference(animationtype);

					effectsCategory.addPreference(bubbleNumberPreference);
				} else {
					effectsCategory.removePreference(animationtype);
					effectsCategory.removePreference(bubbleNumberPreference);
				}
			} catch (Exception e) {
			}
		}
	}

	private void setLeafNumberSummary(String string) {

	}

	private void setLeafFallingSpeedSummary(String string) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent returnIntent) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public Drawable getDrawable(String source) {
		// Returns null for every source.
		return null;
	}
}
