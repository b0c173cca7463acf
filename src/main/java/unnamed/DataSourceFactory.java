/*
 * Media3 data source factory whose createDataSource hands the call to
 * PlaceholderDataSource.FACTORY, so every source it supplies is whatever that factory returns.
 */
package unnamed;

public final class DataSourceFactory implements androidx.media3.datasource.DataSource.Factory {
    public DataSourceFactory() {
    }

    @Override
    public final androidx.media3.datasource.DataSource createDataSource() {
        return androidx.media3.datasource.PlaceholderDataSource.FACTORY.createDataSource();
    }

    // Variant taking an unused marker argument.
    public DataSourceFactory(int marker) {
    }
}
