/*
 * A list preference whose choices are shown with pictures. The constructor reads a string array of
 * image paths from a styled attribute and converts each path into a resource id. When the dialog
 * is built, those ids go into an ImageArrayAdapter that ticks the currently saved choice.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

public class ImageListPreference extends ListPreference {

	  public ImageListPreference(Context context, AttributeSet attrs) {
	    super(context, attrs);

	    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);
	    // Reads the resource at position getIndexCount()-1 of the attributes set, with -1 when
	    // none is found.
	    final int resArrayId = a.getResourceId(a.getIndexCount() - 1, -1);

	    final String[] resourceNames = context.getResources().getStringArray(resArrayId);
	    resourceIds = new int[resourceNames.length];
	    String r;
	    for (int x = 0; x < resourceIds.length; ++x) {
	      r = resourceNames[x];
	      // strip the folder prefix and the file extension to get the resource name
	      r = r.substring(r.indexOf('/')+1, r.lastIndexOf('.'));
	      resourceIds[x] = context.getResources().getIdentifier(r, null, context.getPackageName());
	    }
	    a.recycle();
	  }

	  /**
	   * One id per entry, in entry order; the constructor fills it.
	   */
	  private int[] resourceIds = null;

	  @Override
	  protected void onPrepareDialogBuilder(AlertDialog.Builder builder)
	  {
	    // The saved value, or "1" if unset, is mapped to its position. findIndexOfValue gives -1
	    // when no entry matches, so no row is ticked.
	    int index = findIndexOfValue(getSharedPreferences().getString(getKey(), "1"));
	    builder.setAdapter(new ImageArrayAdapter(getContext(),
	        R.layout.listitem, getEntries(), resourceIds, index), this);
	    super.onPrepareDialogBuilder(builder);
	  }
	}
