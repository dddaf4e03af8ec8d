/*
 * Collects string resource ids as int constants marked @StringRes for lint, declared as literals
 * that are inlined into readers at compile time. It repeats every constant of BaseResourceIds
 * under the same name and value and adds the srl header and footer ids, so code that uses only the
 * shared names gets the same numbers from either class.
 */
package ids;

import androidx.annotation.StringRes;

public final class ComponentResourceIds {
    /**
     * Shared with BaseResourceIds at the same value, as is every constant outside the srl header
     * and footer groups.
     */
    @StringRes
    public static final int status_bar_notification_info_overflow = 2131952580;
    /**
     * The eight srl_header_ ids run from 2131952569 to 2131952576 in name order: failed, finish,
     * loading, pulling, refreshing, release, secondary, update.
     */
    @StringRes
    public static final int srl_header_failed = 2131952569;
    @StringRes
    public static final int srl_header_finish = 2131952570;
    @StringRes
    public static final int srl_header_loading = 2131952571;
    @StringRes
    public static final int srl_header_pulling = 2131952572;
    @StringRes
    public static final int srl_header_refreshing = 2131952573;
    @StringRes
    public static final int srl_header_release = 2131952574;
    @StringRes
    public static final int srl_header_secondary = 2131952575;
    @StringRes
    public static final int srl_header_update = 2131952576;
    /**
     * The seven srl_footer_ ids fill 2131952562 to 2131952568, directly below the header run,
     * again ordered by name.
     */
    @StringRes
    public static final int srl_footer_failed = 2131952562;
    @StringRes
    public static final int srl_footer_finish = 2131952563;
    @StringRes
    public static final int srl_footer_loading = 2131952564;
    @StringRes
    public static final int srl_footer_nothing = 2131952565;
    @StringRes
    public static final int srl_footer_pulling = 2131952566;
    @StringRes
    public static final int srl_footer_refreshing = 2131952567;
    @StringRes
    public static final int srl_footer_release = 2131952568;
    /**
     * With these two at 2131952561 and 2131952560, the 17 srl constants occupy every id from
     * 2131952560 to 2131952576 (2131952576 - 2131952560 + 1 = 17).
     */
    @StringRes
    public static final int srl_content_empty = 2131952561;
    @StringRes
    public static final int srl_component_falsify = 2131952560;

    /**
     * This group of nine abc_ ids and the eighteen from abc_action_bar_home_description onward
     * together fill 2131951680 to 2131951706, each value used exactly once.
     */
    @StringRes
    public static final int abc_action_mode_done = 2131951683;
    @StringRes
    public static final int abc_activity_chooser_view_see_all = 2131951684;
    @StringRes
    public static final int abc_activitychooserview_choose_application = 2131951685;
    @StringRes
    public static final int abc_searchview_description_search = 2131951701;
    @StringRes
    public static final int abc_searchview_description_query = 2131951700;
    @StringRes
    public static final int abc_searchview_description_voice = 2131951703;
    @StringRes
    public static final int abc_searchview_description_clear = 2131951699;
    @StringRes
    public static final int abc_searchview_description_submit = 2131951702;
    @StringRes
    public static final int abc_toolbar_collapse_description = 2131951706;

    /**
     * search_menu_title at 2131952552 belongs to none of the consecutive runs in this class and
     * sits just below the srl ids.
     */
    @StringRes
    public static final int search_menu_title = 2131952552;

    @StringRes
    public static final int appbar_scrolling_view_behavior = 2131951709;
    @StringRes
    public static final int bottom_sheet_behavior = 2131951712;
    @StringRes
    public static final int character_counter_content_description = 2131951735;
    @StringRes
    public static final int character_counter_pattern = 2131951737;
    /**
     * password_toggle_content_description and the four path_password_ names after it take
     * 2131952445 to 2131952449 in a row.
     */
    @StringRes
    public static final int password_toggle_content_description = 2131952445;
    @StringRes
    public static final int path_password_eye = 2131952446;
    @StringRes
    public static final int path_password_eye_mask_strike_through = 2131952447;
    @StringRes
    public static final int path_password_eye_mask_visible = 2131952448;
    @StringRes
    public static final int path_password_strike_through = 2131952449;
    @StringRes
    public static final int abc_action_bar_home_description = 2131951680;
    @StringRes
    public static final int abc_action_bar_up_description = 2131951681;
    @StringRes
    public static final int abc_action_menu_overflow_description = 2131951682;
    @StringRes
    public static final int abc_capital_off = 2131951686;
    @StringRes
    public static final int abc_capital_on = 2131951687;
    @StringRes
    public static final int abc_menu_alt_shortcut_label = 2131951688;
    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 2131951689;
    @StringRes
    public static final int abc_menu_delete_shortcut_label = 2131951690;
    @StringRes
    public static final int abc_menu_enter_shortcut_label = 2131951691;
    @StringRes
    public static final int abc_menu_function_shortcut_label = 2131951692;
    @StringRes
    public static final int abc_menu_meta_shortcut_label = 2131951693;
    @StringRes
    public static final int abc_menu_shift_shortcut_label = 2131951694;
    @StringRes
    public static final int abc_menu_space_shortcut_label = 2131951695;
    @StringRes
    public static final int abc_menu_sym_shortcut_label = 2131951696;
    @StringRes
    public static final int abc_prepend_shortcut_label = 2131951697;
    @StringRes
    public static final int abc_search_hint = 2131951698;
    @StringRes
    public static final int abc_shareactionprovider_share_with = 2131951704;
    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 2131951705;
    /**
     * The two fab_transformation_ constants are adjacent ids, 2131952152 and 2131952153.
     */
    @StringRes
    public static final int fab_transformation_scrim_behavior = 2131952152;
    @StringRes
    public static final int fab_transformation_sheet_behavior = 2131952153;
    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 2131952238;

    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 2131952384;
}
