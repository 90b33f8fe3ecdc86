package api;

/**
 * The server's base URL. It is a setting: the system property "elvizo.server.url" (runs and
 * tests point it at the stub server), else the app's own server. It must end in "/".
 */
public final class ServerUrl {

    public static final String DEFAULT = "https://api.service.example/v2/";

    public static String get() {
        return System.getProperty("elvizo.server.url", DEFAULT);
    }
}
