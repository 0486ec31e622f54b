package app.download.save;

/**
 * Discards any value it receives; it has no state, so one INSTANCE is shared.
 */
public final class IgnoreErrorConsumerB implements e.a.i.a {
    public static final IgnoreErrorConsumerB INSTANCE = new IgnoreErrorConsumerB();

    @Override
    public final void a(Object obj) {
    }
}
