/*
 * Holds int constants with snake-case names grouped by prefix, with no methods or per-instance
 * state. Values rise strictly in declaration order from 2131165944 to 2131166304, so no two fields
 * share a value. Most fields are set at declaration and are compile-time constants; 17 are blank
 * finals assigned in the static initializer, so other classes read those at run time rather than
 * holding copies.
 */
package app.res;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance can be
 * created but carries nothing, as every member is static.
 */
public final class Dimen {
    /**
     * A field set to a literal is a constant variable: the Java compiler copies the number into
     * each class that reads it, so changing it here reaches those classes only once they are
     * recompiled.
     */
    public static final int abc_action_bar_content_inset_material = 2131165944;
    public static final int abc_action_bar_content_inset_with_nav = 2131165945;
    public static final int abc_action_bar_default_height_material = 2131165946;
    public static final int abc_action_bar_default_padding_end_material = 2131165947;
    public static final int abc_action_bar_default_padding_start_material = 2131165948;
    public static final int abc_action_bar_elevation_material = 2131165949;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165950;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165951;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165952;
    public static final int abc_action_bar_stacked_max_height = 2131165953;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165954;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165955;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165956;
    public static final int abc_action_button_min_height_material = 2131165957;
    public static final int abc_action_button_min_width_material = 2131165958;
    public static final int abc_action_button_min_width_overflow_material = 2131165959;
    public static final int abc_alert_dialog_button_bar_height = 2131165960;
    public static final int abc_alert_dialog_button_dimen = 2131165961;
    public static final int abc_button_inset_horizontal_material = 2131165962;
    public static final int abc_button_inset_vertical_material = 2131165963;
    public static final int abc_button_padding_horizontal_material = 2131165964;
    public static final int abc_button_padding_vertical_material = 2131165965;
    public static final int abc_cascading_menus_min_smallest_width = 2131165966;
    public static final int abc_config_prefDialogWidth = 2131165967;
    public static final int abc_control_corner_material = 2131165968;
    public static final int abc_control_inset_material = 2131165969;
    public static final int abc_control_padding_material = 2131165970;
    public static final int abc_dialog_corner_radius_material = 2131165971;
    public static final int abc_dialog_fixed_height_major = 2131165972;
    public static final int abc_dialog_fixed_height_minor = 2131165973;
    public static final int abc_dialog_fixed_width_major = 2131165974;
    public static final int abc_dialog_fixed_width_minor = 2131165975;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165976;
    public static final int abc_dialog_list_padding_top_no_title = 2131165977;
    public static final int abc_dialog_min_width_major = 2131165978;
    public static final int abc_dialog_min_width_minor = 2131165979;
    public static final int abc_dialog_padding_material = 2131165980;
    public static final int abc_dialog_padding_top_material = 2131165981;
    public static final int abc_dialog_title_divider_material = 2131165982;
    public static final int abc_disabled_alpha_material_dark = 2131165983;
    public static final int abc_disabled_alpha_material_light = 2131165984;
    public static final int abc_dropdownitem_icon_width = 2131165985;
    public static final int abc_dropdownitem_text_padding_left = 2131165986;
    public static final int abc_dropdownitem_text_padding_right = 2131165987;
    public static final int abc_edit_text_inset_bottom_material = 2131165988;
    public static final int abc_edit_text_inset_horizontal_material = 2131165989;
    public static final int abc_edit_text_inset_top_material = 2131165990;
    public static final int abc_floating_window_z = 2131165991;
    /**
     * From the first field up to abc_floating_window_z the values run consecutively, 2131165944
     * through 2131165991; here the sequence jumps to 2131165995, skipping three numbers.
     */
    public static final int abc_list_item_padding_horizontal_material = 2131165995;
    public static final int abc_panel_menu_list_width = 2131165996;
    public static final int abc_progress_bar_height_material = 2131165997;
    public static final int abc_search_view_preferred_height = 2131165998;
    public static final int abc_search_view_preferred_width = 2131165999;
    public static final int abc_seekbar_track_background_height_material = 2131166000;
    public static final int abc_seekbar_track_progress_height_material = 2131166001;
    public static final int abc_select_dialog_padding_start_material = 2131166002;
    /**
     * Another jump, from 2131166002 above to 2131166006 here, so values cannot be derived from a
     * neighbour by adding a fixed offset across the whole list.
     */
    public static final int abc_switch_padding = 2131166006;
    /**
     * Eighteen consecutive values follow, 2131166007 through 2131166024, one per text size field
     * in declaration order.
     */
    public static final int abc_text_size_body_1_material = 2131166007;
    public static final int abc_text_size_body_2_material = 2131166008;
    public static final int abc_text_size_button_material = 2131166009;
    public static final int abc_text_size_caption_material = 2131166010;
    public static final int abc_text_size_display_1_material = 2131166011;
    public static final int abc_text_size_display_2_material = 2131166012;
    public static final int abc_text_size_display_3_material = 2131166013;
    public static final int abc_text_size_display_4_material = 2131166014;
    public static final int abc_text_size_headline_material = 2131166015;
    public static final int abc_text_size_large_material = 2131166016;
    public static final int abc_text_size_medium_material = 2131166017;
    public static final int abc_text_size_menu_header_material = 2131166018;
    public static final int abc_text_size_menu_material = 2131166019;
    public static final int abc_text_size_small_material = 2131166020;
    public static final int abc_text_size_subhead_material = 2131166021;
    public static final int abc_text_size_subtitle_material_toolbar = 2131166022;
    public static final int abc_text_size_title_material = 2131166023;
    public static final int abc_text_size_title_material_toolbar = 2131166024;
    /**
     * The compat_ prefixed fields resume at 2131166042 after a gap of 17 numbers and run seven in
     * a row to 2131166048.
     */
    public static final int compat_button_inset_horizontal_material = 2131166042;
    public static final int compat_button_inset_vertical_material = 2131166043;
    public static final int compat_button_padding_horizontal_material = 2131166044;
    public static final int compat_button_padding_vertical_material = 2131166045;
    public static final int compat_control_corner_material = 2131166046;
    public static final int compat_notification_large_icon_max_height = 2131166047;
    public static final int compat_notification_large_icon_max_width = 2131166048;
    /**
     * Jumps to 2131166126; the field after the next, fastscroll_default_thickness, jumps again
     * from 2131166127 to 2131166134.
     */
    public static final int disabled_alpha_material_dark = 2131166126;
    public static final int disabled_alpha_material_light = 2131166127;
    public static final int fastscroll_default_thickness = 2131166134;
    public static final int fastscroll_margin = 2131166135;
    public static final int fastscroll_minimum_range = 2131166136;
    /**
     * Seven consecutive values, 2131166142 through 2131166148, cover the highlight, hint and
     * hint_pressed fields.
     */
    public static final int highlight_alpha_material_colored = 2131166142;
    public static final int highlight_alpha_material_dark = 2131166143;
    public static final int highlight_alpha_material_light = 2131166144;
    public static final int hint_alpha_material_dark = 2131166145;
    public static final int hint_alpha_material_light = 2131166146;
    public static final int hint_pressed_alpha_material_dark = 2131166147;
    public static final int hint_pressed_alpha_material_light = 2131166148;
    /**
     * Three consecutive values, 2131166156 through 2131166158.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166156;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166157;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166158;
    /**
     * The md_ prefixed fields span 2131166163 to 2131166197 with no gaps once the blank finals'
     * static values are counted in their declared positions.
     */
    public static final int md_action_button_corner_radius = 2131166163;
    /**
     * Declared without a value, so this is not a constant expression: it cannot appear as a switch
     * case label or annotation value, and reading it makes Dimen initialize first. The static
     * block gives it 2131166164, and the next two get 2131166165 and 2131166166.
     */
    public static final int md_action_button_frame_padding;
    public static final int md_action_button_frame_padding_neutral;
    public static final int md_action_button_height;
    public static final int md_action_button_inset_horizontal = 2131166167;
    public static final int md_action_button_inset_vertical = 2131166168;
    public static final int md_action_button_min_width = 2131166169;
    public static final int md_action_button_padding_horizontal = 2131166170;
    public static final int md_action_button_padding_vertical = 2131166171;
    public static final int md_action_button_spacing = 2131166172;
    public static final int md_action_button_textsize = 2131166173;
    public static final int md_checkbox_prompt_height = 2131166174;
    /**
     * Thirteen more blank finals, md_checkbox_prompt_margin_horizontal through md_icon_size,
     * receive 2131166175 through 2131166187 in the static block, in the same order as declared.
     */
    public static final int md_checkbox_prompt_margin_horizontal;
    public static final int md_checkbox_prompt_margin_vertical;
    public static final int md_dialog_default_corner_radius;
    public static final int md_dialog_frame_margin_horizontal;
    public static final int md_dialog_frame_margin_vertical;
    public static final int md_dialog_frame_margin_vertical_less;
    public static final int md_dialog_horizontal_margin;
    public static final int md_dialog_max_width;
    public static final int md_dialog_title_layout_margin_bottom;
    public static final int md_dialog_vertical_margin;
    public static final int md_divider_height;
    public static final int md_icon_margin;
    public static final int md_icon_size;
    /**
     * Back to literal values, 2131166188 through 2131166194, directly after md_icon_size's
     * 2131166187.
     */
    public static final int md_listitem_control_margin = 2131166188;
    public static final int md_listitem_height = 2131166189;
    public static final int md_listitem_margin_left = 2131166190;
    public static final int md_listitem_textsize = 2131166191;
    public static final int md_listitem_vertical_margin = 2131166192;
    public static final int md_listitem_vertical_margin_choice = 2131166193;
    public static final int md_message_textsize = 2131166194;
    /**
     * Single blank final between 2131166194 and 2131166196; the static block assigns it
     * 2131166195.
     */
    public static final int md_stacked_action_button_height;
    public static final int md_stacked_action_button_padding_horizontal = 2131166196;
    public static final int md_title_textsize = 2131166197;
    /**
     * The notification_ prefixed fields run fifteen in a row, 2131166253 through 2131166267.
     */
    public static final int notification_action_icon_size = 2131166253;
    public static final int notification_action_text_size = 2131166254;
    public static final int notification_big_circle_margin = 2131166255;
    public static final int notification_content_margin_start = 2131166256;
    public static final int notification_large_icon_height = 2131166257;
    public static final int notification_large_icon_width = 2131166258;
    public static final int notification_main_column_padding_top = 2131166259;
    public static final int notification_media_narrow_margin = 2131166260;
    public static final int notification_right_icon_size = 2131166261;
    public static final int notification_right_side_padding_top = 2131166262;
    public static final int notification_small_icon_background_padding = 2131166263;
    public static final int notification_small_icon_size_as_large = 2131166264;
    public static final int notification_subtext_size = 2131166265;
    public static final int notification_top_pad = 2131166266;
    public static final int notification_top_pad_large_text = 2131166267;
    /**
     * The tooltip_ prefixed fields take the last eight values, 2131166297 through 2131166304.
     */
    public static final int tooltip_corner_radius = 2131166297;
    public static final int tooltip_horizontal_padding = 2131166298;
    public static final int tooltip_margin = 2131166299;
    public static final int tooltip_precise_anchor_extra_offset = 2131166300;
    public static final int tooltip_precise_anchor_threshold = 2131166301;
    public static final int tooltip_vertical_padding = 2131166302;
    public static final int tooltip_y_offset_non_touch = 2131166303;
    /**
     * The largest value, 2131166304, sits 16317343 below Integer.MAX_VALUE, so adding a larger
     * offset to it in int arithmetic overflows to a negative number.
     */
    public static final int tooltip_y_offset_touch = 2131166304;

    static {
        // Runs once, when Dimen is first initialized, and must assign each blank final exactly
        // once or the class fails to compile; reading a literal-initialized field from another
        // class does not trigger it, because that value was already copied in.
        md_action_button_frame_padding = 2131166164;
        md_action_button_frame_padding_neutral = 2131166165;
        md_action_button_height = 2131166166;
        md_checkbox_prompt_margin_horizontal = 2131166175;
        md_checkbox_prompt_margin_vertical = 2131166176;
        md_dialog_default_corner_radius = 2131166177;
        md_dialog_frame_margin_horizontal = 2131166178;
        md_dialog_frame_margin_vertical = 2131166179;
        md_dialog_frame_margin_vertical_less = 2131166180;
        md_dialog_horizontal_margin = 2131166181;
        md_dialog_max_width = 2131166182;
        md_dialog_title_layout_margin_bottom = 2131166183;
        md_dialog_vertical_margin = 2131166184;
        md_divider_height = 2131166185;
        md_icon_margin = 2131166186;
        md_icon_size = 2131166187;
        md_stacked_action_button_height = 2131166195;
    }
}
