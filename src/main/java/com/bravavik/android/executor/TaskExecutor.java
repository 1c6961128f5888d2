package com.bravavik.android.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The plugin's one background worker; tasks run one after another in the order given.
 */
public final class TaskExecutor {
  private static TaskExecutor instance;

  private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "dorvalor-task");
    // A daemon thread, so queued tasks never keep the VM alive.
    thread.setDaemon(true);
    return thread;
  });

  public static synchronized TaskExecutor getInstance() {
    // Created lazily under the class lock, so only one worker is ever made.
    if (instance == null) {
      instance = new TaskExecutor();
    }
    return instance;
  }

  public static void execute(Runnable task) {
    getInstance().worker.execute(task);
  }
}
