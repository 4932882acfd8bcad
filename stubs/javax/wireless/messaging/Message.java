// Stand-in for the JSR-120 wireless messaging API, which the host (MicroEmulator) lacks.
package javax.wireless.messaging;

/** The members of JSR-120's Message that the game uses. */
public interface Message {

    String getAddress();
}
