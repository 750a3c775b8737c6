/*
 * Main activity: builds a 600x1024 engine, shows the logo scene at once, then loads the nickname
 * dialog, the menu, the game and the dialog scenes in a background task and starts the menu when
 * done. Successful loading takes at least four seconds so the logo stays visible. A single Toast
 * is shared for short messages.
 */
package com.galtalix.spintowin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.galtalix.afgl.BaseActivity;
import com.galtalix.afgl.BaseMenuActivity;
import com.galtalix.afgl.engine.Engine;
import com.galtalix.afgl.entity.Scene;
import com.galtalix.afgl.logo.LogoScene;
import com.galtalix.afgl.views.SceneManager;
import com.galtalix.lib.AFAds;
import com.galtalix.spintowin.dialogs.HelpDialog;
import com.galtalix.spintowin.dialogs.NicknameDialog;
import com.galtalix.spintowin.dialogs.SettingsDialog;
import com.galtalix.spintowin.dialogs.StartGameDialog;
import com.galtalix.spintowin.scenes.GameScene;
import com.galtalix.spintowin.scenes.MenuScene;

import java.util.concurrent.Callable;

public class GameActivity extends BaseMenuActivity {
    public NicknameDialog nicknameDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AFAds.Init(this, "YOUR_AFADS_APP_ID", BuildConfig.DEBUG);
    }

    @Override
    public boolean isShelfOpenOnStart() {
        return false;
    }

    @Override
    public Engine onLoadEngine() {
        feedbackButtonVisible = false;
        keyboardTouchHiding = false;
        Engine.dispatchSystemBar = true;

        // Toast.makeText needs a thread with a Looper, so the shared Toast is built on the UI
        // thread; if toast(String) runs before that, it creates one itself.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(GameActivity.this, "", Toast.LENGTH_LONG);
            }
        });

        return new Engine(Const.GAME_WIDTH, Const.GAME_HEIGHT);
    }

    public Toast toast;
    public void toast(String message) {
        // Reusing one Toast makes a new message replace the text already shown instead of queuing
        // behind it.
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    @Override
    public Scene onLoadScene() {
        {
            // The logo is loaded and started first, without a history entry, so the screen is
            // filled while the slower scenes load in the background.
            loadScene(new LogoScene(this));

            SceneManager.getInstance().startSceneNoHistory(LogoScene.class);
        }

        doAsync(new Callable<Boolean>() {

                    @Override
                    public Boolean call() throws Exception {
                        final long timestart = System.currentTimeMillis();

                        nicknameDialog = new NicknameDialog(GameActivity.this);

                        loadScene(new MenuScene(GameActivity.this));

                        loadScene(new GameScene(GameActivity.this));

                        loadScene(new SettingsDialog(GameActivity.this));

                        loadScene(new HelpDialog(GameActivity.this));

                        loadScene(new StartGameDialog(GameActivity.this));

                        SceneManager.getInstance().setMenu(GameActivity.this, MenuScene.class);

                        // keep the logo on screen for at least 4 seconds
                        final long delay = 4000 - (System.currentTimeMillis() - timestart);
                        // Example: if loading took 1500 ms, delay is 2500 and the thread sleeps
                        // that long; if it took 4200 ms, delay is negative and there is no sleep.
                        if (delay > 0)
                            Thread.sleep(delay);

                        return true;
                    }
                },
                new BaseActivity.Callback<Boolean>() {

                    @Override
                    public void onCallback(Boolean pCallbackValue) {
                        // The menu is started only after every scene above has loaded and the
                        // minimum logo time has passed.
                        SceneManager.getInstance().startScene(MenuScene.class, new Intent());
                    }
                },
                new BaseActivity.Callback<Exception>() {

                    @Override
                    public void onCallback(Exception pCallbackValue) {
                        // On failure the error is only logged and no menu scene is started.
                        Log.e("tag", "Exception", pCallbackValue);
                    }
                },
                true
        );

        // No scene is returned; what is shown is driven through the SceneManager calls above.
        return null;
    }

    @Override
    public void onLoadResources() {}

    @Override
    public void onResume() {
        super.onResume();
    }
}
