/*
 * Settings object with a fixed buffer size. Its socket list is a plain ArrayList exposed through a
 * final public field, so every holder of this object sees and changes the same entries.
 */
package app.player;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * What TrackingSslSocketFactory applies and records: the receive buffer size for new sockets
 * (zero or below keeps the system default) and every socket it has made.
 */
public final class ClientConfig {

    public final int receiveBufferSize;

    public final List<Socket> sockets = new ArrayList<>();

    public ClientConfig(int receiveBufferSize) {
        this.receiveBufferSize = receiveBufferSize;
    }
}
