// Stand-in for the JSR-120 wireless messaging API, which the host (MicroEmulator) lacks.
package javax.wireless.messaging;

/** JSR-120's MessageListener: told of each message arriving at a connection. */
public interface MessageListener {

    void notifyIncomingMessage(MessageConnection conn);
}
