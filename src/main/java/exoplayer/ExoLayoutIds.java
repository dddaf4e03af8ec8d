/*
 * Maps layout names to integer constants in ascending order: custom_dialog, then the exo_ player,
 * control and settings layouts, then the notification templates from 2131558775 upward. The class
 * has no behaviour; callers read the fields wherever a layout reference is needed.
 */
package exoplayer;

public final class ExoLayoutIds {
  public static final int custom_dialog = 2131558538;
  /**
   * Values from here through exo_track_selection_dialog climb by one per line, from 2131558608 to
   * 2131558617.
   */
  public static final int exo_legacy_player_control_view = 2131558608;
  public static final int exo_list_divider = 2131558609;
  public static final int exo_player_control_ffwd_button = 2131558610;
  public static final int exo_player_control_rewind_button = 2131558611;
  public static final int exo_player_control_view = 2131558612;
  public static final int exo_player_view = 2131558613;
  public static final int exo_styled_settings_list = 2131558614;
  public static final int exo_styled_settings_list_item = 2131558615;
  public static final int exo_styled_sub_settings_list_item = 2131558616;
  public static final int exo_track_selection_dialog = 2131558617;
  public static final int notification_action = 2131558775;
  public static final int notification_action_tombstone = 2131558776;
  public static final int notification_template_custom_big = 2131558783;
  public static final int notification_template_icon_group = 2131558784;
  public static final int notification_template_part_chronometer = 2131558788;
  public static final int notification_template_part_time = 2131558789;
}
