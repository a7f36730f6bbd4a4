package com.velnoto.ui.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

/**
 * Subclasses implement processMessage. This class never replays the queue, so the owner must drain
 * it.
 */
public abstract class QueuedMessageHandler extends Handler {
	public boolean paused;

	public final Vector<Message> queue = new Vector<Message>();

	protected abstract void processMessage(Message message);

	// While paused, messages are copied into the queue instead of being processed
	@Override
	public final void handleMessage(Message message) {
		if (paused) {
			// A copy is stored because the Looper recycles the original Message after
			// handleMessage returns.
			Message msg = new Message();
			msg.copyFrom(message);
			queue.add(msg);
			return;
		} else {
			processMessage(message);
		}
	}
}
