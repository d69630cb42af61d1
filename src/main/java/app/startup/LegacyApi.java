package app.startup;

/**
 * The legacy backend's Retrofit interface. ModuleDeclarations registers it through
 * LegacyApiProvider; nothing in the app calls an endpoint on it.
 */
public interface LegacyApi {
}
