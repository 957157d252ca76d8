package app.support;

import java.net.Proxy;

/** Maps proxy types to the case numbers used when switching over them. */
public abstract class ProxyTypeSwitchMap {
    /**
     * Indexed by Proxy.Type ordinal: DIRECT maps to 1, HTTP to 2, and every other type stays 0.
     */
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] ordinals = new int[Proxy.Type.values().length];
        try {
            ordinals[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$net$Proxy$Type = ordinals;
    }
}
