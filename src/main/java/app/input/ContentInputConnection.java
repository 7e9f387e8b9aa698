/*
 * Wraps an InputConnection so content committed by an input method is first offered to
 * ChannelHandler.commitInputContent. The wrapped connection's own commitContent runs only when
 * that handler returns false.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import compat.Wrapper;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final ChannelHandler handler;


    public ContentInputConnection(InputConnection inputConnection, ChannelHandler channelHandler) {
        // Passing false makes the wrapper immutable, so the target connection cannot be replaced
        // later.
        super(inputConnection, false);
        this.handler = channelHandler;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        boolean commitContent;
        Wrapper contentInfo = null;
        ChannelHandler channelHandler = this.handler;
        if (inputContentInfo != null) {
            // Below API 25, or when inputContentInfo is null, contentInfo stays null when it is
            // handed on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                contentInfo = new Wrapper(new InputContentInfoWrapper(inputContentInfo), 15);
            }
        }
        if (channelHandler.commitInputContent(contentInfo, flags, bundle)) {
            commitContent = true;
        } else {
            // The original, unwrapped info is passed here so the wrapped connection sees the call
            // unchanged.
            commitContent = super.commitContent(inputContentInfo, flags, bundle);
        }
        return commitContent;
    }
}
