// Stand-in for the phone's accelerometer (a JSR-256 sensor), which the host lacks. MicroEmulator
// opens "sensor:" URLs through this class. Each line "x y z" (three integers) typed on the
// program's standard input is one reading, handed to the data listener as one Data per channel.
package org.microemu.cldc.sensor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.MeasurementRange;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.Unit;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, SensorConnection, SensorInfo {

    public static final SensorInfo INFO = new Connection();

    private static final String URL = "sensor:acceleration;contextType=user;model=stdin";

    private static final ChannelInfo[] CHANNELS = { new Channel("axis_x"), new Channel("axis_y"),
            new Channel("axis_z") };

    private static BufferedReader stdin;

    private volatile boolean closed;

    public javax.microedition.io.Connection open(String name) throws IOException {
        if (!name.startsWith("sensor:acceleration")) {
            throw new ConnectionNotFoundException(name);
        }
        return new Connection();
    }

    /**
     * bufferSize is ignored here: every input line reaches the listener at once, with one value
     * per channel, whereas JSR-256 collects bufferSize values for each channel before it calls
     * dataReceived.
     */
    public void setDataListener(final DataListener listener, int bufferSize) {
        synchronized (Connection.class) {
            if (stdin == null) {
                stdin = new BufferedReader(new InputStreamReader(System.in));
            }
        }
        Thread reader = new Thread("accelerometer stand-in") {
            public void run() {
                read(listener);
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    private void read(DataListener listener) {
        try {
            String line;
            while (!closed && (line = stdin.readLine()) != null) {
                String[] values = line.trim().split("\\s+");
                try {
                    Data[] data = new Data[CHANNELS.length];
                    for (int i = 0; i < data.length; i++) {
                        data[i] = reading(CHANNELS[i], Integer.parseInt(values[i]));
                    }
                    // isDataLost is always false here, because no readings are buffered, so none
                    // can be dropped.
                    listener.dataReceived(this, data, false);
                } catch (RuntimeException e) {
                    System.err.println("accelerometer: \"" + line + "\" ignored, type three integers: x y z");
                }
            }
        } catch (IOException e) {
            System.err.println("accelerometer: " + e);
        }
    }

    private static Data reading(final ChannelInfo channel, final int value) {
        return new Data() {
            public ChannelInfo getChannelInfo() {
                return channel;
            }

            public int[] getIntValues() {
                return new int[] { value };
            }
        };
    }

    public void close() {
        closed = true;
    }

    public String getDescription() {
        return "accelerometer stand-in: x y z lines from standard input";
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isAvailabilityPushSupported() {
        return false;
    }

    public boolean isConditionPushSupported() {
        return false;
    }

    public int getConnectionType() {
        return 1; // embedded
    }

    public String getContextType() {
        return "user";
    }

    public int getMaxBufferSize() {
        return 1;
    }

    public String getModel() {
        return "stdin";
    }

    public String getQuantity() {
        return "acceleration";
    }

    public String getUrl() {
        return URL;
    }

    public String[] getPropertyNames() {
        return new String[0];
    }

    public Object getProperty(String name) {
        return null;
    }

    public ChannelInfo[] getChannelInfos() {
        return CHANNELS;
    }

    private static class Channel implements ChannelInfo {
        private final String name;

        Channel(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getDataType() {
            return TYPE_INT;
        }

        public int getScale() {
            return 0;
        }

        public Unit getUnit() {
            return Unit.getUnit("m/s^2");
        }

        public float getAccuracy() {
            return 0;
        }

        public MeasurementRange[] getMeasurementRanges() {
            return new MeasurementRange[] { new MeasurementRange(-10000, 10000, 1) };
        }
    }
}
