package app.download.save;

import io.reactivex.functions.Consumer;

/**
 * Discards any value it receives; it has no state, so one INSTANCE is shared.
 */
public final class IgnoreErrorConsumerC implements Consumer<Object> {
    public static final IgnoreErrorConsumerC INSTANCE = new IgnoreErrorConsumerC();

    @Override
    public final void accept(Object obj) {
    }
}
