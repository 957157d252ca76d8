/*
 * Suspend lambda that, when started in a coroutine scope, launches two coroutines there. The first
 * is a DefinitionFactory fed the pointer input scope and gesture callbacks; the second is a y0_2
 * block fed the same pointer scope and the LambdaHolder. It returns Unit right after launching,
 * without waiting for either.
 */
package ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutines.Continuation;
import app.coroutines.CoroutineSingletons;
import app.coroutines.SuspendLambda;
import app.contracts.ContractRequestFactory;
import app.input.PointerInputScope;
import app.lambdas.LambdaHolder;
import app.tracking.CoroutineLauncher;
import app.tracking.CoroutineScope;
import app.tracking.CoroutineStartMode;

public final class LoadCoroutine extends SuspendLambda implements Function2 {
    public final PointerInputScope store;
    public Object scope;
    public final GestureCallbacks callbacks;
    public final LambdaHolder state;

    public LoadCoroutine(PointerInputScope store, GestureCallbacks callbacks, LambdaHolder state, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.callbacks = callbacks;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create makes a fresh instance per start and stores the scope argument in it, so
        // invokeSuspend reads the scope from this copy rather than from the original.
        LoadCoroutine coroutine = new LoadCoroutine(this.store, this.callbacks, this.state, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through throwOnFailure before anything is launched.
        ContractRequestFactory.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineStartMode undispatched = CoroutineStartMode.UNDISPATCHED;
        PointerInputScope scope = this.store;
        GestureCallbacks onGestureUpdate = this.callbacks;
        CoroutineLauncher.launch(coroutineScope, null, undispatched, new DefinitionFactory(scope, onGestureUpdate, null, 0), 1);
        CoroutineLauncher.launch(coroutineScope, null, undispatched, new androidx.room.y0_2(scope, this.state, null, 29), 1);
        return Unit.INSTANCE;
    }
}
