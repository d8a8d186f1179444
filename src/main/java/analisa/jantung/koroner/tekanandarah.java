/*
 * Third questionnaire page, asking for systolic and diastolic blood pressure plus diabetes and
 * smoking. onCreate restores the spinners and checkboxes from the shared answer array and connects
 * both spinners to btnControl, which keeps next disabled while either is at position 0. Next and
 * back run the same packing step: the higher of the two spinner positions becomes the scored
 * blood-pressure category, and the checkboxes become 0 or 1. The selected spinner texts are added
 * as BPS and BPD before the bundle is sent forward through HRISKPAGE4 or back through HRISKPAGE2.
 */
package analisa.jantung.koroner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Third page. It holds blood pressure, diabetes and smoking, stored as indexes 4, 5 and 6 of
 * array_result; indexes 7 and 8 keep the systolic and diastolic positions themselves.
 */
public class tekanandarah extends Activity {

	private Spinner spnBPS, spnBPD;
	private CheckBox chkDiabet, chkSmoke;

	public Button next, back;
	public int[] array_result;

	public void Help() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle(getText(R.string.help));
		dialog.setMessage(getText(R.string.help_exp));
		dialog.setButton(getText(R.string.close),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		dialog.show();
	}

	/**
	 * Position 0 of either spinner counts as unanswered; this blocks moving forward but not moving
	 * back.
	 */
	public void btnControl() {
		if (spnBPS.getSelectedItemPosition() == 0
				|| spnBPD.getSelectedItemPosition() == 0) {
			next.setEnabled(false);
		} else {
			next.setEnabled(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page3);

		//adMob iklan
	    AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	
	    mAdView.loadAd(adRequest);

		spnBPS = (Spinner) findViewById(R.id.spnBPS);
		spnBPD = (Spinner) findViewById(R.id.spnBPD);
		chkDiabet = (CheckBox) findViewById(R.id.chkDiabet);
		chkSmoke = (CheckBox) findViewById(R.id.chkSmoke);

		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The array must arrive in the extras; the code below reads and writes it up to index
			// 8, so it needs at least nine entries.
			array_result = extras.getIntArray("array_result");
		}

		next = (Button) findViewById(R.id.btnNext);
		back = (Button) findViewById(R.id.btnBack);
		
		// Each spinner is restored to its own earlier position.
		spnBPS.setSelection(array_result[7]);
		spnBPD.setSelection(array_result[8]);
		
		// The checkboxes are only ever checked here, never cleared, so a 0 leaves them in the
		// layout's starting state.
		if (array_result[5] == 1) {
			chkDiabet.setChecked(true);
		}

		if (array_result[6] == 1) {
			chkSmoke.setChecked(true);
		}
		

		
		spnBPS
				.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(
							android.widget.AdapterView<?> parent, View view,
							int position, long id) {
						btnControl();
					}

					@Override
					public void onNothingSelected(
							android.widget.AdapterView<?> parent) {
					}
				});

		spnBPD
				.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(
							android.widget.AdapterView<?> parent, View view,
							int position, long id) {
						btnControl();
					}

					@Override
					public void onNothingSelected(
							android.widget.AdapterView<?> parent) {
					}
				});

		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The blood-pressure score uses whichever reading falls in the higher category:
				// systolic position 2 and diastolic position 3 store 3, and on a tie the systolic
				// position is used.
				if (spnBPD.getSelectedItemPosition() > spnBPS
						.getSelectedItemPosition()){
					array_result[4] = spnBPD.getSelectedItemPosition();
				}else{
					array_result[4] = spnBPS.getSelectedItemPosition();
				}
				// The raw positions are kept separately so each spinner can be restored later,
				// because index 4 alone can't tell which reading was higher.
				array_result[7] = spnBPS.getSelectedItemPosition();
				array_result[8] = spnBPD.getSelectedItemPosition();
				if (chkDiabet.isChecked()) {
					array_result[5] = 1;
				}else{
					array_result[5] = 0;
				}
				if (chkSmoke.isChecked()) {
					array_result[6] = 1;
				}else{
					array_result[6] = 0;
				}
				
				Bundle bundle = new Bundle();
				bundle.putIntArray("array_result", array_result);
				// The selected spinner texts are sent as strings for the result page to display;
				// getSelectedItem needs each spinner to have an item selected.
				bundle.putString("BPS", spnBPS.getSelectedItem().toString());
				bundle.putString("BPD", spnBPD.getSelectedItem().toString());

				Intent intent = new Intent("android.intent.action.HRISKPAGE4");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Back packs the array exactly as next does, so this page's answers are kept when
				// moving backward; the two blocks must be changed together.
				if (spnBPD.getSelectedItemPosition() > spnBPS
						.getSelectedItemPosition()){
					array_result[4] = spnBPD.getSelectedItemPosition();
				}else{
					array_result[4] = spnBPS.getSelectedItemPosition();
				}
				array_result[7] = spnBPS.getSelectedItemPosition();
				array_result[8] = spnBPD.getSelectedItemPosition();
				if (chkDiabet.isChecked()) {
					array_result[5] = 1;
				}else{
					array_result[5] = 0;
				}
				if (chkSmoke.isChecked()) {
					array_result[6] = 1;
				}else{
					array_result[6] = 0;
				}
				
				Bundle bundle = new Bundle();
				bundle.putIntArray("array_result", array_result);
				bundle.putString("BPS", spnBPS.getSelectedItem().toString());
				bundle.putString("BPD", spnBPD.getSelectedItem().toString());
				
				Intent intent = new Intent("android.intent.action.HRISKPAGE2");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.mainmenu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean status = false;

		switch (item.getItemId()) {
		case R.id.menuitem1:
			Help();
			status = true;
			break;
		}
		return status;
	}
}
