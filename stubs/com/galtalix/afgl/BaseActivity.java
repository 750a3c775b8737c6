/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl;

import android.app.Activity;

import java.util.concurrent.Callable;

public class BaseActivity extends Activity {
	public interface Callback<T> {
		void onCallback(T pCallbackValue);
	}

	/** Runs the task on a thread of its own, then hands its result, or its exception, to the UI thread. */
	public <T> void doAsync(final Callable<T> task, final Callback<T> onDone, final Callback<Exception> onError, boolean cancelable) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final T result = task.call();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							onDone.onCallback(result);
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							onError.onCallback(e);
						}
					});
				}
			}
		}).start();
	}
}
