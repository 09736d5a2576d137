package com.prileria.android.events;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ListenerContext {
	
	private static final boolean TRACE = false;
	private static final class DispatchJob {
		private static final String TAG = "DispatchJob";
		private final Listener listener;
		private final Event event;

		public DispatchJob(Listener listener, Event event) {
			this.listener = listener;
			this.event = event;
		}

		public Listener listener() {
			return listener;
		}

		public Event event() {
			return event;
		}

		public void run() {
			try {
				listener.handle(event);
			} catch(Exception e) {
				// One failing listener is logged and skipped so the rest of the drained jobs still
				// run.
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}
	
	private final Set<Listener> listeners = new CopyOnWriteArraySet<Listener>();
	/**
	 * Not final because coordinate() can swap it for another context's queue, after which both
	 * contexts add to and drain the same jobs.
	 */
	private Queue<DispatchJob> queue = new ConcurrentLinkedQueue<ListenerContext.DispatchJob>();
	/**
	 * A key with a null value marks a type as suspended with nothing pending; a non-null value is
	 * the newest event held back.
	 */
	private final Map<Class<? extends Event>, Event> suspended = new HashMap<Class<? extends Event>, Event>();
	
	/**
	 * Counts submitted runners that have not finished; the executor is shut down when it drops
	 * below one.
	 */
	private int dispatchTaskCount = 0;
	private ExecutorService excutorService;
	
	/**
	 * Coordinates event dispatch with another listener context.
	 * @param coordinator
	 */
	public void coordinate(ListenerContext coordinator) {
		synchronized(this) {
			// Passing null detaches from any shared queue by starting a fresh empty one; jobs
			// still in the old queue stay there.
			queue = coordinator == null ? new ConcurrentLinkedQueue<DispatchJob>() : coordinator.queue;
		}
	}

	/**
	* Attaches a listener.
	* @param listener
	* @return True if this listener was not already attached, otherwise false.
	*/
	public boolean attach(Listener listener) throws IllegalArgumentException {
		if (listener == null) throw new IllegalArgumentException();
		return listeners.add(listener);
	}

	/**
	* Detaches a listener.
	* @param listener
	* @return True if this listener was previously attached, otherwise false.
	*/
	public boolean detach(Listener listener) throws IllegalArgumentException {
		if (listener == null) throw new IllegalArgumentException();
		boolean success = listeners.remove(listener);
		if(success) {
			synchronized(this) {
				// ConcurrentLinkedQueue iterators tolerate removal during the loop, so pending
				// jobs for the detached listener are dropped in place.
				for (DispatchJob job : queue) {
					if (job.listener().equals(listener)) {
						queue.remove(job);
					}
				}
			}
		}
		return success;
	}

	/**
	* Posts an event to be dispatched to all registered listeners.
	* @param event
	*/
	public void post(Event event) {
		Class<? extends Event> eventType = event.getClass();
		boolean endpost = false;
		synchronized(this) {
			// While suspended, only the latest event of this exact class is kept and nothing is
			// queued.
			if (suspended.containsKey(eventType)) {
				suspended.put(eventType, event);
			} else {
				endpost = true;
			}
		}
		if(endpost){
			synchronized(this) {
				for (DispatchJob job : queue) {
					// Queued jobs whose event this one supersedes are removed before new jobs are
					// added, so older events are not delivered after it.
					if (event.supersedes(job.event())) {
						queue.remove(job);
					}
				}
				for (Listener listener : listeners) {
					queue.add(new DispatchJob(listener, event));
				}
			}
		}
	}
	
	/**
	 * 调用监听器(dispatcher执行)
	 */
	private void invokeJobs(){
		Queue<DispatchJob> tmpQueue = new ConcurrentLinkedQueue<DispatchJob>();
		synchronized(this) {
			// Draining under the lock lets listeners run without holding it, so handlers may post
			// or dispatch again. Jobs are taken one by one, so one that a coordinated context adds
			// meanwhile stays queued rather than being cleared.
			for (DispatchJob next = queue.poll(); next != null; next = queue.poll()) {
				tmpQueue.add(next);
			}
		}
		DispatchJob job = tmpQueue.poll();
		while(job != null) {
			job.run();
			job = tmpQueue.poll();
		}
		
	}

	/**
	* Dispatches all registered events.
	*/
	public void dispatch() {
		// a fresh runnable per call; the last finishing runner shuts the executor down
		Runnable jobrunner = new Runnable() {
			@Override
			public void run() {
				invokeJobs();
				synchronized(ListenerContext.this){
					dispatchTaskCount--;
					if(dispatchTaskCount<1){
						excutorService.shutdown();
					}
				}
			}
		};
		{
			// Fast path: with a runner already counted, the executor is still alive, so this call
			// only counts and submits another runner.
			if(dispatchTaskCount>0){
				synchronized(ListenerContext.this){
					if(dispatchTaskCount>0){
						dispatchTaskCount++;
						excutorService.submit(jobrunner);
						return;
					}
				}
			}
			// Counting, replacing a shut-down executor and submitting happen under one lock, so a
			// fast-path caller never submits to an executor that is not yet replaced.
			synchronized(ListenerContext.this){
				dispatchTaskCount++;
				if(excutorService ==null || excutorService.isShutdown()){
					// A single thread keeps jobs in queue order and runs one runner at a time.
					excutorService = Executors.newFixedThreadPool(1);
				}
				excutorService.submit(jobrunner);
			}
		}
	}

	/**
	* Posts an event and dispatches all registered events.
	* @param event
	*/
	public void dispatch(Event event) {
		post(event);
		dispatch();
	}

	/**
	* Suspends the specified type of event. Subsequent events of this type will replace previous events
	* of the same type until the suspension is released.
	* @param eventType
	*/
	public void suspend(Class<? extends Event> eventType) {
		synchronized(this) {
			if (!suspended.containsKey(eventType)) {
				suspended.put(eventType, null);
			}
		}
	}

	/**
	* Resumes post of the specified type of event. If there are pending events, they will be posted.
	* @param eventType
	*/
	public boolean resume(Class<? extends Event> eventType) {
		Event event;
		synchronized(this) {
			event = suspended.remove(eventType);
		}
		if (event != null) {
			// Only the last event held during suspension is delivered; earlier ones were replaced.
			dispatch(event);
			return true;
		} else {
			return false;
		}
	}
}
