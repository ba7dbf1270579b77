/*
 * Supplies the rows of the image list dialog, with each row shown as a picture beside a checkable
 * label. getView inflates the listitem layout, takes the drawable id at the same position as the
 * entry text, and ticks only the row whose position equals the index given to the constructor.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

public class ImageArrayAdapter extends ArrayAdapter<CharSequence> {
	  /**
	   * Position to tick. A value of -1, as from a failed value lookup, ticks no row.
	   */
	  private int   index      = 0;
	  /**
	   * Parallel to the entries: it needs at least as many ids as there are entries, or getView
	   * throws for the later rows.
	   */
	  private int[] resourceIds = null;

	  public ImageArrayAdapter(Context context,
	      int resource, CharSequence[] objects, int[] resourceIds, int index) {
	    super(context, resource, objects);
	    this.index = index;
	    this.resourceIds = resourceIds;
	  }

	  @SuppressLint("ViewHolder")
	@Override
	  public View getView(int position, View convertView, ViewGroup parent)
	  {
	    // The adapter's context must be an Activity, or this cast throws.
	    final Activity activity = (Activity) getContext();
	    LayoutInflater layoutInflator = activity.getLayoutInflater();

	    // A new view is inflated for every row and convertView is never reused, so no checked
	    // state carries over from a previous row.
	    View listItem = layoutInflator.inflate(R.layout.listitem, parent, false);
	    listItem.setBackgroundResource(R.color.windowBackground);

	    ImageView iv = (ImageView) listItem.findViewById(R.id.image);
	    iv.setImageResource(resourceIds[position]);

	    CheckedTextView tv = (CheckedTextView) listItem.findViewById(R.id.check);
	    tv.setTextColor(Color.BLACK);
	    tv.setText(getItem(position));
	    if (position == index)
	      tv.setChecked(true);
	    return listItem;
	  }
	}
