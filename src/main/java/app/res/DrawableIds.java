/*
 * Holds a flat table of int constants keyed by name, with no methods and no instance state, which
 * other code reads by field name. Most fields are compile-time constants, so javac copies each
 * value into every caller, and a changed value only reaches callers once they are recompiled.
 * ic_collapse and ic_expand are instead blank finals set in the static initializer, so reads of
 * them go through this class at run time. The values declared with initializers rise in
 * declaration order but are not contiguous, so no code should derive one id from another by
 * arithmetic.
 */
package app.res;

/**
 * Has only static final int fields and does no lookup or checking, so a wrong value is handed
 * unchanged to whatever consumes it.
 */
public final class DrawableIds {
    /**
     * The abc_ fields run from 2131230726 to 2131230808, each one above the previous except at two
     * jumps. Every value in the class is distinct, and a newly added field must keep that true.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * The _000 and _015 pairs sit on adjacent values, 2131230730 and 2131230731 here. Nothing in
     * the class ties them together beyond that numbering.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    /**
     * The five-digit suffixes 00001 and 00012 likewise take neighbouring values, 2131230737 and
     * 2131230738.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    /**
     * The value jumps from 2131230765 to 2131230767 here, so no field in this class holds
     * 2131230766. Code that walks a range of ids must not assume that every value in the range has
     * a name.
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    /**
     * A second jump, from 2131230797 on abc_text_cursor_material to 2131230804 on this field.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    /**
     * The ic_ group starts at 2131230994, well above the last abc_ value 2131230808, so the abc_
     * and ic_ prefixes use separate value ranges.
     */
    public static final int ic_audiotrack = 2131230994;
    public static final int ic_audiotrack_light = 2131230995;
    public static final int ic_cast_dark = 2131230996;
    public static final int ic_cast_disabled_light = 2131230997;
    public static final int ic_cast_grey = 2131230998;
    public static final int ic_cast_light = 2131230999;
    public static final int ic_cast_off_light = 2131231000;
    public static final int ic_cast_white = 2131231001;
    public static final int ic_close_dark = 2131231005;
    public static final int ic_close_light = 2131231006;
    /**
     * Sixteen frames, _00000 to _00015, take the consecutive values 2131231008 to 2131231023, so
     * frame k has the value 2131231008 + k. For example, _00010 is 2131231018. The plain
     * ic_collapse set in the static block is 2131231007, one below frame 0.
     */
    public static final int ic_collapse_00000 = 2131231008;
    public static final int ic_collapse_00001 = 2131231009;
    public static final int ic_collapse_00002 = 2131231010;
    public static final int ic_collapse_00003 = 2131231011;
    public static final int ic_collapse_00004 = 2131231012;
    public static final int ic_collapse_00005 = 2131231013;
    public static final int ic_collapse_00006 = 2131231014;
    public static final int ic_collapse_00007 = 2131231015;
    public static final int ic_collapse_00008 = 2131231016;
    public static final int ic_collapse_00009 = 2131231017;
    public static final int ic_collapse_00010 = 2131231018;
    public static final int ic_collapse_00011 = 2131231019;
    public static final int ic_collapse_00012 = 2131231020;
    public static final int ic_collapse_00013 = 2131231021;
    public static final int ic_collapse_00014 = 2131231022;
    public static final int ic_collapse_00015 = 2131231023;
    /**
     * Uses the same layout as the collapse frames: frame k of ic_expand_ is 2131231026 + k, so
     * _00015 is 2131231041. The plain ic_expand sits at 2131231025.
     */
    public static final int ic_expand_00000 = 2131231026;
    public static final int ic_expand_00001 = 2131231027;
    public static final int ic_expand_00002 = 2131231028;
    public static final int ic_expand_00003 = 2131231029;
    public static final int ic_expand_00004 = 2131231030;
    public static final int ic_expand_00005 = 2131231031;
    public static final int ic_expand_00006 = 2131231032;
    public static final int ic_expand_00007 = 2131231033;
    public static final int ic_expand_00008 = 2131231034;
    public static final int ic_expand_00009 = 2131231035;
    public static final int ic_expand_00010 = 2131231036;
    public static final int ic_expand_00011 = 2131231037;
    public static final int ic_expand_00012 = 2131231038;
    public static final int ic_expand_00013 = 2131231039;
    public static final int ic_expand_00014 = 2131231040;
    public static final int ic_expand_00015 = 2131231041;
    public static final int ic_media_pause = 2131231046;
    public static final int ic_media_play = 2131231047;
    /**
     * Connecting frames 00 to 22 alternate dark then light, so frame n has the dark value
     * 2131231048 + 2n and a light value one higher. Frame 05 gives 2131231058 and 2131231059, and
     * frame 22 ends the run at 2131231093.
     */
    public static final int ic_media_route_connecting_00_dark = 2131231048;
    public static final int ic_media_route_connecting_00_light = 2131231049;
    public static final int ic_media_route_connecting_01_dark = 2131231050;
    public static final int ic_media_route_connecting_01_light = 2131231051;
    public static final int ic_media_route_connecting_02_dark = 2131231052;
    public static final int ic_media_route_connecting_02_light = 2131231053;
    public static final int ic_media_route_connecting_03_dark = 2131231054;
    public static final int ic_media_route_connecting_03_light = 2131231055;
    public static final int ic_media_route_connecting_04_dark = 2131231056;
    public static final int ic_media_route_connecting_04_light = 2131231057;
    public static final int ic_media_route_connecting_05_dark = 2131231058;
    public static final int ic_media_route_connecting_05_light = 2131231059;
    public static final int ic_media_route_connecting_06_dark = 2131231060;
    public static final int ic_media_route_connecting_06_light = 2131231061;
    public static final int ic_media_route_connecting_07_dark = 2131231062;
    public static final int ic_media_route_connecting_07_light = 2131231063;
    public static final int ic_media_route_connecting_08_dark = 2131231064;
    public static final int ic_media_route_connecting_08_light = 2131231065;
    public static final int ic_media_route_connecting_09_dark = 2131231066;
    public static final int ic_media_route_connecting_09_light = 2131231067;
    public static final int ic_media_route_connecting_10_dark = 2131231068;
    public static final int ic_media_route_connecting_10_light = 2131231069;
    public static final int ic_media_route_connecting_11_dark = 2131231070;
    public static final int ic_media_route_connecting_11_light = 2131231071;
    public static final int ic_media_route_connecting_12_dark = 2131231072;
    public static final int ic_media_route_connecting_12_light = 2131231073;
    public static final int ic_media_route_connecting_13_dark = 2131231074;
    public static final int ic_media_route_connecting_13_light = 2131231075;
    public static final int ic_media_route_connecting_14_dark = 2131231076;
    public static final int ic_media_route_connecting_14_light = 2131231077;
    public static final int ic_media_route_connecting_15_dark = 2131231078;
    public static final int ic_media_route_connecting_15_light = 2131231079;
    public static final int ic_media_route_connecting_16_dark = 2131231080;
    public static final int ic_media_route_connecting_16_light = 2131231081;
    public static final int ic_media_route_connecting_17_dark = 2131231082;
    public static final int ic_media_route_connecting_17_light = 2131231083;
    public static final int ic_media_route_connecting_18_dark = 2131231084;
    public static final int ic_media_route_connecting_18_light = 2131231085;
    public static final int ic_media_route_connecting_19_dark = 2131231086;
    public static final int ic_media_route_connecting_19_light = 2131231087;
    public static final int ic_media_route_connecting_20_dark = 2131231088;
    public static final int ic_media_route_connecting_20_light = 2131231089;
    public static final int ic_media_route_connecting_21_dark = 2131231090;
    public static final int ic_media_route_connecting_21_light = 2131231091;
    public static final int ic_media_route_connecting_22_dark = 2131231092;
    public static final int ic_media_route_connecting_22_light = 2131231093;
    /**
     * These two mono names appear only with a _dark suffix, so they have no light partner in this
     * class to pair with.
     */
    public static final int ic_media_route_disabled_mono_dark = 2131231094;
    public static final int ic_media_route_off_mono_dark = 2131231095;
    /**
     * The on frames repeat the connecting layout starting from 2131231096: frame n is 2131231096 +
     * 2n for dark and one more for light. Frame 22 gives 2131231140 and 2131231141.
     */
    public static final int ic_media_route_on_00_dark = 2131231096;
    public static final int ic_media_route_on_00_light = 2131231097;
    public static final int ic_media_route_on_01_dark = 2131231098;
    public static final int ic_media_route_on_01_light = 2131231099;
    public static final int ic_media_route_on_02_dark = 2131231100;
    public static final int ic_media_route_on_02_light = 2131231101;
    public static final int ic_media_route_on_03_dark = 2131231102;
    public static final int ic_media_route_on_03_light = 2131231103;
    public static final int ic_media_route_on_04_dark = 2131231104;
    public static final int ic_media_route_on_04_light = 2131231105;
    public static final int ic_media_route_on_05_dark = 2131231106;
    public static final int ic_media_route_on_05_light = 2131231107;
    public static final int ic_media_route_on_06_dark = 2131231108;
    public static final int ic_media_route_on_06_light = 2131231109;
    public static final int ic_media_route_on_07_dark = 2131231110;
    public static final int ic_media_route_on_07_light = 2131231111;
    public static final int ic_media_route_on_08_dark = 2131231112;
    public static final int ic_media_route_on_08_light = 2131231113;
    public static final int ic_media_route_on_09_dark = 2131231114;
    public static final int ic_media_route_on_09_light = 2131231115;
    public static final int ic_media_route_on_10_dark = 2131231116;
    public static final int ic_media_route_on_10_light = 2131231117;
    public static final int ic_media_route_on_11_dark = 2131231118;
    public static final int ic_media_route_on_11_light = 2131231119;
    public static final int ic_media_route_on_12_dark = 2131231120;
    public static final int ic_media_route_on_12_light = 2131231121;
    public static final int ic_media_route_on_13_dark = 2131231122;
    public static final int ic_media_route_on_13_light = 2131231123;
    public static final int ic_media_route_on_14_dark = 2131231124;
    public static final int ic_media_route_on_14_light = 2131231125;
    public static final int ic_media_route_on_15_dark = 2131231126;
    public static final int ic_media_route_on_15_light = 2131231127;
    public static final int ic_media_route_on_16_dark = 2131231128;
    public static final int ic_media_route_on_16_light = 2131231129;
    public static final int ic_media_route_on_17_dark = 2131231130;
    public static final int ic_media_route_on_17_light = 2131231131;
    public static final int ic_media_route_on_18_dark = 2131231132;
    public static final int ic_media_route_on_18_light = 2131231133;
    public static final int ic_media_route_on_19_dark = 2131231134;
    public static final int ic_media_route_on_19_light = 2131231135;
    public static final int ic_media_route_on_20_dark = 2131231136;
    public static final int ic_media_route_on_20_light = 2131231137;
    public static final int ic_media_route_on_21_dark = 2131231138;
    public static final int ic_media_route_on_21_light = 2131231139;
    public static final int ic_media_route_on_22_dark = 2131231140;
    public static final int ic_media_route_on_22_light = 2131231141;
    /**
     * A light-only name with no frame number, set apart from the numbered on frames above at
     * 2131231142.
     */
    public static final int ic_media_route_on_light = 2131231142;
    /**
     * The values jump from 2131231142 to 2131231147 here and skip 2131231149 between
     * ic_pause_light and ic_play_dark.
     */
    public static final int ic_pause_dark = 2131231147;
    public static final int ic_pause_light = 2131231148;
    public static final int ic_play_dark = 2131231150;
    public static final int ic_play_light = 2131231151;
    /**
     * The speaker and tv names are not in strict dark/light alternation: ic_speaker_dark is
     * 2131231161 and ic_speaker_light is 2131231164, with the two group names between them.
     */
    public static final int ic_speaker_dark = 2131231161;
    public static final int ic_speaker_group_dark = 2131231162;
    public static final int ic_speaker_group_light = 2131231163;
    public static final int ic_speaker_light = 2131231164;
    public static final int ic_tv_dark = 2131231165;
    public static final int ic_tv_light = 2131231166;
    /**
     * The mr_ group keeps the dark then light alternation, but each name appears once per suffix
     * instead of once per frame. For example, mr_ic_media_route_on_dark is 2131231204 and its
     * light twin is 2131231205.
     */
    public static final int mr_dialog_material_background_dark = 2131231193;
    public static final int mr_dialog_material_background_light = 2131231194;
    public static final int mr_ic_audiotrack_light = 2131231195;
    public static final int mr_ic_cast_dark = 2131231196;
    public static final int mr_ic_cast_light = 2131231197;
    public static final int mr_ic_close_dark = 2131231198;
    public static final int mr_ic_close_light = 2131231199;
    public static final int mr_ic_media_route_connecting_dark = 2131231200;
    public static final int mr_ic_media_route_connecting_light = 2131231201;
    public static final int mr_ic_media_route_mono_dark = 2131231202;
    public static final int mr_ic_media_route_mono_light = 2131231203;
    public static final int mr_ic_media_route_on_dark = 2131231204;
    public static final int mr_ic_media_route_on_light = 2131231205;
    public static final int mr_ic_pause_dark = 2131231206;
    public static final int mr_ic_pause_light = 2131231207;
    public static final int mr_ic_play_dark = 2131231208;
    public static final int mr_ic_play_light = 2131231209;
    /**
     * This is the highest value declared with an initializer, 2131231229. Any field added by hand
     * needs a value that no other field in the class already holds.
     */
    public static final int notification_template_icon_bg = 2131231229;
    // Assigned in the static block so that callers read them at run time instead of inlining them.
    public static final int ic_collapse;
    /**
     * ic_collapse and ic_expand are not constant expressions, so neither can serve as a switch
     * case label or an annotation element value, while every field above can. Reading either one
     * also forces this class to initialize, which reading an inlined field never does.
     */
    public static final int ic_expand;

    static {
        // Each blank final must be assigned exactly once in this block. A new field declared the
        // same way without an assignment here will not compile.
        ic_collapse = 2131231007;
        // 2131231025 is one below ic_expand_00000, just as 2131231007 above is one below
        // ic_collapse_00000.
        ic_expand = 2131231025;
    }
}
