/*
 * A no-argument action that copies a recovery link's url to the clipboard as plain text labelled
 * "Recovery Link". It then launches a coroutine built from the local storage in the given scope,
 * and finally sets the MutableState to true.
 */
package com.dormerix.app.ui.profile;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.dormerix.app.model.RecoveryLink;
import com.dormerix.app.repository.LocalStorage;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RecoveryLinkCopyAction implements Function0 {

    public final RecoveryLink link;

    public final v2.f_2 context;

    public final CoroutineScope scope;

    public final LocalStorage storage;

    public final MutableState visibility;

    public RecoveryLinkCopyAction(RecoveryLink link, v2.f_2 context, CoroutineScope scope, LocalStorage storage, MutableState visibility) {
        this.link = link;
        this.context = context;
        this.scope = scope;
        this.storage = storage;
        this.visibility = visibility;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ClipData clip = ClipData.newPlainText("Recovery Link", this.link.url);
        ((ClipboardManager) this.context.a.e).setPrimaryClip(clip);
        // launch returns without waiting, so visibility is set to true whether or not the
        // coroutine body has run yet.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecoveryPoppupKt$RecoveryPopup$1$1$1$1$1(this.storage, null));
        Boolean value = Boolean.TRUE;
        this.visibility.setValue(value);
        return Unit.INSTANCE;
    }
}
