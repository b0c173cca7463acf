package unnamed;

public final class DataSourceFactory implements androidx.media3.datasource.a.a_2 {
    public DataSourceFactory() {
    }

    @Override
    public final androidx.media3.datasource.DataSource a() {
        // Each call builds a new data source, so no instance is shared between callers.
        return new androidx.media3.datasource.g(0);
    }

    // Variant taking an unused marker argument.
    public DataSourceFactory(int marker) {
    }
}
