/*
 * Tests the sound list under Robolectric by building MainActivity, pressing toggles in its
 * ListView and checking the shared static player MyAdapter.mp for its data source and state. The
 * helpers find rows by visible child index, so only rows already laid out can be pressed. The
 * later tests hand row views to getView again to check that a toggle follows the row it is bound
 * to, not the view that shows it.
 */
package welletor.school.bell.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import dorsalor.bell.schoolbellprank.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MyAdapterTest {

	private ListView list;

	@Before
	public void setUp() {
		// Stands for the phone's decoder: every sound is known and lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		// mp is static, so without this a player from an earlier test would carry into the next.
		MyAdapter.mp = null;
		// setup() takes the activity through create, start and resume, so the list has laid out
		// its child rows.
		list = Robolectric.buildActivity(MainActivity.class).setup().get().getListView();
	}

	private ToggleButton toggle(View row) {
		return row.findViewById(R.id.radioButton1);
	}

	private ToggleButton press(int row) {
		ToggleButton btn = toggle(list.getChildAt(row));
		btn.performClick();
		return btn;
	}

	private void assertPlaying(int row) {
		// The expected source is the package's android.resource URI plus the Sounds entry at the
		// same index, so pressing row 1 must load Sounds[1].
		ShadowMediaPlayer player = shadowOf(MyAdapter.mp);
		assertEquals(DataSource.toDataSource("android.resource://dorsalor.bell.schoolbellprank/"
				+ MyAdapter.Sounds[row]), player.getDataSource());
		assertEquals(State.STARTED, player.getState());
	}

	@Test
	public void opensOnElevenSoundsAllOff() {
		String[] names = list.getResources().getStringArray(R.array.sounds_array);
		assertEquals(11, list.getAdapter().getCount());
		assertTrue(list.getChildCount() > 1);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Only rows on screen are compared, so names past the last child go unchecked.
			assertEquals(names[i], ((TextView) row.findViewById(R.id.text)).getText().toString());
			assertFalse(toggle(row).isChecked());
		}
	}

	@Test
	public void turningARowOnPlaysItsSound() {
		assertTrue(press(1).isChecked());
		assertPlaying(1);
	}

	@Test
	public void turningAnotherRowOnStopsThePreviousOne() {
		ToggleButton first = press(0);
		MediaPlayer firstPlayer = MyAdapter.mp;
		ToggleButton second = press(2);

		assertFalse(first.isChecked());
		assertTrue(second.isChecked());
		// END is the state after release, so the first player is freed, and a new one is made for
		// the next row.
		assertEquals(State.END, shadowOf(firstPlayer).getState());
		assertNotSame(firstPlayer, MyAdapter.mp);
		assertPlaying(2);
	}

	@Test
	public void turningTheLitRowOffStopsItsSound() {
		press(0);
		assertFalse(press(0).isChecked());
		// mp still points at the released player after turning off, not at null.
		assertEquals(State.END, shadowOf(MyAdapter.mp).getState());

		// Scrolled away and back, the row stays off.
		View row = list.getAdapter().getView(0, list.getChildAt(0), list);
		assertFalse(toggle(row).isChecked());
	}

	@Test
	public void reusedRowShowsAndTogglesItsNewRow() {
		View first = list.getChildAt(0);
		View second = list.getChildAt(1);
		press(0);

		// Scrolling hands row 0's view to row 5: it shows row 5 off, and turns row 5 on.
		list.getAdapter().getView(5, first, list);
		assertFalse(toggle(first).isChecked());
		toggle(first).performClick();
		assertTrue(toggle(first).isChecked());
		assertPlaying(5);

		// Row 5 now in the other view shows on, and the next row turned on unchecks it there.
		list.getAdapter().getView(5, second, list);
		// Row 0 goes back into the first view, so pressing it there must clear row 5's toggle
		// shown in the other view.
		list.getAdapter().getView(0, first, list);
		assertTrue(toggle(second).isChecked());
		assertFalse(toggle(first).isChecked());
		toggle(first).performClick();
		assertFalse(toggle(second).isChecked());
		assertPlaying(0);
	}
}
