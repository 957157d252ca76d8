package net.selladex;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Contract for TLS socket helpers. An implementation reports whether it is supported, tests
 * whether a socket matches, configures TLS for a host and a list, and reads the selected protocol.
 */
public interface SocketAdapter {
    boolean isSupported();

    boolean matchesSocket(SSLSocket socket);

    String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException;

    void configureTls(SSLSocket socket, String host, List list) throws IOException, NoSuchMethodException;
}
