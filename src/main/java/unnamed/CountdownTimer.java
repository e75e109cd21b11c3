package unnamed;

/**
 * Counts down in whole seconds. setState(1) stamps when the countdown started running, and each
 * tick() recomputes remaining from the wall clock. Once the time runs out, tick clamps remaining
 * to zero, switches to state 5 and sends request (25, 6) through NetClient. Later ticks skip
 * non-running states, so that request goes out once per run. The timer owns an optional Task,
 * which release() destroys.
 */
public class CountdownTimer {
    private byte state; // 1 = running, 5 = finished
    private byte type;
    private byte subType;
    private int duration;
    private long startTime;
    private Task task = null;
    private int remaining;
    private long lastTick; // time at which the countdown last entered the running state

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public void setState(byte state) {
        this.state = state;

        if (state == 1) {
            lastTick = System.currentTimeMillis();
        }
    }

    public void setKinds(byte type, byte subType) {
        this.type = type;
        this.subType = subType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public byte getState() {
        return state;
    }

    public long getStartTime() {
        return startTime;
    }

    public byte getType() {
        return type;
    }

    public byte getSubType() {
        return subType;
    }

    public void tick() {
        if (state == 1) {
            // Integer division drops partial seconds: 2999 ms elapsed counts as 2, so a duration
            // of 3 leaves remaining at 1.
            int elapsed = (int) ((System.currentTimeMillis() - lastTick) / 1000);
            remaining = duration - elapsed;
            if (remaining <= 0) {
                remaining = 0;

                setState((byte) 5);
                NetClient.getInstance().sendRequest((byte) 25, (byte) 6);
            }
        }
    }

    public int getRemaining() {
        return remaining;
    }

    /**
     * Any state other than 1 counts as idle, including 0 before the first start and 5 after
     * finishing.
     */
    public boolean isIdle() {
        return state != 1;
    }

    public void release() {
        if (task != null) {
            task.destroy();
            task = null;
        }
    }
}
