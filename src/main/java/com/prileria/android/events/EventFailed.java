package com.prileria.android.events;

public class EventFailed  extends Event{
	private Throwable cause;
	private String errMessage;
	
	public EventFailed(Throwable cause) {
		this(null, cause);
	}
	
	public EventFailed(String message) {
		this(message, null);
	}
	
	public EventFailed(String message, Throwable cause) {
		this.cause = cause;
		this.errMessage = message;
	}
	
	/**
	 * Returns the cause of this failure, or null if none was given.
	 */
	public Throwable getCause(){
		return cause;
	}
	
	
	public String getErrMessage() {
		// Prefers the explicit message, then the cause's message, and returns an empty string when
		// neither exists.
		return errMessage != null ? errMessage : cause == null ? "" : cause.getMessage();
	}

}
