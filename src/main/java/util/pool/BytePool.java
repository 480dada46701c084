/*
 * Pools byte arrays of one buffer size, handing each free buffer to a BufferReceiver or, when none
 * is given, keeping it in a queue bounded by maxItems. The constructor fixes the mode, and
 * release, prefill and clear branch on it; in receiver mode the queue is never created.
 */
package util.pool;

import geometry.Size;

import java.util.concurrent.LinkedBlockingQueue;

import orientation.Angles;

public class BytePool extends ObjectPool<byte[]> {
    // 0: buffers go to the receiver, 1: buffers are kept in the queue
    private final int mode;
    private BytePool.BufferReceiver receiver;
    private LinkedBlockingQueue<byte[]> queue;

    @Override
    public void clear() {
        super.clear();
        if (this.mode == 1) {
            this.queue.clear();
        }

    }

    @Override
    protected void release(byte[] instance, boolean reuse) {
        // Buffers released without reuse, or whose length differs from getBufferSize(), are
        // dropped instead of recycled.
        if ((reuse) && instance.length == this.getBufferSize()) {
            if (this.mode == 0) {
                this.receiver.receive(instance);
            } else {
                // offer returns false once maxItems buffers are queued, and the extra buffer is
                // discarded; prefill below behaves the same.
                this.queue.offer(instance);
            }
        }

    }

    @Override
    public void prefill(int chunkSize, Size size, Angles angles) {
        super.prefill(chunkSize, size, angles);
        int chunk = this.getBufferSize();

        for (int index = 0; index < this.getPoolSize(); ++index) {
            if (this.mode == 0) {
                this.receiver.receive(new byte[chunk]);
            } else {
                this.queue.offer(new byte[chunk]);
            }
        }

    }

    public BytePool(int maxItems, BytePool.BufferReceiver receiver) {
        super(maxItems, byte[].class);
        if (receiver != null) {
            this.receiver = receiver;
            this.mode = 0;
        } else {
            this.queue = new LinkedBlockingQueue(maxItems);
            this.mode = 1;
        }

    }

    public interface BufferReceiver {
        void receive(byte[] buffer);
    }
}
