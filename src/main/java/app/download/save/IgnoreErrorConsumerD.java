package app.download.save;

/**
 * Discards any value it receives; it has no state, so one INSTANCE is shared.
 */
public final class IgnoreErrorConsumerD implements e.a.i.a {
    public static final IgnoreErrorConsumerD INSTANCE = new IgnoreErrorConsumerD();

    @Override
    public final void a(Object obj) {
    }
}
