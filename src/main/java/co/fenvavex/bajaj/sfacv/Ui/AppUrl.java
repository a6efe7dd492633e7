package co.fenvavex.bajaj.sfacv.Ui;

import app.gps.AppConfig;

/**
 * Addresses used by the login screen.
 */
class AppUrl {
    static final String LOGIN_ACTION = AppConfig.ApiEndpoints.loginUrl;
    /**
     * Receiver of the feedback mail. The first commit carries no address; this one is on the
     * production server's placeholder domain and must be replaced with the real mailbox.
     */
    static final String APP_FEEDBACK_Email = "feedback@prod-server.example";
    /**
     * Store page of this app (package co.fenvavex.bajaj.sfacv), opened by the update dialog.
     */
    static final String BASE_APPLICATION_URL = "https://play.google.com/store/apps/details?id=co.fenvavex.bajaj.sfacv";
}
