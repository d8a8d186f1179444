/*
 * Robolectric tests that walk the four-page risk questionnaire as a user would, resolving each
 * page from its intent action, clicking its widgets and following the intent the page starts next.
 * The helpers page2, page3 and page4 each call the previous one, fill that page's inputs, press
 * Next and open the started intent, so a page4 test replays the whole path from page1. Answers
 * move between pages in the nine-slot int array extra "array_result", and the tests check which
 * slots each page fills. They also check that Back restores earlier choices, that Repeat clears
 * them, and the help and exit dialogs.
 */
package analisa.jantung.koroner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives each page as a user does, opening every page from the intent that the app starts. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/** Resolves the intent through the manifest and starts the activity that takes it. */
	private static Activity open(Intent intent) throws Exception {
		// If no activity in the manifest takes the intent, this returns null and the next line
		// fails with a NullPointerException.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0);
		// setup drives the activity through create, start and resume to visible, so views are laid
		// out and the options menu exists before a test reads them.
		return Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
				.setup().get();
	}

	private static Intent press(Activity page, int buttonId) {
		page.findViewById(buttonId).performClick();
		// This takes the oldest started intent not yet read, and returns null if the click started
		// nothing.
		return shadowOf(page).getNextStartedActivity();
	}

	private static void choose(Activity page, int spinnerId, int position) {
		((Spinner) page.findViewById(spinnerId)).setSelection(position);
		// Idling the main looper runs work the selection posted, such as a listener that enables
		// Next, before the test reads the state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int selected(Activity page, int spinnerId) {
		return ((Spinner) page.findViewById(spinnerId)).getSelectedItemPosition();
	}

	private static boolean nextEnabled(Activity page) {
		return page.findViewById(R.id.btnNext).isEnabled();
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * The percent is read from outcome, while the band text and its colour are both read from
	 * scor_exp.
	 */
	private static void assertRisk(Activity page, String percent, String band, int colour) {
		assertEquals(percent, text(page, R.id.outcome));
		assertEquals(band, text(page, R.id.scor_exp));
		assertEquals(colour, ((TextView) page.findViewById(R.id.scor_exp)).getCurrentTextColor());
	}

	private static Activity page1() throws Exception {
		return open(new Intent("android.intent.action.HRISKPAGE1"));
	}

	/**
	 * genderButton is a radio button id and age is a spinner position, not a year count.
	 */
	private static Activity page2(int genderButton, int age) throws Exception {
		Activity page = page1();
		page.findViewById(genderButton).performClick();
		choose(page, R.id.spnAge, age);
		return open(press(page, R.id.btnNext));
	}

	private static Activity page3(int genderButton, int age, int tCol, int hdl) throws Exception {
		Activity page = page2(genderButton, age);
		choose(page, R.id.spnTCol, tCol);
		choose(page, R.id.spnHDL, hdl);
		return open(press(page, R.id.btnNext));
	}

	/**
	 * Each int is a spinner position on the page that owns it, and the two flags set the
	 * checkboxes directly without a click.
	 */
	private static Activity page4(int genderButton, int age, int tCol, int hdl, int bps, int bpd,
			boolean diabet, boolean smoke) throws Exception {
		Activity page = page3(genderButton, age, tCol, hdl);
		choose(page, R.id.spnBPS, bps);
		choose(page, R.id.spnBPD, bpd);
		((CheckBox) page.findViewById(R.id.chkDiabet)).setChecked(diabet);
		((CheckBox) page.findViewById(R.id.chkSmoke)).setChecked(smoke);
		return open(press(page, R.id.btnNext));
	}

	@Test
	public void launcherShowsSplashThenPage1() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("analisa.jantung.koroner");
		awal splash = (awal) open(launch);
		// Joining the splash thread waits until it has started page1 and finished, so the started
		// intent and isFinishing are settled.
		splash.splashThread.join();
		Activity page = open(shadowOf(splash).getNextStartedActivity());
		assertTrue(page instanceof priksakel);
		assertFalse(nextEnabled(page));
		// A positive height shows the button was laid out and displayed, not just present in the
		// layout.
		assertTrue(page.findViewById(R.id.btnNext).getHeight() > 0);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void page1GatesNextAndRestoresFromPage2() throws Exception {
		Activity page = page1();
		page.findViewById(R.id.rbFemale).performClick();
		assertFalse(nextEnabled(page));
		page.findViewById(R.id.rbMale).performClick();
		choose(page, R.id.spnAge, 3);
		assertTrue(nextEnabled(page));

		Intent toPage2 = press(page, R.id.btnNext);
		assertEquals("android.intent.action.HRISKPAGE2", toPage2.getAction());
		// A male choice puts 1 in slot 0 and the age position 3 in slot 1, while later slots stay
		// 0 until their pages fill them.
		assertArrayEquals(new int[] { 1, 3, 0, 0, 0, 0, 0, 0, 0 }, toPage2.getIntArrayExtra("array_result"));

		// Back on page2 sends the same array to page1, which must rebuild the gender choice, the
		// age and the enabled Next from it.
		Activity back = open(press(open(toPage2), R.id.btnBack));
		assertTrue(((RadioButton) back.findViewById(R.id.rbMale)).isChecked());
		assertEquals(3, selected(back, R.id.spnAge));
		assertTrue(nextEnabled(back));

		back.findViewById(R.id.rbFemale).performClick();
		// Switching to female after restoring changes slot 0 from 1 to 2.
		assertEquals(2, press(back, R.id.btnNext).getIntArrayExtra("array_result")[0]);
	}

	@Test
	public void page2GatesNextAndCarriesBothWays() throws Exception {
		Activity page = page2(R.id.rbFemale, 4);
		// Next needs both cholesterol spinners chosen, so it stays off after only total
		// cholesterol.
		assertFalse(nextEnabled(page));
		choose(page, R.id.spnTCol, 2);
		assertFalse(nextEnabled(page));
		choose(page, R.id.spnHDL, 5);
		assertTrue(nextEnabled(page));

		// Slots 2 and 3 take the TCol and HDL positions, 2 and 5.
		assertArrayEquals(new int[] { 2, 4, 2, 5, 0, 0, 0, 0, 0 },
				press(page, R.id.btnNext).getIntArrayExtra("array_result"));

		Intent toPage1 = press(page, R.id.btnBack);
		assertEquals("android.intent.action.HRISKPAGE1", toPage1.getAction());
		assertArrayEquals(new int[] { 2, 4, 2, 5, 0, 0, 0, 0, 0 }, toPage1.getIntArrayExtra("array_result"));
	}

	@Test
	public void page3KeepsHigherPressureAndFlags() throws Exception {
		Activity page = page3(R.id.rbMale, 2, 3, 1);
		choose(page, R.id.spnBPS, 2);
		// With only the systolic spinner chosen, Next is still disabled.
		assertFalse(nextEnabled(page));
		choose(page, R.id.spnBPD, 4);
		page.findViewById(R.id.chkDiabet).performClick();

		Intent toPage4 = press(page, R.id.btnNext);
		assertEquals("android.intent.action.HRISKPAGE4", toPage4.getAction());
		// Slot 4 holds 4, the larger of the BPS position 2 and the BPD position 4, slot 5 the
		// diabetes flag 1, slot 6 smoking 0, and slots 7 and 8 the raw positions 2 and 4.
		assertArrayEquals(new int[] { 1, 2, 3, 1, 4, 1, 0, 2, 4 }, toPage4.getIntArrayExtra("array_result"));
		assertEquals("Sistolik 120-129 mmHg", toPage4.getStringExtra("BPS"));
		assertEquals("Diastolik 90-99 mmHg", toPage4.getStringExtra("BPD"));

		Activity page2 = open(press(page, R.id.btnBack));
		assertTrue(page2 instanceof kolesterol);
		assertEquals(3, selected(page2, R.id.spnTCol));
		// Going forward again from page2 must restore page3's spinners and checkboxes from the
		// carried array.
		Activity again = open(press(page2, R.id.btnNext));
		assertEquals(2, selected(again, R.id.spnBPS));
		assertEquals(4, selected(again, R.id.spnBPD));
		assertTrue(((CheckBox) again.findViewById(R.id.chkDiabet)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.chkSmoke)).isChecked());
	}

	@Test
	public void page4ScoresBandsAndRepeats() throws Exception {
		// Man: 3 (50-54) + 2 (240-279) + 1 (HDL 35-44) + 1 (130-139) + 2 (smoker) = 9 points.
		Activity man = page4(R.id.rbMale, 5, 4, 2, 3, 2, false, true);
		// Color.argb(255, 255, 106, 0) is the orange of the medium band.
		assertRisk(man, "20%", "Risiko sedang", Color.argb(255, 255, 106, 0));
		assertEquals(": Laki-laki", text(man, R.id.Gender_Res));
		assertEquals(": Umur 50-54 tahun", text(man, R.id.Age_Res));
		assertEquals(": Kolesterol total 240-279 mg/dL", text(man, R.id.TCol_Res));
		assertEquals(": HDL 35-44 mg/dL", text(man, R.id.HDL_Res));
		assertEquals(": Sistolik 130-139 mmHg", text(man, R.id.BPS_Res));
		assertEquals(": Diastolik 80-84 mmHg", text(man, R.id.BPD_Res));
		assertEquals(": Tidak", text(man, R.id.Diabet_Res));
		assertEquals(": Ya", text(man, R.id.Smoker_Res));

		// Woman: 0 (40-44) + 0 (160-199) + 0 (HDL 50-59) + 0 (120-129) + 2 (smoker) = 2 points.
		Activity woman = page4(R.id.rbFemale, 3, 2, 4, 2, 2, false, true);
		assertRisk(woman, "3%", "Risiko rendah", Color.argb(255, 0, 193, 22));
		assertEquals(": Perempuan", text(woman, R.id.Gender_Res));

		// Past either end: man 7+3+2+3+2+2 = 19 shows 14's entry; woman -9-2-3-3 = -17 shows -2's.
		assertRisk(page4(R.id.rbMale, 9, 5, 1, 5, 5, true, true), "53%", "Risiko tinggi",
				Color.argb(255, 255, 0, 0));
		assertEquals("1%", text(page4(R.id.rbFemale, 1, 1, 5, 1, 1, false, false), R.id.outcome));
		// Man -1-3-2+0 = -6 shows -1's entry; woman 8+3+5+3+4 = 23 shows 17's, in the high band.
		assertEquals("2%", text(page4(R.id.rbMale, 1, 1, 5, 1, 1, false, false), R.id.outcome));
		assertRisk(page4(R.id.rbFemale, 9, 5, 1, 5, 5, true, false), "27%", "Risiko tinggi",
				Color.argb(255, 255, 0, 0));

		// Repeat returns to page1 with the gender choice reset to rbGender0, the age at position 0
		// and Next disabled.
		Activity again = open(press(man, R.id.btnRepeat));
		assertTrue(((RadioButton) again.findViewById(R.id.rbGender0)).isChecked());
		assertEquals(0, selected(again, R.id.spnAge));
		assertFalse(nextEnabled(again));
	}

	@Test
	public void helpMenuOpensAndClosesOnEveryPage() throws Exception {
		Activity page3 = page3(R.id.rbMale, 2, 2, 2);
		// Both pressure spinners must be chosen, or page3's Next would start nothing.
		choose(page3, R.id.spnBPS, 1);
		choose(page3, R.id.spnBPD, 1);
		// page3's Next is pressed here to open page4, so every one of the four pages is checked in
		// a single loop.
		Activity[] pages = { page1(), page2(R.id.rbMale, 1), page3,
				open(press(page3, R.id.btnNext)) };
		for (Activity page : pages) {
			// performIdentifierAction returns true only if the menu item is handled.
			assertTrue(shadowOf(page).getOptionsMenu().performIdentifierAction(R.id.menuitem1, 0));
			AlertDialog help = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals(page.getText(R.string.help_exp), shadowOf(help).getMessage());
			// Pressing the positive button and then idling lets the dismissal run before isShowing
			// is checked.
			help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(help.isShowing());
		}
	}

	@Test
	public void backKeyOnPage1AsksBeforeClosing() throws Exception {
		Activity page = page1();
		// The order matters: the negative button first must leave the page open, so that the
		// positive button can then be tried on the same page.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Tutup Aplikasi?", shadowOf(ask).getMessage());
			ask.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(ask.isShowing());
			// The page is finishing only after the positive answer.
			assertEquals(button == DialogInterface.BUTTON_POSITIVE, page.isFinishing());
		}
	}
}
