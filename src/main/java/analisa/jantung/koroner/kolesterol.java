/*
 * Second questionnaire page, asking for total and HDL cholesterol. onCreate takes the shared
 * answer array from the intent and restores both spinners from indexes 2 and 3. It hooks both
 * spinners to btnControl, so next stays disabled while either one is at position 0. Next and back
 * both write the current positions into the array and pass it on, forward through HRISKPAGE3 or
 * back through HRISKPAGE1, so answers are kept when moving in either direction.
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
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class kolesterol extends Activity {

	private Spinner spnTCol, spnHDL;
	public Button next, back;

	/**
	 * Shared answer array passed between pages; this page writes only indexes 2 and 3 and forwards
	 * the rest unchanged.
	 */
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
	 * Position 0 of each spinner counts as no answer, so both must be past it before the user can
	 * move forward.
	 */
	public void btnControl() {
		if (spnTCol.getSelectedItemPosition() == 0
				|| spnHDL.getSelectedItemPosition() == 0) {
			next.setEnabled(false);
		} else {
			next.setEnabled(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page2);

		spnTCol = (Spinner) findViewById(R.id.spnTCol);
		spnHDL = (Spinner) findViewById(R.id.spnHDL);

		Bundle extras = getIntent().getExtras();
		// This page expects the array in the extras; the setSelection calls below index it
		// directly.
		if (extras != null) {
			array_result = extras.getIntArray("array_result");
		}

		//adMob iklan
	    AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	
	    mAdView.loadAd(adRequest);

		next = (Button) findViewById(R.id.btnNext);
		back = (Button) findViewById(R.id.btnBack);
		
		// Restoring from the array brings back earlier choices when the user returns here from the
		// next page.
		spnTCol.setSelection(array_result[2]);
		spnHDL.setSelection(array_result[3]);
		
		spnTCol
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

		spnHDL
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

				// Positions are written back into the same array that arrived, and then the whole
				// array is sent on.
				array_result[2] = spnTCol.getSelectedItemPosition();
				array_result[3] = spnHDL.getSelectedItemPosition();
				Bundle bundle = new Bundle();
				bundle.putIntArray("array_result", array_result);
				Intent intent = new Intent("android.intent.action.HRISKPAGE3");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Back saves the current positions as well, even position 0, so this page can
				// restore them when it is reached again with this array.
				array_result[2] = spnTCol.getSelectedItemPosition();
				array_result[3] = spnHDL.getSelectedItemPosition();
				Bundle bundle = new Bundle();
				bundle.putIntArray("array_result", array_result);
				Intent intent = new Intent("android.intent.action.HRISKPAGE1");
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
		// Only the help item is handled; other items return false.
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
