// Stand-in for the JSR-120 wireless messaging API, which the host (MicroEmulator) lacks.
package javax.wireless.messaging;

/** The members of JSR-120's TextMessage that the game uses. */
public interface TextMessage extends Message {

    String getPayloadText();

    void setPayloadText(String data);
}
