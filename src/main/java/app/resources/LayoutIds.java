/*
 * Names int identifiers for layouts as public static final int constants on a final class with no
 * methods or state. Each field is a compile-time constant, so readers get the number copied in
 * when they are compiled.
 */
package app.resources;

public final class LayoutIds {
    /**
     * From here to abc_tooltip, the 28 values run without a break from 2131558400 through
     * 2131558427, one per field in listed order.
     */
    public static final int abc_action_bar_title_item=2131558400;
    public static final int abc_action_bar_up_container=2131558401;
    public static final int abc_action_menu_item_layout=2131558402;
    public static final int abc_action_menu_layout=2131558403;
    public static final int abc_action_mode_bar=2131558404;
    public static final int abc_action_mode_close_item_material=2131558405;
    public static final int abc_activity_chooser_view=2131558406;
    public static final int abc_activity_chooser_view_list_item=2131558407;
    public static final int abc_alert_dialog_button_bar_material=2131558408;
    public static final int abc_alert_dialog_material=2131558409;
    public static final int abc_alert_dialog_title_material=2131558410;
    public static final int abc_cascading_menu_item_layout=2131558411;
    public static final int abc_dialog_title_material=2131558412;
    public static final int abc_expanded_menu_layout=2131558413;
    public static final int abc_list_menu_item_checkbox=2131558414;
    public static final int abc_list_menu_item_icon=2131558415;
    public static final int abc_list_menu_item_layout=2131558416;
    public static final int abc_list_menu_item_radio=2131558417;
    public static final int abc_popup_menu_header_item_layout=2131558418;
    public static final int abc_popup_menu_item_layout=2131558419;
    public static final int abc_screen_content_include=2131558420;
    public static final int abc_screen_simple=2131558421;
    public static final int abc_screen_simple_overlay_action_mode=2131558422;
    public static final int abc_screen_toolbar=2131558423;
    public static final int abc_search_dropdown_item_icons_2line=2131558424;
    public static final int abc_search_view=2131558425;
    public static final int abc_select_dialog_material=2131558426;
    public static final int abc_tooltip=2131558427;
    /**
     * The sequence jumps from 2131558427 to 2131558819, and the three select_dialog values are
     * consecutive. Every value here lies above the highest drawable identifier, so a number from
     * one class never matches one from the other.
     */
    public static final int select_dialog_item_material=2131558819;
    public static final int select_dialog_multichoice_material=2131558820;
    public static final int select_dialog_singlechoice_material=2131558821;
    /**
     * This last value skips 2131558822 to 2131558824, which puts it four past
     * select_dialog_singlechoice_material.
     */
    public static final int support_simple_spinner_dropdown_item=2131558825;
}
