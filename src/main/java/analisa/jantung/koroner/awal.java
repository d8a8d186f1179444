/*
 * Shows a splash screen: the logo layout loads, its image plays an animation, and a background
 * thread waits one second, opens the page behind the HRISKPAGE1 action and then closes this
 * activity.
 */
package analisa.jantung.koroner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class awal extends Activity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);

		ImageView imageView = (ImageView) findViewById(R.id.imageView1);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.img_anier);
		imageView.startAnimation(animation);

		splashThread.start();
	}

	// Splash screen: wait, open the first page, then close this one
	Thread splashThread = new Thread() {
		public void run() {
			try {
				sleep(1000);
				Intent intent = new Intent("android.intent.action.HRISKPAGE1");
				startActivity(intent);

			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				// finish runs in finally, so the splash closes even when the sleep is interrupted
				// and no page has been opened.
				finish();
			}
		}
	};

}
