/* Stand-in for the maker's score server library (com.galtalix.libserver), which cannot be had: a plain Android dialog. */
package com.galtalix.libserver.leadersboard;

import android.app.AlertDialog;
import android.content.Context;

import com.galtalix.libserver.AFServerLib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/** Lists the names and scores that the server holds, highest first. */
public class AFLeadersboardDialog extends AlertDialog {
	public enum LeadersBoardStyle { Blue }

	public AFLeadersboardDialog(Context context, LeadersBoardStyle style, AFServerLib.ScoreMode mode) {
		super(context);
		ArrayList<Map.Entry<String, Long>> scores = new ArrayList<Map.Entry<String, Long>>(AFServerLib.getInstance().getScores(mode).entrySet());
		Collections.sort(scores, new Comparator<Map.Entry<String, Long>>() {
			@Override
			public int compare(Map.Entry<String, Long> a, Map.Entry<String, Long> b) {
				return Long.compare(b.getValue(), a.getValue());
			}
		});
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < scores.size(); i++)
			text.append(i + 1).append(". ").append(scores.get(i).getKey()).append("  ").append(scores.get(i).getValue()).append('\n');
		setTitle("Leaderboard");
		setMessage(text.toString().trim());
	}
}
