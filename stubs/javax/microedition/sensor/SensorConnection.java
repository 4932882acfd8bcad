// Stand-in for the mobile sensor API (JSR-256), which the host (MicroEmulator) lacks: only the members the game calls.
package javax.microedition.sensor;

public interface SensorConnection extends javax.microedition.io.Connection {
    void setDataListener(DataListener listener, int bufferSize);
}
