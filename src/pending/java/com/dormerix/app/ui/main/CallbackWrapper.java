/*
 * Adapts a stored no-argument function into one of several callback shapes picked by classId. Most
 * ids just run the function and return Unit. Ids 19 and 20 run it and return true, and ids 21 and
 * 22 read a Number from it and clamp that to the range 0 to 1. Id 23 hands the function, unrun, to
 * a new m0.b_2. Any other id returns its List result and falls back to an empty list on
 * SSLPeerUnverifiedException.
 */
package com.dormerix.app.ui.main;

import com.dormerix.app.ui.onboarding.WithAvatarEdittionKt;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class CallbackWrapper implements Function0 {
    /**
     * Must fit what the caller reads back, because the type invoke returns depends on the id:
     * Unit, Boolean, Float, the m0.b_2 object or a List.
     */
    public final int classId;
    /**
     * For ids 21 and 22 this must return a Number, and for the default branch a List; anything
     * else makes the cast in invoke throw ClassCastException.
     */
    public final Function0 action;

    public CallbackWrapper(int classId, Function0 action) {
        this.classId = classId;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5: {
                // reading the constant makes sure WithAvatarEdittionKt is initialized
                float avatarDimension = WithAvatarEdittionKt.AvatarDimension;
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                float avatarDimension = WithAvatarEdittionKt.AvatarDimension;
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                this.action.invoke();
                return Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                this.action.invoke();
                return Unit.INSTANCE;
            case 17:
                this.action.invoke();
                return Unit.INSTANCE;
            case 18:
                this.action.invoke();
                return Unit.INSTANCE;
            case 19:
                this.action.invoke();
                // Ids 19 and 20 still run the action but report true, so a caller that reads a
                // Boolean result gets one.
                return Boolean.TRUE;
            case 20:
                this.action.invoke();
                return Boolean.TRUE;
            case 21: {
                // clamps the provided value to [0, 1]
                float value = ((Number) this.action.invoke()).floatValue();
                return Float.valueOf(value < 0.0f ? 0.0f : value > 1.0f ? 1.0f : value);
            }
            case 22: {
                // Same clamp as id 21: 1.4 becomes 1.0, -0.2 becomes 0.0 and 0.5 stays 0.5, while
                // NaN fails both comparisons and is returned unchanged.
                float value = ((Number) this.action.invoke()).floatValue();
                return Float.valueOf(value < 0.0f ? 0.0f : value > 1.0f ? 1.0f : value);
            }
            case 23:
                // The action is not run here; together with 0 and 0.0f it is passed to the new
                // object, and that object is the result.
                return new m0.b_2(0, 0.0f, this.action);
            case 24:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                List list;
                try {
                    // the invoked Kotlin function may throw this checked exception without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) this.action.invoke();
                } catch (SSLPeerUnverifiedException unused) {
                    // Only SSLPeerUnverifiedException is caught, so any other exception from the
                    // action reaches the caller, and the caller cannot tell this empty list from
                    // an empty result.
                    list = EmptyList.INSTANCE;
                }
                return list;
        }
    }
}
