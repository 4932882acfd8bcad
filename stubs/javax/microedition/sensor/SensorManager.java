// Stand-in for the mobile sensor API (JSR-256), which the host (MicroEmulator) lacks: only the members the game calls.
package javax.microedition.sensor;

import org.microemu.cldc.sensor.Connection;

public final class SensorManager {

    private SensorManager() {
    }

    /** The phone has one sensor, the accelerometer stand-in; a null context type matches any. */
    public static SensorInfo[] findSensors(String quantity, String contextType) {
        if (Connection.INFO.getQuantity().equals(quantity)
                && (contextType == null || Connection.INFO.getContextType().equals(contextType))) {
            return new SensorInfo[] { Connection.INFO };
        }
        return new SensorInfo[0];
    }
}
