package app.download.save;

/**
 * Discards any value it receives; it has no state, so one INSTANCE is shared.
 */
public final class IgnoreErrorConsumerC implements e.a.i.a {
    public static final IgnoreErrorConsumerC INSTANCE = new IgnoreErrorConsumerC();

    @Override
    public final void a(Object obj) {
    }
}
