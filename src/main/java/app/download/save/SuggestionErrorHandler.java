package app.download.save;

/**
 * Drops whatever it receives; it has no state, so one shared INSTANCE is enough.
 */
public final class SuggestionErrorHandler implements e.a.i.a {
    public static final SuggestionErrorHandler INSTANCE = new SuggestionErrorHandler();

    @Override
    public final void a(Object obj) {
    }
}
