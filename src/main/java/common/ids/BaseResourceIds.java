/*
 * Holds string resource ids as int constants marked @StringRes, so Android lint can check that
 * each one is passed where a string resource is expected. The values are int literals, and as
 * compile-time constants they are inlined into every class that reads them, so a changed value
 * reaches callers only once those callers are recompiled.
 */
package common.ids;

import androidx.annotation.StringRes;

public final class BaseResourceIds {
    /**
     * No two constants in this class share a value, and ComponentResourceIds declares each of
     * these names again with the identical value.
     */
    @StringRes
    public static final int status_bar_notification_info_overflow = 2131952580;
    /**
     * srl_content_empty and srl_component_falsify sit at 2131952561 and 2131952560, the bottom of
     * the srl run that ComponentResourceIds extends up to 2131952576.
     */
    @StringRes
    public static final int srl_content_empty = 2131952561;
    @StringRes
    public static final int srl_component_falsify = 2131952560;
    /**
     * The abc_ constants in this group and the group starting at abc_action_bar_home_description
     * total 27, covering every id from 2131951680 to 2131951706 with no gaps (2131951706 -
     * 2131951680 + 1 = 27).
     */
    @StringRes
    public static final int abc_action_mode_done = 2131951683;
    @StringRes
    public static final int abc_activity_chooser_view_see_all = 2131951684;
    @StringRes
    public static final int abc_activitychooserview_choose_application = 2131951685;
    /**
     * The five search view ids are not in file order: clear is 2131951699 and voice is 2131951703.
     */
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
     * password_toggle_content_description and the four path_password_ constants take the
     * consecutive ids 2131952445 to 2131952449.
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
    @StringRes
    public static final int fab_transformation_scrim_behavior = 2131952152;
    @StringRes
    public static final int fab_transformation_sheet_behavior = 2131952153;
    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 2131952238;
    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 2131952384;
}
