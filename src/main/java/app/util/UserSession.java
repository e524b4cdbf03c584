/*
 * A single in-memory holder of per-run values shared across screens. Nothing here is persisted, so
 * every field returns to its initial value when the process starts again.
 */
package app.util;

/**
 * State shared by the screens during one run of the app.
 */
public class UserSession {
    private static final UserSession instance = new UserSession();

    /** The last server error, as "code--message". */
    private String lastError;
    /** The bound phone; "" while none is. */
    private String boundPhone = "";
    /** The title of the effect in use, for analytics. */
    private String effectTitle;
    /** The quota a make uses: 0 free, 1 bonus, 2 member; -1 before any choice. */
    private int quotaType = -1;
    /** 1 when the last make failed. */
    private int makeFailed;

    /**
     * The instance is created when the class loads and is never replaced, so every caller sees the
     * same fields.
     */
    public static UserSession getInstance() {
        return instance;
    }

    public String getLastError() {
        return lastError;
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }

    public String getBoundPhone() {
        return boundPhone;
    }

    public void setBoundPhone(String boundPhone) {
        this.boundPhone = boundPhone;
    }

    public String getEffectTitle() {
        return effectTitle;
    }

    public void setEffectTitle(String effectTitle) {
        this.effectTitle = effectTitle;
    }

    public int getQuotaType() {
        return quotaType;
    }

    /**
     * No range check: values outside -1 to 2 are stored as given.
     */
    public void setQuotaType(int quotaType) {
        this.quotaType = quotaType;
    }

    public int getMakeFailed() {
        return makeFailed;
    }

    /**
     * Any int is kept; only 1 carries the meaning noted on the field.
     */
    public void setMakeFailed(int makeFailed) {
        this.makeFailed = makeFailed;
    }
}
