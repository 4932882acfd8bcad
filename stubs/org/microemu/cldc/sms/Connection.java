// Stand-in for the phone's SMS service (JSR-120 "sms://" connections), which the host lacks.
package org.microemu.cldc.sms;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

/**
 * MicroEmulator's Connector.open("sms://:PORT") lands here. The connection listens on UDP
 * 127.0.0.1:PORT; a datagram "sender-address\ntext" is one incoming text message. send() delivers
 * "sms://:OWNPORT\ntext" to 127.0.0.1 at the port in the message's address ("sms://host:port"),
 * or at the connection's own port when the address names none, so a message to "sms://localhost"
 * comes back to this phone. As on the phone, an address without "sms://" is refused.
 */
public class Connection implements ClosedConnection, MessageConnection, Runnable {

    private final LinkedList<Message> m_listQueue = new LinkedList<>();
    private DatagramSocket m_objSocket;
    private volatile MessageListener m_objListener;

    public javax.microedition.io.Connection open(String pName) throws IOException {
        m_objSocket = new DatagramSocket(port(pName, 0), InetAddress.getLoopbackAddress());
        Thread t = new Thread(this, "sms stand-in on port " + m_objSocket.getLocalPort());
        t.setDaemon(true);
        t.start();
        return this;
    }

    /** Receives datagrams until the socket is closed. */
    public void run() {
        byte[] buf = new byte[65536];
        try {
            while (true) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                m_objSocket.receive(p);
                String s = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                int i = s.indexOf('\n');
                synchronized (m_listQueue) {
                    m_listQueue.add(new Text(i < 0 ? null : s.substring(0, i), s.substring(i + 1)));
                    m_listQueue.notifyAll();
                }
                MessageListener l = m_objListener;
                if (l != null) {
                    l.notifyIncomingMessage(this);
                }
            }
        } catch (IOException e) {
            // closed
        }
    }

    public Message newMessage(String pType, String pAddress) {
        if (TEXT_MESSAGE.equals(pType)) {
            return new Text(pAddress, "");
        }
        throw "binary".equals(pType) ? new UnsupportedOperationException("the stand-in carries text only")
                : new IllegalArgumentException("unknown message type: " + pType);
    }

    public void send(Message pMessage) throws IOException {
        Text m = (Text) pMessage;
        if (!m.m_strAddress.startsWith("sms://")) {
            throw new IllegalArgumentException("not an sms:// address: " + m.m_strAddress);
        }
        int own = m_objSocket.getLocalPort();
        byte[] b = ("sms://:" + own + "\n" + m.m_strText).getBytes(StandardCharsets.UTF_8);
        m_objSocket.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), port(m.m_strAddress, own)));
    }

    /** Blocks for the next message; throws IOException once the connection is closed. */
    public Message receive() throws IOException {
        synchronized (m_listQueue) {
            while (!m_objSocket.isClosed()) {
                if (!m_listQueue.isEmpty()) {
                    return m_listQueue.removeFirst();
                }
                try {
                    m_listQueue.wait();
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
        }
        throw new IOException("connection closed");
    }

    public void setMessageListener(MessageListener pListener) {
        m_objListener = pListener;
    }

    public void close() {
        m_objSocket.close();
        synchronized (m_listQueue) {
            m_listQueue.notifyAll();
        }
    }

    /** The port after the last ':' of an address without its "sms://", else pDefault. */
    private static int port(String pAddress, int pDefault) {
        String s = pAddress.startsWith("sms://") ? pAddress.substring(6) : pAddress;
        int i = s.lastIndexOf(':');
        return i < 0 ? pDefault : Integer.parseInt(s.substring(i + 1));
    }

    private static class Text implements TextMessage {
        private final String m_strAddress;
        private String m_strText;

        Text(String pAddress, String pText) {
            m_strAddress = pAddress;
            m_strText = pText;
        }

        public String getAddress() {
            return m_strAddress;
        }

        public String getPayloadText() {
            return m_strText;
        }

        public void setPayloadText(String pText) {
            m_strText = pText;
        }
    }
}
