package controller;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * The responses a peripheral sent back that the output side is waiting for: the input thread's
 * protocol enqueues each reply, and the protocol sending a command clears the queue first and
 * then polls it for the reply with a timeout. When the queue is full a further reply is dropped.
 */
public final class ActivityResultOptions {
  public final ArrayBlockingQueue<Object> queue;

  public ActivityResultOptions(int capacity, boolean fair) {
    this.queue = new ArrayBlockingQueue<>(capacity, fair);
  }

  public boolean enqueue(Object response) {
    return queue.offer(response);
  }
}
