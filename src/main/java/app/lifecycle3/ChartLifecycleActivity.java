/*
 * Abstract base activity that ties an optional FileLoader presenter to the lifecycle: onResume
 * calls cancel on it and onPause calls release, while the other callbacks only forward to the
 * superclass.
 */
package app.lifecycle3;

import android.os.Bundle;

import adapter.FileLoader;

import base.BaseActivity;

public abstract class ChartLifecycleActivity extends BaseActivity {

	@SuppressWarnings("rawtypes")
	public FileLoader presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@Override
	public void onResume() {
		super.onResume();
		if (this.presenter != null) {
			this.presenter.cancel();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		if (this.presenter != null) {
			this.presenter.release();
		}
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
