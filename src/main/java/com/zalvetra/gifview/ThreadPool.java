package com.zalvetra.gifview;

import java.util.LinkedList;

/**
 * Runs tasks on at most threadSize threads, starting a thread in an empty slot or else queueing
 * the task in FIFO order. A worker runs its first task, then polls the queue until it is empty and
 * frees its slot. The threads array is the lock for the slots and the queue.
 */
public class ThreadPool {

	private Thread threads[];
	private LinkedList<Runnable> waitingTasks = new LinkedList<Runnable>();

	public ThreadPool(int threadSize) {
		threads = new Thread[threadSize];
	}

	public void addTask(Runnable runnable) {
		synchronized (threads) {
			boolean isFind = false;
			// With size 1, a task added while the worker is busy waits in the queue and later runs
			// on that same thread.
			for (int i = 0; i < threads.length; i++) {
				if (threads[i] == null) {
					LoadThread loadThread = new LoadThread(i, runnable);
					threads[i] = loadThread;
					isFind = true;
					loadThread.start();
					break;
				}
			}
			if (!isFind) {
				waitingTasks.offer(runnable);
			}
		}

	}

	/**
	 * Only queued tasks are dropped; tasks already running finish.
	 */
	public void clear() {
		synchronized (threads) {
			waitingTasks.clear();
		}

	}

	private class LoadThread extends Thread {
		private int id;
		private Runnable firstRunable;

		public LoadThread(int id, Runnable firstRunable) {
			this.id = id;
			this.firstRunable = firstRunable;
		}

		@Override
		public void run() {
			firstRunable.run();
			while (true) {
				Runnable runable = getTask();
				if (runable != null) {
					runable.run();
				} else {
					break;
				}
			}
		}

		public Runnable getTask() {
			synchronized (threads) {
				Runnable runnable = waitingTasks.poll();
				if (runnable == null) {
					// No more work: free this slot so addTask can start a new thread
					threads[id] = null;
				}
				return runnable;
			}
		}
	}

	public static void rest(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes only a task still waiting in the queue; returns false if it already started or was
	 * never queued.
	 */
	public boolean removeTask(Runnable runnable) {
		synchronized (threads) {
			return waitingTasks.remove(runnable);
		}
	}
}
