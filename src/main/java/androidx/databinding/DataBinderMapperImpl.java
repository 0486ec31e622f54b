package androidx.databinding;

/**
 * The mapper DataBindingUtil asks. The data binding compiler would generate it; without the
 * compiler the app keeps it, adding its own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new uk.cynorio.hd.image.downloader.DataBinderMapperImpl());
    }
}
