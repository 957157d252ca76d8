/*
 * Socket adapter for a given SSL socket class that inherits all behaviour from
 * ReflectiveSocketAdapter. SDK_VERSION is set to 0 when the class loads.
 */
package net.selladex;

public final class Android10SocketAdapter extends ReflectiveSocketAdapter {

    public static final int SDK_VERSION;

    static {
        SDK_VERSION = 0;
    }

    public Android10SocketAdapter(Class sslSocketClass) throws NoSuchMethodException {
        super(sslSocketClass);
    }
}
