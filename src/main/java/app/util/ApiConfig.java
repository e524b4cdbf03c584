package app.util;

/**
 * Where the app finds its server, and the keys under which it keeps the login and the consent.
 */
public class ApiConfig {
    /**
     * The server's base URL. It points at this machine unless the system property "api.base.url"
     * names another.
     */
    public static String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8080/");

    /** SPUtils key of the stored LoginBean, as JSON. */
    public static final String loginInfoKey = "login_info";

    /** SPUtils key of the user's consent to the agreements. */
    public static final String userSureKey = "user_sure";
}
