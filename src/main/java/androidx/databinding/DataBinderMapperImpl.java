package androidx.databinding;

/**
 * The app's mapper, instantiated by DataBindingUtil's static initializer. Hands each layout on to
 * com.cyvivia.DataBinderMapperImpl, which adds its own dependencies (the base adapters and the
 * com.cyvivia.data mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cyvivia.DataBinderMapperImpl());
  }
}
