/*
 * Plain holder for an app version's code, name and message, filled through setters; only the code
 * and message have getters, and toString prints all three fields.
 */
package app.model2;

public class AppVersion {

    private int versionCode;
    private String versionMessage;
    private String versionName;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionMessage(String versionMessage) {
        this.versionMessage = versionMessage;
    }

    public String getVersionMessage() {
        return versionMessage;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Each string field is wrapped in single quotes, so a null one prints as 'null' inside them.
     */
    @Override
    public String toString() {
        return "AppVersion{" +
                "versionCode=" + versionCode +
                ", versionMessage='" +
                 versionMessage + '\'' +
                ", versionName='" + versionName + '\'' +
                '}';
    }
}
