// Stand-in for Google Play services' PendingResult, which this machine lacks: the result is worked out
// on the calling thread when it is awaited or a callback is set, and the callback gets it at once.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R> {
    public abstract R await(long time, TimeUnit units);

    public boolean isCanceled() {
        return false;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(await(0, TimeUnit.MILLISECONDS));
    }
}
