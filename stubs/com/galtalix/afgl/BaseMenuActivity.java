/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl;

import android.content.Intent;
import android.net.Uri;

/** A game activity with a menu: exit, the store's list of more games and a feedback e-mail. */
public abstract class BaseMenuActivity extends BaseGameActivity {
	public boolean feedbackButtonVisible;

	public abstract boolean isShelfOpenOnStart();

	public void exitGame() {
		finish();
	}

	public void openMoreGames() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:galtalix")));
	}

	public void openFeedBackDialog() {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, getApplicationInfo().loadLabel(getPackageManager()).toString());
		startActivity(intent);
	}
}
