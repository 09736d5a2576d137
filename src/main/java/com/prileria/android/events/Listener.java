package com.prileria.android.events;

/**
 * Subclasses receive events on the executor's worker thread, not on the posting thread.
 */
public abstract class Listener {
	
	/**
	 * Handles the event.
	 * @param event
	 */
	public abstract void handle(Event event);
}
