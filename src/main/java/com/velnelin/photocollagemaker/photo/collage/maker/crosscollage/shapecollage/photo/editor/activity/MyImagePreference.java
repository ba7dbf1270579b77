/*
 * Preference drawn from the listitem layout. Its image and text come from the public mImage and
 * title fields each time the row is bound, so those fields must be set before the list shows the
 * row.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

/**
 * A preference row that shows an image beside a text; both are set after inflation.
 */
public class MyImagePreference extends android.preference.Preference {

	public String title;
	public int mImage;

	public MyImagePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.listitem);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// A value of 0 leaves the layout's own image in place.
		if (mImage != 0) {
			((ImageView) view.findViewById(R.id.image)).setImageResource(mImage);
		}
		((TextView) view.findViewById(R.id.check)).setText(title);
	}
}
