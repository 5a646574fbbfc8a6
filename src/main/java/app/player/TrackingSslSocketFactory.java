/*
 * Wraps the platform's default SSLSocketFactory so that each socket it creates is tuned and
 * recorded before it is returned. Each createSocket overload delegates to the default factory and
 * passes the result through configureSocket. configureSocket applies the configured receive buffer
 * size when it is positive and appends the socket to config.sockets. Cipher suite queries go
 * straight to the default factory.
 */
package app.player;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocketFactory;

public final class TrackingSslSocketFactory extends SSLSocketFactory {

    public final ClientConfig config;

    public final SSLSocketFactory delegate;

    public TrackingSslSocketFactory(ClientConfig config) {
        super();
        this.config = config;
        this.delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    /**
     * A zero or negative receiveBufferSize leaves the socket's buffer as the delegate made it. The
     * socket is added on every call, so config.sockets grows by one for each socket created
     * through this factory.
     */
    public final Socket configureSocket(Socket socket) throws SocketException {
        int receiveBufferSize = this.config.receiveBufferSize;
        if (receiveBufferSize > 0) {
            socket.setReceiveBufferSize(receiveBufferSize);
        }
        this.config.sockets.add(socket);
        return socket;
    }

    public @Override Socket createSocket(String host, int port) throws IOException {
        return this.configureSocket(this.delegate.createSocket(host, port));
    }

    public @Override String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    public @Override String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    public @Override Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return this.configureSocket(this.delegate.createSocket(host, port, localHost, localPort));
    }

    public @Override Socket createSocket(InetAddress host, int port) throws IOException {
        return this.configureSocket(this.delegate.createSocket(host, port));
    }

    public @Override Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.configureSocket(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Layers TLS over an already connected socket. The new socket returned by the delegate, not
     * the one passed in, is the one tuned and recorded.
     */
    public @Override Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return this.configureSocket(this.delegate.createSocket(socket, host, port, autoClose));
    }
}
