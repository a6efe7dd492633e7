/*
 * Picks the server base URLs when the class loads and builds every API endpoint from them. A
 * static block chooses the bases by environment number, then lets the sfa.server system property
 * replace all three at once. The nested ApiEndpoints constants append fixed paths to those bases
 * when that class is first loaded, so both the environment value and the property must be settled
 * before first use; later changes reach neither block.
 */
package app.gps;

public class AppConfig {

    /**
     * Application config
     */
    public static String cvApiUrl = "http://qa-server.example/cv/";
    public static String coreUrl = "http://qa-server.example/";
    public static String loyaltyUrl = "http://203.0.113.10:8059/api/";
    /**
     * Read only by the static block; with no matching case, meaning any value outside 1 to 4, the
     * field initializers above stay in effect, and assigning it later changes nothing.
     */
    public static int environment = 3;
    public static String environmentName = "";

    // environment: 1 = DEV, 2 = QA, 3 = PROD, 4 = LOCAL
    static {
        switch (environment) {
            case 1:
                cvApiUrl = "http://qa-server.example/cv/";
                coreUrl = "http://qa-server.example/";
                loyaltyUrl = "http://203.0.113.10:8059/api/";
                environmentName = "DEV";
                break;
            case 2:
                cvApiUrl = "http://qa-server.example/cv/";
                coreUrl = "http://qa-server.example/";
                loyaltyUrl = "http://203.0.113.10:8059/api/";
                environmentName = "QA";
                break;
            case 3:
                cvApiUrl = "http://prod-server.example/cv/";
                coreUrl = "http://prod-server.example/cv/";
                loyaltyUrl = "http://loyalty-server.example/api/";
                environmentName = "PROD";
                break;
            // LOCAL sets no loyaltyUrl, so that base keeps its initial value.
            case 4 :
                cvApiUrl = "http://192.168.1.91:8000/";
                coreUrl = "";
                environmentName = "LOCAL";
                break;

        }
        // Runs after the switch, so a set sfa.server wins over every environment: the cv and core
        // bases both become the server plus cv/, and loyalty becomes the server plus api/.
        cvApiUrl = serverUrl(cvApiUrl, "cv/");
        coreUrl = serverUrl(coreUrl, "cv/");
        loyaltyUrl = serverUrl(loyaltyUrl, "api/");

    }

    /**
     * The stand-in server base (system property sfa.server, e.g. http://127.0.0.1:8080/) plus path,
     * or defaultBase unchanged when the property is not set.
     */
    public static String serverUrl(String defaultBase, String path) {
        String server = System.getProperty("sfa.server");
        if (server == null || server.isEmpty()) {
            return defaultBase;
        }
        // A missing trailing slash is added before the path, so a server value with or without one
        // yields the same base.
        return (server.endsWith("/") ? server : server + "/") + path;
    }

    /**
     * Nested so its constants are computed only on first use, from whatever the outer bases hold
     * at that moment; reading cvApiUrl first initializes AppConfig, so the static block has
     * already run.
     */
    public static class ApiEndpoints {

        public static final String loginUrl = cvApiUrl + "api-token-auth/";
        public static final String resetPasswordUrl = cvApiUrl + "reset_password/";
        public static final String forgotPasswordUrl = cvApiUrl + "forgot_password/";
        public static final String placeOrderUrl = cvApiUrl + "place_order/dsr_id/";
        public static final String retailerPlaceOrderUrl = cvApiUrl + "retailer_place_order/retailer_id/";
        public static final String dayCloseOrderUrl = cvApiUrl + "day_close_order/dsr_id/";

        /**
         * Ends with ?, so anything appended lands in the query string.
         */
        public static final String getPartsUrl = cvApiUrl + "get_parts/?" ;
        public static final String getAssociatedPartsUrl = cvApiUrl + "get_associated_parts/?" ;
        public static final String getRetailersUrl = cvApiUrl + "get_retailers/dsr_id/";
        public static final String getDistributorUrl = cvApiUrl + "get_distributor_for_retailer/retailer_id/";
        public static final String getDsrOutstandingUrl = cvApiUrl + "get_dsr_outstanding/dsr_id/";
        public static final String dsrAverageOrdersUrl =coreUrl + "dsr_average_orders/dsr_id/";
        public static final String addRetailerUrl = cvApiUrl + "add_retailer/dsr_id/";
        public static final String postCollectionUrl = cvApiUrl + "post_collection/";
        public static final String getOrdersUrl = cvApiUrl + "get_orders/dsr_id/";
        public static final String dsrDashboardUrl = cvApiUrl + "dsr_dashboard_report/dsr_id/";
        public static final String dsrDashboardFromToUrl = cvApiUrl + "dsr_dashboard_report_from_to/dsr_id/";
        public static final String topSellingPartValueUrl = cvApiUrl + "report/top-selling-part-value/";

        public static final String getScheduleUrl = cvApiUrl  + "get_schedule/dsr_id/";

        public static final String getAssociatedPartsAllUrl = cvApiUrl  + "get_associated_parts/";

        public static final String pjpScheduleUrl = cvApiUrl  + "pjp_schedule/";
        /**
         * Ends at dsr_code=, so whatever is appended becomes that parameter's value without
         * encoding; the next endpoint works the same way with retailer_code.
         */
        public static final String getFocusedPartsByDsrUrl = cvApiUrl  + "get_focused_parts?dsr_code=";
        public static final String getFocusedPartsByRetailerUrl = cvApiUrl  + "get_focused_parts?retailer_code=";
        public static final String getRetailerOutstandingUrl = cvApiUrl  + "get_retailer_outstanding/retailer_id/";
        public static final String getRetailerOrdersUrl = cvApiUrl  + "get_retailer_orders/retailer_id/";
        public static final String getStockUrl = cvApiUrl  + "get_stock/";
        public static final String uploadUrl = cvApiUrl  + "upload/";




        public static final String salesReturnUrl = cvApiUrl  + "salesreturn/dsr_id/";
        public static final String getMtdRetailersUrl = cvApiUrl  + "get_mtd_retailers/dsr_id/";





    }
}
