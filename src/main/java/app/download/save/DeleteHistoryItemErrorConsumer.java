/*
 * Stateless RxJava consumer whose accept ignores its argument, exposed as one shared INSTANCE.
 */
package app.download.save;

import io.reactivex.functions.Consumer;

public final class DeleteHistoryItemErrorConsumer implements Consumer<Object> {
    public static final DeleteHistoryItemErrorConsumer INSTANCE = new DeleteHistoryItemErrorConsumer();

    @Override
    public final void accept(Object obj) {
    }
}
