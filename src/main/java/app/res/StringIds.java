/*
 * Holds int constants keyed by name, laid out like the drawable table. Most are compile-time
 * constants that javac inlines into callers, and four are blank finals set in the static
 * initializer, so reads of those happen at run time.
 */
package app.res;

public final class StringIds {
    public static final int abc_action_bar_home_description = 2131755008;
    public static final int abc_action_bar_up_description = 2131755009;
    public static final int abc_action_menu_overflow_description = 2131755010;
    public static final int abc_action_mode_done = 2131755011;
    public static final int abc_activity_chooser_view_see_all = 2131755012;
    public static final int abc_activitychooserview_choose_application = 2131755013;
    public static final int abc_capital_off = 2131755014;
    public static final int abc_capital_on = 2131755015;
    public static final int abc_font_family_body_1_material = 2131755016;
    public static final int abc_font_family_body_2_material = 2131755017;
    public static final int abc_font_family_button_material = 2131755018;
    public static final int abc_font_family_caption_material = 2131755019;
    public static final int abc_font_family_display_1_material = 2131755020;
    public static final int abc_font_family_display_2_material = 2131755021;
    public static final int abc_font_family_display_3_material = 2131755022;
    public static final int abc_font_family_display_4_material = 2131755023;
    public static final int abc_font_family_headline_material = 2131755024;
    public static final int abc_font_family_menu_material = 2131755025;
    public static final int abc_font_family_subhead_material = 2131755026;
    public static final int abc_font_family_title_material = 2131755027;
    /**
     * The values jump from 2131755027 to 2131755038 here, and again to 2131755148 where the mr_
     * group begins.
     */
    public static final int abc_search_hint = 2131755038;
    public static final int abc_searchview_description_clear = 2131755039;
    public static final int abc_searchview_description_query = 2131755040;
    public static final int abc_searchview_description_search = 2131755041;
    public static final int abc_searchview_description_submit = 2131755042;
    public static final int abc_searchview_description_voice = 2131755043;
    public static final int abc_shareactionprovider_share_with = 2131755044;
    public static final int abc_shareactionprovider_share_with_application = 2131755045;
    public static final int abc_toolbar_collapse_description = 2131755046;
    public static final int mr_button_content_description = 2131755148;
    public static final int mr_chooser_searching = 2131755149;
    public static final int mr_chooser_title = 2131755150;
    public static final int mr_controller_album_art = 2131755151;
    public static final int mr_controller_casting_screen = 2131755152;
    public static final int mr_controller_close_description = 2131755153;
    /**
     * Together with the two group values set in the static block, 2131755154 and 2131755156, the
     * mr_controller_ names fill every value from 2131755151 to 2131755161 with no jump.
     */
    public static final int mr_controller_disconnect = 2131755155;
    public static final int mr_controller_no_info_available = 2131755157;
    public static final int mr_controller_no_media_selected = 2131755158;
    public static final int mr_controller_pause = 2131755159;
    public static final int mr_controller_play = 2131755160;
    public static final int mr_controller_stop = 2131755161;
    public static final int status_bar_notification_info_overflow = 2131755196;
    // Assigned in the static block so that callers read them at run time instead of inlining them.
    public static final int mr_controller_collapse_group;
    /**
     * These four fields cannot be switch case labels or annotation element values, and reading any
     * of them triggers initialization of this class.
     */
    public static final int mr_controller_expand_group;
    public static final int mr_system_route_name;
    public static final int mr_user_route_category_name;

    static {
        mr_controller_collapse_group = 2131755154;
        mr_controller_expand_group = 2131755156;
        // 2131755162 and 2131755163 come directly after mr_controller_stop at 2131755161. Any
        // value added to the class must avoid both.
        mr_system_route_name = 2131755162;
        mr_user_route_category_name = 2131755163;
    }
}
