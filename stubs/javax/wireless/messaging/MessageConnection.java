// Stand-in for the JSR-120 wireless messaging API, which the host (MicroEmulator) lacks.
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/** The members of JSR-120's MessageConnection that the game uses. */
public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type, String address);

    void send(Message msg) throws IOException;

    Message receive() throws IOException;

    void setMessageListener(MessageListener l) throws IOException;
}
