/*
 * Synchronized FIFO of Message2 items linked through their next field: enqueue appends at the tail
 * and wakes waiters, and poll waits once on an empty queue before dequeue removes the head.
 */
package com.sylara.dxmpay.messaging;

public final class MessageQueue2 {

    private Message2 head;
    private Message2 tail;

    MessageQueue2() {
    }

    synchronized void enqueue(Message2 msg) {
        if (msg == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = msg;
            tail = msg;
        } else {
            if (head != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            tail = msg;
            head = msg;
        }
        notifyAll();
    }

    synchronized Message2 dequeue() {
        Message2 msg = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        return msg;
    }

    synchronized Message2 poll(int maxMillisToWait) throws InterruptedException {
        if (head == null) {
            // Waits only once, so a timeout or early wakeup leaves poll returning null; zero waits
            // until notified.
            wait(maxMillisToWait);
        }
        return dequeue();
    }

}
