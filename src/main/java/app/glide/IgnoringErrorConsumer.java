/*
 * An RxJava error Consumer that discards every Throwable. The shared INSTANCE can be passed as an
 * onError handler so a failed stream ends quietly.
 */
package app.glide;

import io.reactivex.functions.Consumer;

public final class IgnoringErrorConsumer implements Consumer<Throwable> {
    public static final IgnoringErrorConsumer INSTANCE = new IgnoringErrorConsumer();

    public IgnoringErrorConsumer() {
    }

    // The error is ignored.
    @Override
    public final void accept(Throwable throwable) {
    }
}
