package com.cyvivia.generated.callback;

/**
 * Kotlin function a binding hands to a binding adapter. Each call goes back to the binding with
 * the source id the binding gave it.
 */
public final class Function0 implements kotlin.jvm.functions.Function0 {
    final Listener mListener;
    final int mSourceId;

    public Function0(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public kotlin.Unit invoke() {
        return mListener._internalCallbackInvoke(mSourceId );
    }

    public interface Listener {
        kotlin.Unit _internalCallbackInvoke(int sourceId );
    }
}
