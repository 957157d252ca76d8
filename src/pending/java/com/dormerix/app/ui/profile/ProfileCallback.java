/*
 * Bundles several argument-free callbacks into one Function0: kind picks the branch in invoke,
 * target is cast to the type that branch expects, and flag steers it. The two constructors accept
 * target and flag in either order and set the same fields. Every branch returns Unit except kind
 * 3, which returns the result of its own call.
 */
package com.dormerix.app.ui.profile;

import android.database.SQLException;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.androidx.scope.FragmentExtKt;

// Several argument-free callbacks in one class; kind selects the one that runs.
public final class ProfileCallback implements Function0 {

    public final int kind;
    public final Object target;
    public final boolean flag;

    public ProfileCallback(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object next;
        switch (kind) {
            case 0:
                MutableState state = (MutableState) this.target;
                // true ^ flag equals !flag, so the state is toggled only when flag is false; with
                // flag true this branch does nothing.
                if (true ^ flag) {
                    state.setValue(!((Boolean) state.getValue()).booleanValue());
                }
                next = Unit.INSTANCE;
                break;
            case 1:
                e.d_2 ref = (e.d_2) this.target;
                // The flag is written before the optional callback in c runs, and a null c is
                // simply skipped.
                ref.a = flag;
                Function0 dismiss = (Function0) ref.c;
                if (dismiss != null) {
                    dismiss.invoke();
                }
                next = Unit.INSTANCE;
                break;
            case 2:
                i6.f_2 driver = (i6.f_2) this.target;
                // A true flag names the reader pool in the message and a false flag names the
                // writer pool; both pools' listings follow either way.
                String poolKind = flag ? "reader" : "writer";
                StringBuilder sb = new StringBuilder();
                sb.append("Timed out attempting to acquire a ");
                sb.append(poolKind);
                sb.append(" connection.");
                sb.append("\n\nWriter pool:\n");
                driver.e.d(sb);
                sb.append("Reader pool:");
                sb.append('\n');
                driver.d.d(sb);
                String message = sb.toString();
                try {
                    da.v.b0(5, message);
                    throw null;
                } catch (SQLException ex) {
                    // k decides what happens to the caught SQLException: 1 rethrows it, 2 prints
                    // its stack trace and returns Unit, and any other value returns Unit silently.
                    int timeoutBehavior = driver.k;
                    if (timeoutBehavior != 1) {
                        if (timeoutBehavior == 2) {
                            ex.printStackTrace();
                            next = Unit.INSTANCE;
                            break;
                        } else {
                            next = Unit.INSTANCE;
                            break;
                        }
                    } else {
                        throw ex;
                    }
                }
            case 3:
                next = FragmentExtKt.a((Fragment) this.target, flag);
                break;
            default:
                z0.b_2 owner = (z0.b_2) this.target;
                // Nothing happens when flag is false or when i() yields null; otherwise the
                // callback is handed Unit.
                if (flag) {
                    qb.v0_2 callback = owner.i();
                    if (callback != null) {
                        Unit unit = Unit.INSTANCE;
                        ((qb.c1) callback).a(unit);
                    }
                }
                next = Unit.INSTANCE;
                break;
        }
        return next;
    }

    public ProfileCallback(boolean flag, Object target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }
}
