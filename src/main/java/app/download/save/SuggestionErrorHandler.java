/*
 * Stateless RxJava consumer whose accept ignores its argument; one shared INSTANCE is provided.
 */
package app.download.save;

import io.reactivex.functions.Consumer;

public final class SuggestionErrorHandler implements Consumer<Object> {
    public static final SuggestionErrorHandler INSTANCE = new SuggestionErrorHandler();

    @Override
    public final void accept(Object obj) {
    }
}
