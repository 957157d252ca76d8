/*
 * Gesture phase callbacks; onDown and onMove receive a long offset.
 */
package ui.compose;

public interface GestureCallbacks {
    void onPress();
    void onDown(long offset);
    void onRelease();
    void onMove(long offset);
    void onCancel();
    void onStop();
}
