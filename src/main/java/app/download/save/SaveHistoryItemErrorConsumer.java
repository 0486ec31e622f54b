/*
 * Stateless RxJava consumer; accept does nothing with its argument, and INSTANCE is the shared
 * copy.
 */
package app.download.save;

import io.reactivex.functions.Consumer;

public final class SaveHistoryItemErrorConsumer implements Consumer<Object> {
    public static final SaveHistoryItemErrorConsumer INSTANCE = new SaveHistoryItemErrorConsumer();

    @Override
    public final void accept(Object obj) {
    }
}
