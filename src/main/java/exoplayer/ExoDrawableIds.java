/*
 * Maps drawable names to integer constants, grouped by name prefix, with values that ascend in the
 * same alphabetical order as the names. Code elsewhere reads these fields wherever a drawable
 * reference is expected, such as an image or icon setter. The class keeps no state and has no
 * methods, so its only job is this name-to-number mapping.
 */
package exoplayer;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant that
 * Java copies into any class reading it; a changed value reaches a caller only after that caller
 * is recompiled.
 */
public final class ExoDrawableIds {
  /**
   * The value 2131231774 starts a run that climbs by exactly one per line, up to 2131231854 at
   * exo_styled_controls_vr.
   */
  public static final int exo_edit_mode_logo = 2131231774;
  public static final int exo_ic_audiotrack = 2131231775;
  public static final int exo_ic_check = 2131231776;
  public static final int exo_ic_chevron_left = 2131231777;
  public static final int exo_ic_chevron_right = 2131231778;
  public static final int exo_ic_default_album_image = 2131231779;
  public static final int exo_ic_forward = 2131231780;
  public static final int exo_ic_fullscreen_enter = 2131231781;
  public static final int exo_ic_fullscreen_exit = 2131231782;
  public static final int exo_ic_pause_circle_filled = 2131231783;
  public static final int exo_ic_play_circle_filled = 2131231784;
  public static final int exo_ic_rewind = 2131231785;
  public static final int exo_ic_settings = 2131231786;
  public static final int exo_ic_skip_next = 2131231787;
  public static final int exo_ic_skip_previous = 2131231788;
  public static final int exo_ic_speed = 2131231789;
  public static final int exo_ic_subtitle_off = 2131231790;
  public static final int exo_ic_subtitle_on = 2131231791;
  /**
   * The exo_icon_ names cover the same playback actions as the legacy, notification and styled
   * groups below, such as play, pause, next, previous, rewind and fast forward, each with its own
   * distinct value.
   */
  public static final int exo_icon_circular_play = 2131231792;
  public static final int exo_icon_fastforward = 2131231793;
  public static final int exo_icon_fullscreen_enter = 2131231794;
  public static final int exo_icon_fullscreen_exit = 2131231795;
  public static final int exo_icon_next = 2131231796;
  public static final int exo_icon_pause = 2131231797;
  public static final int exo_icon_play = 2131231798;
  public static final int exo_icon_previous = 2131231799;
  public static final int exo_icon_repeat_all = 2131231800;
  public static final int exo_icon_repeat_off = 2131231801;
  public static final int exo_icon_repeat_one = 2131231802;
  public static final int exo_icon_rewind = 2131231803;
  public static final int exo_icon_shuffle_off = 2131231804;
  public static final int exo_icon_shuffle_on = 2131231805;
  public static final int exo_icon_stop = 2131231806;
  public static final int exo_icon_vr = 2131231807;
  /**
   * The legacy_controls group mirrors the exo_icon_ action set but has no circular play or stop
   * entry.
   */
  public static final int exo_legacy_controls_fastforward = 2131231808;
  public static final int exo_legacy_controls_fullscreen_enter = 2131231809;
  public static final int exo_legacy_controls_fullscreen_exit = 2131231810;
  public static final int exo_legacy_controls_next = 2131231811;
  public static final int exo_legacy_controls_pause = 2131231812;
  public static final int exo_legacy_controls_play = 2131231813;
  public static final int exo_legacy_controls_previous = 2131231814;
  public static final int exo_legacy_controls_repeat_all = 2131231815;
  public static final int exo_legacy_controls_repeat_off = 2131231816;
  public static final int exo_legacy_controls_repeat_one = 2131231817;
  public static final int exo_legacy_controls_rewind = 2131231818;
  public static final int exo_legacy_controls_shuffle_off = 2131231819;
  public static final int exo_legacy_controls_shuffle_on = 2131231820;
  public static final int exo_legacy_controls_vr = 2131231821;
  /**
   * The notification group adds small_icon to the transport actions and has no repeat, shuffle,
   * fullscreen or vr names.
   */
  public static final int exo_notification_fastforward = 2131231822;
  public static final int exo_notification_next = 2131231823;
  public static final int exo_notification_pause = 2131231824;
  public static final int exo_notification_play = 2131231825;
  public static final int exo_notification_previous = 2131231826;
  public static final int exo_notification_rewind = 2131231827;
  public static final int exo_notification_small_icon = 2131231828;
  public static final int exo_notification_stop = 2131231829;
  public static final int exo_rounded_rectangle = 2131231830;
  /**
   * The styled_controls group is the widest, adding audiotrack, check, overflow hide and show,
   * settings, speed, subtitle, and simple fast forward and rewind names to the shared actions.
   */
  public static final int exo_styled_controls_audiotrack = 2131231831;
  public static final int exo_styled_controls_check = 2131231832;
  public static final int exo_styled_controls_fastforward = 2131231833;
  public static final int exo_styled_controls_fullscreen_enter = 2131231834;
  public static final int exo_styled_controls_fullscreen_exit = 2131231835;
  public static final int exo_styled_controls_next = 2131231836;
  public static final int exo_styled_controls_overflow_hide = 2131231837;
  public static final int exo_styled_controls_overflow_show = 2131231838;
  public static final int exo_styled_controls_pause = 2131231839;
  public static final int exo_styled_controls_play = 2131231840;
  public static final int exo_styled_controls_previous = 2131231841;
  public static final int exo_styled_controls_repeat_all = 2131231842;
  public static final int exo_styled_controls_repeat_off = 2131231843;
  public static final int exo_styled_controls_repeat_one = 2131231844;
  public static final int exo_styled_controls_rewind = 2131231845;
  public static final int exo_styled_controls_settings = 2131231846;
  public static final int exo_styled_controls_shuffle_off = 2131231847;
  public static final int exo_styled_controls_shuffle_on = 2131231848;
  public static final int exo_styled_controls_simple_fastforward = 2131231849;
  public static final int exo_styled_controls_simple_rewind = 2131231850;
  public static final int exo_styled_controls_speed = 2131231851;
  public static final int exo_styled_controls_subtitle_off = 2131231852;
  public static final int exo_styled_controls_subtitle_on = 2131231853;
  public static final int exo_styled_controls_vr = 2131231854;
  /**
   * The notification_ names resume at 2131232462, well above the exo_ run, so the two groups do
   * not form one continuous range.
   */
  public static final int notification_action_background = 2131232462;
  public static final int notification_bg = 2131232463;
  public static final int notification_bg_low = 2131232464;
  public static final int notification_bg_low_normal = 2131232465;
  public static final int notification_bg_low_pressed = 2131232466;
  public static final int notification_bg_normal = 2131232467;
  public static final int notification_bg_normal_pressed = 2131232468;
  public static final int notification_icon_background = 2131232469;
  /**
   * The value steps from 2131232469 to 2131232471 here, so values in this class are ordered but
   * not always adjacent.
   */
  public static final int notification_template_icon_bg = 2131232471;
  public static final int notification_template_icon_low_bg = 2131232472;
  public static final int notification_tile_bg = 2131232473;
  public static final int notify_panel_notification_icon_bg = 2131232474;
}
