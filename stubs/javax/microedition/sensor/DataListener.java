// Stand-in for the mobile sensor API (JSR-256), which the host (MicroEmulator) lacks: only the members the game calls.
package javax.microedition.sensor;

public interface DataListener {
    void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost);
}
