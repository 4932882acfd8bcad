/*
 * Checks that SMS takes in a text datagram sent to loopback port 5000. Its constructor runs on a
 * second thread, and the test joins that thread only after the datagram has got through.
 */
package com.se.sms;

import static org.junit.Assert.assertEquals;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.PortUnreachableException;
import java.net.SocketTimeoutException;

import org.junit.Test;

public class SMSTest {

    @Test(timeout = 10000)
    public void receivesTheTextItSentToItself() throws Exception {
        final SMS[] sms = new SMS[1];
        Thread t = new Thread(() -> sms[0] = new SMS());
        t.start();
        // Connected, so an unanswered send (nobody on port 5000 yet) comes back as PortUnreachable.
        try (DatagramSocket s = new DatagramSocket()) {
            s.connect(InetAddress.getLoopbackAddress(), 5000);
            // A connected UDP socket learns of an unbound port on a later call. Each receive waits
            // up to 300 ms for that error.
            s.setSoTimeout(300);
            byte[] b = "sender\nhello".getBytes("UTF-8");
            while (true) {
                try {
                    s.send(new DatagramPacket(b, b.length));
                    s.receive(new DatagramPacket(new byte[1], 1));
                } catch (PortUnreachableException e) {
                    // No one is bound to port 5000 yet, so wait 50 ms and resend; the test timeout
                    // of 10 s bounds this loop.
                    Thread.sleep(50);
                    continue;
                } catch (SocketTimeoutException e) {
                    break; // delivered
                }
            }
        }
        t.join();
        assertEquals("test", sms[0].getText());
    }
}
