/*
 * Computes and shows a coronary risk result from the answers gathered on earlier pages. onCreate
 * reads the integer answer array and the two blood-pressure labels from the intent extras, then
 * calls calculate. calculate adds up point values looked up in gender-specific resource tables,
 * clamps the sum, and maps it to a percentage string and a colored low, medium or high label. It
 * then shows each answer back as text. A repeat button opens the first page again, and the options
 * menu opens a help dialog.
 */
package analisa.jantung.koroner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class hasil extends Activity {

	/**
	 * array_result holds the answers by index: 0 gender (1 selects the male tables, anything else
	 * the female ones), 1 age, 2 total cholesterol, 3 HDL, 4 blood pressure, 5 diabetes and 6
	 * smoking as 0 or 1; array_score and array_ResStr are reused as scratch holders for each
	 * resource lookup.
	 */
	public int[] array_score, array_result;
	public String[] array_ResStr;
	public Button repeat;
	/**
	 * Display text of the chosen systolic and diastolic entries, shown as received and never
	 * scored.
	 */
	public String BPresS,BPresD;

	/**
	 * The close button's listener is empty; clicking an AlertDialog button dismisses it by
	 * default, so the button only closes the dialog.
	 */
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

	public void calculate() {
		TextView tv = (TextView) findViewById(R.id.outcome);
		TextView tv2 = (TextView) findViewById(R.id.scor_exp);

		int intScore = 0;
		// Each stored answer is a position used directly as an index into a points table, so every
		// table must be as long as the matching spinner's list of choices.
		if (array_result[0] == 1) {
			// if male
			array_score = getResources().getIntArray(R.array.Age_M);
			intScore = array_score[array_result[1]];

			array_score = getResources().getIntArray(R.array.TCol_M);
			intScore += array_score[array_result[2]];

			array_score = getResources().getIntArray(R.array.HDL_M);
			intScore += array_score[array_result[3]];

			array_score = getResources().getIntArray(R.array.BP_M);
			intScore += array_score[array_result[4]];

			// Diabetes and smoking are stored as 0 or 1, so each adds its weight only when set;
			// for men each is worth 2 points.
			intScore += array_result[5] * 2;

			intScore += array_result[6] * 2;

			//cek daerah atas maksimal 14, daerah bawah minimal -1
			if (intScore < -1)
				intScore = -1;//bawah
			if (intScore > 14)
				intScore = 14;//atas

			array_ResStr = getResources().getStringArray(R.array.CHD_M);
			// The clamped range -1..14 is shifted by one to indexes 0..15 of CHD_M; for example a
			// raw sum of 16 clamps to 14 and reads entry 15.
			tv.setText(array_ResStr[intScore + 1] + "%");
			// Male bands: 7 and below is low (green), 8 to 10 is medium (orange), 11 and above is
			// high (red).
			if (intScore < 8) {
				tv2.setTextColor(Color.argb(255, 0, 193, 22));
				tv2.setText(getText(R.string.res_low));
			} else if (intScore > 7 && intScore < 11) {
				tv2.setTextColor(Color.argb(255, 255, 106, 0));
				tv2.setText(getText(R.string.res_medium));
			} else if (intScore > 10) {
				tv2.setTextColor(Color.argb(255, 255, 0, 0));
				tv2.setText(getText(R.string.res_high));
			}

		} else {
			// if female
			array_score = getResources().getIntArray(R.array.Age_F);
			intScore = array_score[array_result[1]];

			array_score = getResources().getIntArray(R.array.TCol_F);
			intScore += array_score[array_result[2]];

			array_score = getResources().getIntArray(R.array.HDL_F);
			intScore += array_score[array_result[3]];

			array_score = getResources().getIntArray(R.array.BP_F);
			intScore += array_score[array_result[4]];

			// For women diabetes weighs 4 points and smoking 2.
			intScore += array_result[5] * 4;

			intScore += array_result[6] * 2;

			//cek daerah atas maksimal 17, daerah bawah minimal -2
			if (intScore < -2)
				intScore = -2;//bawah
			if (intScore > 17)
				intScore = 17;//atas
			array_ResStr = getResources().getStringArray(R.array.CHD_F);
			// Shifting by two maps the clamped range -2..17 to indexes 0..19 of CHD_F; a raw sum
			// of -5 becomes -2 and reads entry 0.
			tv.setText(array_ResStr[intScore + 2] + "%");
			// Bands: 12 and below low, 13 to 16 medium, 17 (the clamped top) high.
			if (intScore < 13) {
				tv2.setTextColor(Color.argb(255, 0, 193, 22));
				tv2.setText(getText(R.string.res_low));
			} else if (intScore > 6 && intScore < 17) {
				tv2.setTextColor(Color.argb(255, 255, 106, 0));
				tv2.setText(getText(R.string.res_medium));
			} else if (intScore > 16) {
				tv2.setTextColor(Color.argb(255, 255, 0, 0));
				tv2.setText(getText(R.string.res_high));
			}
		}

		//admob iklan
	    AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	
	    mAdView.loadAd(adRequest);

		// gender result exp
		TextView gender_res = (TextView) findViewById(R.id.Gender_Res);
		array_ResStr = getResources().getStringArray(R.array.hr_gender);
		// Gender, age and cholesterol answers are shown by using each stored position as an index
		// into a matching array of labels.
		gender_res.setText(": " + array_ResStr[array_result[0]]);

		// age result exp
		TextView age_res = (TextView) findViewById(R.id.Age_Res);
		array_ResStr = getResources().getStringArray(R.array.hr_age);
		age_res.setText(": " + array_ResStr[array_result[1]]);

		// t cholesterol result exp
		TextView TCH_res = (TextView) findViewById(R.id.TCol_Res);
		array_ResStr = getResources().getStringArray(R.array.hr_TCol);
		TCH_res.setText(": " + array_ResStr[array_result[2]]);

		// HDL cholesterol result exp
		TextView HDL_res = (TextView) findViewById(R.id.HDL_Res);
		array_ResStr = getResources().getStringArray(R.array.hr_HDL);
		HDL_res.setText(": " + array_ResStr[array_result[3]]);
		
		//tekanan darah result
		TextView Bpres_res = (TextView) findViewById(R.id.BPS_Res);
		Bpres_res.setText(": " + BPresS);
		
		Bpres_res = (TextView) findViewById(R.id.BPD_Res);
		Bpres_res.setText(": " + BPresD);
		
		//diabet score 		
		TextView diabet_res = (TextView) findViewById(R.id.Diabet_Res);

		//smoker score 		
		TextView smoke_res = (TextView) findViewById(R.id.Smoker_Res);
		
		// Both lines start as no and switch to yes only when the stored flag is exactly 1.
		diabet_res.setText(": " + getText(R.string.no));
		smoke_res.setText(": " + getText(R.string.no));
		if (array_result[5] == 1)
			diabet_res.setText(": " + getText(R.string.yes));
		if (array_result[6] == 1)
			smoke_res.setText(": " + getText(R.string.yes));
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page4);

		// calculate reads array_result, so the extras must be unpacked before it runs; with no
		// extras the array is never assigned.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			array_result = extras.getIntArray("array_result");
			BPresS = extras.getString("BPS");
			BPresD = extras.getString("BPD");
		}

		calculate();

		repeat = (Button) findViewById(R.id.btnRepeat);
		repeat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This intent carries no extras, so none of the earlier answers are sent with it.
				Intent intent = new Intent("android.intent.action.HRISKPAGE1");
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
