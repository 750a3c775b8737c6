/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.galtalix.afgl.engine.Engine;
import com.galtalix.afgl.entity.Scene;
import com.galtalix.afgl.transitions.TransitionAlpha;
import com.galtalix.afgl.views.SceneManager;
import com.galtalix.afgl.views.SceneView;

/**
 * Loads the engine, resources and scenes, and shows them in a plain view that stands in for the GL
 * surface: it maps its touches to game coordinates. A frame every 16 ms steps the animes while the
 * activity is resumed.
 */
public abstract class BaseGameActivity extends BaseActivity {
	public boolean keyboardTouchHiding;
	public EditText edit;
	public View surface;
	private TransitionAlpha transition;
	private final Handler handler = new Handler();
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			SceneManager.getInstance().frame(SystemClock.uptimeMillis());
			handler.postDelayed(this, 16);
		}
	};

	public abstract Engine onLoadEngine();

	public abstract Scene onLoadScene();

	public abstract void onLoadResources();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SceneManager.reset();
		FrameLayout layout = new FrameLayout(this);
		surface = new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				SceneManager.getInstance().getFront().onTouch(event.getActionMasked(),
						event.getX() * Engine.gameWidth / getWidth(), event.getY() * Engine.gameHeight / getHeight());
				return true;
			}
		};
		edit = new EditText(this);
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				SceneManager.getInstance().getFront().onEditTextChanged(s.toString(), edit.getSelectionStart());
			}
		});
		layout.addView(edit, new FrameLayout.LayoutParams(1, 1));
		layout.addView(surface);
		setContentView(layout);
		onLoadEngine();
		onLoadResources();
		onLoadScene();
	}

	public void loadScene(SceneView scene) {
		SceneManager.getInstance().loadScene(scene);
	}

	public void setTransition(TransitionAlpha transition) {
		this.transition = transition;
	}

	@Override
	public void onBackPressed() {
		SceneManager.getInstance().getFront().onBack();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SceneView scene = SceneManager.getInstance().getCurrent();
		if (scene != null) scene.onResume();
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(frame);
		SceneView scene = SceneManager.getInstance().getCurrent();
		if (scene != null) scene.onPause();
		super.onPause();
	}
}
