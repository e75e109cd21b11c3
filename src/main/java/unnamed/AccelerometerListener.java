/*
 * Passes each accelerometer reading into three queues held by the game activity, one queue per
 * axis, reached through GameActivity's static getters. Accuracy changes are ignored.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.zalrovik.game.main.GameActivity;

/**
 * Feeds the accelerometer's x, y and z into the activity's queues A, B and C.
 */
public class AccelerometerListener implements SensorEventListener {
    final GameActivity activity;

    public AccelerometerListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0], [1] and [2] are the x, y and z axes, and each event appends exactly one value
        // to every queue.
        GameActivity.getQueueA(activity).add(event.values[0]);
        GameActivity.getQueueB(activity).add(event.values[1]);
        GameActivity.getQueueC(activity).add(event.values[2]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
