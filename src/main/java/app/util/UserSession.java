package app.util;

/**
 * State shared by the screens during one run of the app.
 */
public class UserSession {
    private static final UserSession instance = new UserSession();

    /** The last server error, as "code--message". */
    private String avatarUrl;
    /** The bound phone; "" while none is. */
    private String nickname = "";
    /** The title of the effect in use, for analytics. */
    private String token;
    /** The quota a make uses: 0 free, 1 bonus, 2 member; -1 before any choice. */
    private int loginType = -1;
    /** 1 when the last make failed. */
    private int userId;

    public static UserSession getInstance() {
        return instance;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
