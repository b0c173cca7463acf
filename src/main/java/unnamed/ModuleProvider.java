package unnamed;

/**
 * The module provider class an app names in its manifest meta-data ("$Classpath:ModuleProvider:<class>").
 */
public interface ModuleProvider {
}
