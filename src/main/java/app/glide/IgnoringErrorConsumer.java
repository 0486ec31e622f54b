package app.glide;

import uk.cynorio.hd.image.downloader.applications.DownloaderApplication;

public final class IgnoringErrorConsumer implements e.a.i.a<Throwable> {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final IgnoringErrorConsumer INSTANCE = new IgnoringErrorConsumer();

    public IgnoringErrorConsumer() {
    }

    // The error is ignored.
    @Override
    public final void a(Throwable throwable) {
        int value = DownloaderApplication.DEFAULT_VALUE;
    }
}
