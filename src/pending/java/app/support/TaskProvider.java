/*
 * Supplies an InnerBlock task together with a TaskSession; implementations decide both.
 */
package app.support;

public interface TaskProvider {
    InnerBlock getTask();

    TaskSession getSession();
}
