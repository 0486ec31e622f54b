/*
 * Stateless RxJava consumer that drops every value passed to accept, shared through INSTANCE.
 */
package app.download.save;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer<Object> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Object obj) {
    }
}
