/*
 * Exposes one shared instance through INSTANCE; the class has no state or behavior.
 */
package app.support;

public final class DefaultInstance {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
