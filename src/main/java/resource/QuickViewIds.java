/*
 * Holds one integer constant, a layout reference named quick_view_load_more.
 */
package resource;

public final class QuickViewIds {
  public static final int quick_view_load_more = 2131558818;
}
