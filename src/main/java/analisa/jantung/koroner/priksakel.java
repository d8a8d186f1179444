/*
 * First questionnaire page, asking for gender and age and supplying the starting answer array.
 * onCreate loads banner and interstitial ads. It takes the array from resources, or from the
 * extras when the intent carries one, and restores the radio buttons and age spinner from indexes
 * 0 and 1. btnControl keeps next disabled until a real gender and a nonzero age are chosen; next
 * then writes both answers and sends the array through HRISKPAGE2. Pressing back shows the
 * interstitial and asks before closing.
 */
package analisa.jantung.koroner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class priksakel extends Activity {

	/**
	 * rbGender0 is the no-gender choice; while it is checked, the gender answer is treated as
	 * missing.
	 */
	public RadioButton rbGender0, rbMale, rbFemale;
	private Spinner spnAge;
	public int[] array_result;
	public Button next;
	/**
	 * Interstitial ad shown on back; it reloads after each close so that a new one is loading for
	 * the next time.
	 */
	private InterstitialAd interstitial;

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
	 * next is enabled only when a button other than rbGender0 is checked and the age spinner is
	 * past position 0.
	 */
	public void btnControl() {
		if ((rbGender0.isChecked() == true)
				|| spnAge.getSelectedItemPosition() == 0) {
			next.setEnabled(false);
		} else {
			next.setEnabled(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page1);

		//adMob iklan
	    AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	
	    mAdView.loadAd(adRequest);
	    
		/** Create the interstitial. */
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		/** Create ad request. */
		AdRequest adRequest1 = new AdRequest.Builder().build();

		/** Set Ad Listener to use the callbacks below */
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int error) {
			}

			@Override
			public void onAdClosed() {
				/** Begin loading the next interstitial. */
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
				
			}
		});

		/** Load an ad. */
		interstitial.loadAd(adRequest1);

		rbGender0 = (RadioButton) findViewById(R.id.rbGender0);
		rbMale = (RadioButton) findViewById(R.id.rbMale);
		rbFemale = (RadioButton) findViewById(R.id.rbFemale);
		spnAge = (Spinner) findViewById(R.id.spnAge);
		// Default answers come from the result resource array; an array in the extras replaces
		// them, such as when a later page sends the user back here.
		array_result = getResources().getIntArray(R.array.result);

		next = (Button) findViewById(R.id.btnNext);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			array_result = extras.getIntArray("array_result");
		}
		
		// Index 0 holds 0 for no gender, 1 for male and 2 for female; any other value leaves all
		// three radio buttons as the layout set them.
		if (array_result[0] == 0) { 
			rbGender0.setChecked(true);
		} else if (array_result[0] == 1) {
			rbMale.setChecked(true);
		} else if (array_result[0] == 2) {
			rbFemale.setChecked(true);
		}
		
		spnAge.setSelection(array_result[1]);
	
		// Only the male and female buttons re-run btnControl; rbGender0 has no listener.
		rbMale.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnControl();

			}

		});

		rbFemale.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnControl();

			}
		});

		spnAge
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

				int intGender = 0;

				// next is enabled only when rbGender0 is unchecked, so anything other than male
				// here means female, stored as 2.
				if (rbMale.isChecked() == true) {
					// value gender intGender=1
					intGender = 1;
				} else {
					// value gender intGender = 2
					intGender = 2;
				}

				array_result[0] = intGender;
				// Age is kept as the spinner position, which the result page uses as a table
				// index.
				array_result[1] = spnAge.getSelectedItemPosition();

				Bundle bundle = new Bundle();
				bundle.putIntArray("array_result", array_result);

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
	// pesan dialog jika user siap meninggalkan aplikasi
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so back never leaves directly; the dialog can't be
		// cancelled, and only its Ya button finishes the activity through exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			interstitial.show();

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setIcon(R.drawable.jantung);
			builder.setTitle(R.string.app_name);
			builder.setMessage("Tutup Aplikasi?");
			builder.setPositiveButton("Ya",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							exit();
						}
					});
			builder.setNegativeButton("Tidak",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void exit() {
		finish();
	}
}
