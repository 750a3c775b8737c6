/* Stand-in for the maker's score server library (com.galtalix.libserver), which cannot be had: scores are kept in memory. */
package com.galtalix.libserver;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

/** Keeps each name's last score and answers on the main thread, after the call returns. */
public class AFServerLib {
	public enum ScoreMode { LAST }

	public enum ResultCode { OK, ERROR }

	public interface ReceiveScoreResultListener {
		void onScoreSent(ResultCode code);
	}

	private static final AFServerLib instance = new AFServerLib();

	private final LinkedHashMap<String, Long> lastScores = new LinkedHashMap<String, Long>();
	private ReceiveScoreResultListener listener;

	public static AFServerLib getInstance() {
		return instance;
	}

	public void sendScore(String userName, long score) {
		lastScores.put(userName, score);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onScoreSent(ResultCode.OK);
			}
		});
	}

	public void setScoreResultListener(ReceiveScoreResultListener listener) {
		this.listener = listener;
	}

	/** The scores kept for that mode, by name. */
	public LinkedHashMap<String, Long> getScores(ScoreMode mode) {
		return lastScores;
	}

	public void close() {
		listener = null;
	}
}
