package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * Dialog with a seek bar for the number of particles, stored as an int. The stored value is also
 * handed to Collage_Photo_Editor_Settings_Activity.bubblecount1, which the wallpaper reads.
 */
public class SeekBarDialogPreference extends DialogPreference {

	private static final int DEFAULT_COUNT = 10;
	private static final int MAX_COUNT = 50;
	private int value = DEFAULT_COUNT;
	private SeekBar seekBar;

	public SeekBarDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateDialogView() {
		seekBar = new SeekBar(getContext());
		seekBar.setMax(MAX_COUNT);
		seekBar.setProgress(value);
		return seekBar;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult && callChangeListener(seekBar.getProgress())) {
			setValue(seekBar.getProgress());
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, DEFAULT_COUNT);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		setValue(restorePersistedValue ? getPersistedInt(DEFAULT_COUNT) : (Integer) defaultValue);
	}

	private void setValue(int count) {
		value = count;
		Collage_Photo_Editor_Settings_Activity.bubblecount1 = count;
		persistInt(count);
	}
}
