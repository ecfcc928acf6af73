package welletor.school.bell.prank;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import dorsalor.bell.schoolbellprank.R;

import java.util.List;

public class MyAdapter extends ArrayAdapter<String> {

	/**
	 * Indexed by list position, so entry i must be the sound for row i, and the list can have at
	 * most 11 rows.
	 */
	public static Integer[] Sounds = {
			

	        R.raw.soundone,
	        R.raw.soundtwo,
	        R.raw.soundthreee, 
	        R.raw.soundfoor,
	        R.raw.soundfive,
	        R.raw.soundsix,
	        R.raw.soundseven,
	        R.raw.soundeight,
	        R.raw.soundnine,
	        R.raw.soundthen,
	        R.raw.soundeleven
	 	         
  	};

	private int mResourceId = 0;
	private int mSelectedPosition = -1; // By default none are selected
	private ToggleButton mSelectedButton; // The currently checked toggle button
	private LayoutInflater mLayoutInflater;
	/**
	 * Shared by every adapter instance, so only one sound plays at a time.
	 */
	public static MediaPlayer mp;
	
	public MyAdapter(Context context, int layoutResourceId,
			int textViewResourceId, List<String> items) {
		super(context, layoutResourceId, textViewResourceId, items);
		mResourceId = layoutResourceId; // Store the layout
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// check if the view already exists
		// if so, no need to inflate and findViewById again
		if (convertView == null) {

			// Inflate the custom row layout from your XML.
			convertView = mLayoutInflater.inflate(mResourceId, parent, false);

			// create a new "Holder" with subviews
			ViewHolder holder = new ViewHolder();
			holder.name = convertView.findViewById(R.id.text);
			holder.btn = convertView.findViewById(R.id.radioButton1);

			// hang onto this holder for future recyclage
			convertView.setTag(holder);
		}

		// retrieve the holder with the subviews
		final ViewHolder holder = (ViewHolder) convertView.getTag();
		// Set the click listener of the toggle button
		holder.btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Tapping a different row unchecks the previous button, keeping at most one row
				// checked; a button reused for this row is the tapped one and stays as tapped.
				if (position != mSelectedPosition && mSelectedButton != null && mSelectedButton != v) {
					mSelectedButton.setChecked(false);
				}

				mSelectedPosition = position;
				mSelectedButton = (ToggleButton) v;
				if(mSelectedButton.isChecked()==true)
				{
					// Releases the previous sound before starting the next so they never overlap.
					if (mp != null) 
						mp.release(); 
					startplaying(mSelectedPosition);
				}
				
				else
				{
					// Unchecking the playing row stops its sound, and no row stays selected.
					mSelectedPosition = -1;
					if (mp != null) {
						mp.release();
					}
				}
			}
		});

		// If this item is not the same as the one that is selected then make
		// sure this one doesn't appear selected
		if (mSelectedPosition != position) {
			// Recycled rows may still show another row's checked state.
			holder.btn.setChecked(false);
		}
		// else take the same state as the current selected
		else {
			holder.btn.setChecked(true);

			// set this one as the checked button
			if (mSelectedButton != null && holder.btn != mSelectedButton) {
				// After scrolling, the selected row may use a new button, so the next tap must
				// uncheck this one.
				mSelectedButton = holder.btn;
			}
		}


		// Modify the texts of the View with values from the list
		holder.name.setText(getItem(position));

		// return the view to be displayed
		return convertView;
	}

	/*
	 * A simple holder class with all the views that your "holder" will contain.
	 */
	private class ViewHolder {
		TextView name;
		ToggleButton btn;
	}

	public void startplaying(int selectedItem)
	{
		mp = MediaPlayer.create(getContext(),Sounds[selectedItem]);
		mp.start();
		
	}
}
