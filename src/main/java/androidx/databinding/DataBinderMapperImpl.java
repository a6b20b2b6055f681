package androidx.databinding;

/** The app's binder mapper, as the data-binding compiler generates it: DataBindingUtil creates this class. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ym.mfjdq.DataBinderMapperImpl());
    }
}
