package androidx.databinding;

/**
 * The merged mapper the data-binding compiler generates for an app: DataBindingUtil loads it by
 * this name, and it hands each layout to the app module's mapper (which adds its dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelrotia.moremo.DataBinderMapperImpl());
  }
}
