package app.download.save;

/**
 * Discards any value it receives; it has no state, so one INSTANCE is shared.
 */
public final class IgnoreErrorConsumerE implements e.a.i.a {
    public static final IgnoreErrorConsumerE INSTANCE = new IgnoreErrorConsumerE();

    @Override
    public final void a(Object obj) {
    }
}
