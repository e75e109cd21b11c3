/*
 * Keeps up to capacity floats in a circular array, where next is the slot to overwrite and count
 * stops at capacity. average reads only the first count slots, which before the first wrap are
 * exactly the stored ones, and returns 0 when the buffer is empty.
 */
package unnamed;

/**
 * Ring of the latest float samples; once full, each new sample drops the oldest.
 */
public class SampleBuffer {
    private final float[] samples;
    private int count;
    private int next;

    public SampleBuffer(int capacity) {
        samples = new float[capacity];
    }

    public synchronized void add(float sample) {
        samples[next] = sample;
        // Capacity 3: after four adds, next is 1 and slot 0 holds the fourth sample.
        next = (next + 1) % samples.length;
        if (count < samples.length) {
            count++;
        }
    }

    public synchronized float average() {
        float sum = 0;
        for (int i = 0; i < count; i++) {
            sum += samples[i];
        }
        return count == 0 ? 0 : sum / count;
    }
}
