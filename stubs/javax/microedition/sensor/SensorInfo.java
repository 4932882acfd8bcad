// Stand-in for the mobile sensor API (JSR-256), which the host (MicroEmulator) lacks: only the members the game calls.
package javax.microedition.sensor;

public interface SensorInfo {
    String getDescription();
    boolean isAvailable();
    boolean isAvailabilityPushSupported();
    boolean isConditionPushSupported();
    int getConnectionType();
    String getContextType();
    int getMaxBufferSize();
    String getModel();
    String getQuantity();
    String getUrl();
    String[] getPropertyNames();
    Object getProperty(String name);
    ChannelInfo[] getChannelInfos();
}
