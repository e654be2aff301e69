package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by this name (the data binding compiler
 * generates it in a Gradle build): the app's mapper, which brings the library mappers along.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.lorvonix.speedometer.DataBinderMapperImpl());
    }
}
