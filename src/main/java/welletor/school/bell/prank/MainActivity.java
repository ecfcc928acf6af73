package welletor.school.bell.prank;

import android.app.ListActivity;
import android.os.Bundle;

import dorsalor.bell.schoolbellprank.R;

import java.util.Arrays;

public class MainActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		// One row a sound: a name from sounds_array and the toggle that plays it.
		setListAdapter(new MyAdapter(this, R.layout.listitem_single_check, R.id.text,
				Arrays.asList(getResources().getStringArray(R.array.sounds_array))));
	}
}
