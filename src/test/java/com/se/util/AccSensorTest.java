/*
 * Writes one tilt line into a pipe installed as System.in. Phone.waitFor then waits until
 * AccSensor's axis shows all three numbers.
 */
package com.se.util;

import com.se.Phone;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.junit.Test;

public class AccSensorTest {

    @Test
    public void tiltLineReachesTheAxisByChannel() throws Exception {
        PipedInputStream in = new PipedInputStream();
        PipedOutputStream tilt = new PipedOutputStream(in);
        // Replaced before the sensor starts, because the sensor connection opens its reader on
        // System.in once and keeps it.
        System.setIn(in);
        AccSensor sensor = new AccSensor();
        Phone.waitFor(() -> sensor.getURL() != null);
        // Written only once getURL is non-null, so the sensor is set up before the line arrives.
        tilt.write("-120 45 980\n".getBytes());
        tilt.flush();
        Phone.waitFor(() -> sensor.getAxis().getX() == -120 && sensor.getAxis().getY() == 45
                && sensor.getAxis().getZ() == 980);
    }
}
