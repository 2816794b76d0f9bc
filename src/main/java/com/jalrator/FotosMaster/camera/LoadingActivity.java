package com.jalrator.FotosMaster.camera;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.Timer;

/**
 * The launcher's splash screen; SplashTimerTask opens MainActivity after a short delay.
 */
public class LoadingActivity extends Activity {
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		context = this;
		new Timer().schedule(new SplashTimerTask(this), 2000);
	}
}
