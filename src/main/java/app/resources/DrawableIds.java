/*
 * Gives int identifiers, named after drawables, as public static final int fields on one final
 * class, so callers refer to each by name rather than by number. The class keeps no state and has
 * no methods. Each field is a compile-time constant, so the Java compiler copies its value into
 * every class that reads it. A changed value therefore reaches those readers only after they are
 * recompiled as well.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed, so these names are reached only as
 * DrawableIds.name. No value is computed at run time and none can be reassigned.
 */
public final class DrawableIds {
    /**
     * The abc_ run starts here and ends at abc_textfield_search_material. Its values rise by
     * exactly one per line, from 2131231260 to 2131231337: 78 consecutive numbers for 78 fields.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=2131231260;
    public static final int abc_action_bar_item_background_material=2131231261;
    public static final int abc_btn_borderless_material=2131231262;
    public static final int abc_btn_check_material=2131231263;
    public static final int abc_btn_check_material_anim=2131231264;
    /**
     * Numeric suffixes such as _000 and _015 are only part of the field name. Nothing in this
     * class groups these fields, so each is read on its own; these two sit one apart, 2131231265
     * and 2131231266.
     */
    public static final int abc_btn_check_to_on_mtrl_000=2131231265;
    public static final int abc_btn_check_to_on_mtrl_015=2131231266;
    public static final int abc_btn_colored_material=2131231267;
    public static final int abc_btn_default_mtrl_shape=2131231268;
    public static final int abc_btn_radio_material=2131231269;
    public static final int abc_btn_radio_material_anim=2131231270;
    public static final int abc_btn_radio_to_on_mtrl_000=2131231271;
    public static final int abc_btn_radio_to_on_mtrl_015=2131231272;
    public static final int abc_btn_switch_to_on_mtrl_00001=2131231273;
    public static final int abc_btn_switch_to_on_mtrl_00012=2131231274;
    public static final int abc_cab_background_internal_bg=2131231275;
    public static final int abc_cab_background_top_material=2131231276;
    public static final int abc_cab_background_top_mtrl_alpha=2131231277;
    public static final int abc_control_background_material=2131231278;
    public static final int abc_dialog_material_background=2131231279;
    public static final int abc_edit_text_material=2131231280;
    public static final int abc_ic_ab_back_material=2131231281;
    public static final int abc_ic_arrow_drop_right_black_24dp=2131231282;
    public static final int abc_ic_clear_material=2131231283;
    public static final int abc_ic_commit_search_api_mtrl_alpha=2131231284;
    public static final int abc_ic_go_search_api_material=2131231285;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=2131231286;
    public static final int abc_ic_menu_cut_mtrl_alpha=2131231287;
    public static final int abc_ic_menu_overflow_material=2131231288;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=2131231289;
    public static final int abc_ic_menu_selectall_mtrl_alpha=2131231290;
    public static final int abc_ic_menu_share_mtrl_alpha=2131231291;
    public static final int abc_ic_search_api_material=2131231292;
    public static final int abc_ic_voice_search_api_material=2131231293;
    public static final int abc_item_background_holo_dark=2131231294;
    public static final int abc_item_background_holo_light=2131231295;
    public static final int abc_list_divider_material=2131231296;
    public static final int abc_list_divider_mtrl_alpha=2131231297;
    public static final int abc_list_focused_holo=2131231298;
    public static final int abc_list_longpressed_holo=2131231299;
    public static final int abc_list_pressed_holo_dark=2131231300;
    public static final int abc_list_pressed_holo_light=2131231301;
    /**
     * No two fields share a value, so any value found at run time maps back to exactly one name. A
     * duplicate value would still compile, but a switch using both names as case labels would be
     * rejected by the compiler.
     */
    public static final int abc_list_selector_background_transition_holo_dark=2131231302;
    public static final int abc_list_selector_background_transition_holo_light=2131231303;
    public static final int abc_list_selector_disabled_holo_dark=2131231304;
    public static final int abc_list_selector_disabled_holo_light=2131231305;
    public static final int abc_list_selector_holo_dark=2131231306;
    public static final int abc_list_selector_holo_light=2131231307;
    public static final int abc_menu_hardkey_panel_mtrl_mult=2131231308;
    public static final int abc_popup_background_mtrl_mult=2131231309;
    public static final int abc_ratingbar_indicator_material=2131231310;
    public static final int abc_ratingbar_material=2131231311;
    public static final int abc_ratingbar_small_material=2131231312;
    public static final int abc_scrubber_control_off_mtrl_alpha=2131231313;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=2131231314;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=2131231315;
    public static final int abc_scrubber_primary_mtrl_alpha=2131231316;
    public static final int abc_scrubber_track_mtrl_alpha=2131231317;
    public static final int abc_seekbar_thumb_material=2131231318;
    public static final int abc_seekbar_tick_mark_material=2131231319;
    public static final int abc_seekbar_track_material=2131231320;
    public static final int abc_spinner_mtrl_am_alpha=2131231321;
    public static final int abc_spinner_textfield_background_material=2131231322;
    public static final int abc_star_black_48dp=2131231323;
    public static final int abc_star_half_black_48dp=2131231324;
    public static final int abc_switch_thumb_material=2131231325;
    public static final int abc_switch_track_mtrl_alpha=2131231326;
    public static final int abc_tab_indicator_material=2131231327;
    public static final int abc_tab_indicator_mtrl_alpha=2131231328;
    public static final int abc_text_cursor_material=2131231329;
    public static final int abc_text_select_handle_left_mtrl=2131231330;
    public static final int abc_text_select_handle_middle_mtrl=2131231331;
    public static final int abc_text_select_handle_right_mtrl=2131231332;
    public static final int abc_textfield_activated_mtrl_alpha=2131231333;
    public static final int abc_textfield_default_mtrl_alpha=2131231334;
    public static final int abc_textfield_search_activated_mtrl_alpha=2131231335;
    public static final int abc_textfield_search_default_mtrl_alpha=2131231336;
    public static final int abc_textfield_search_material=2131231337;
    /**
     * Numbering jumps here from 2131231337 to 2131231706, skipping the 368 numbers in between. No
     * field of this class holds those numbers, so a lookup by value in that range finds nothing
     * here.
     */
    public static final int btn_checkbox_checked_mtrl=2131231706;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=2131231707;
    public static final int btn_checkbox_unchecked_mtrl=2131231708;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=2131231709;
    /**
     * Another gap: after 2131231709 the next value is 2131231716, leaving six numbers unused. The
     * four btn_radio values then run consecutively.
     */
    public static final int btn_radio_off_mtrl=2131231716;
    public static final int btn_radio_off_to_on_mtrl_animation=2131231717;
    public static final int btn_radio_on_mtrl=2131231718;
    public static final int btn_radio_on_to_off_mtrl_animation=2131231719;
    /**
     * The last three values, 2131232545 to 2131232547, are consecutive again and are the highest
     * in the class. Because values rise down the whole list, it reads in value order as well as
     * position order, and a new field would have to keep that rise and match no existing number to
     * preserve this.
     */
    public static final int test_level_drawable=2131232545;
    public static final int tooltip_frame_dark=2131232546;
    public static final int tooltip_frame_light=2131232547;
}
