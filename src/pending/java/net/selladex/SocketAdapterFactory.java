package net.selladex;

import javax.net.ssl.SSLSocket;

/**
 * Tests whether it handles an SSL socket and creates a SocketAdapter for that socket.
 */
public interface SocketAdapterFactory {
    boolean matchesSocket(SSLSocket socket);

    SocketAdapter create(SSLSocket socket) throws NoSuchMethodException;
}
