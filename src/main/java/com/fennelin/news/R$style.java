/*
 * Holds int identifiers for the app's style and theme resources, usable wherever Android expects a
 * style id, such as setTheme. Each is a compile-time constant.
 */
package com.fennelin.news;

public final class R$style
{
  public static final int AppTheme = 2131361798;
  /**
   * Day_Theme and Night_Theme are separate identifiers.
   */
  public static final int Day_Theme = 2131361799;
  public static final int DialogTheme = 2131361795;
  public static final int Night_Theme = 2131361800;
  public static final int UmengFBSpeechStyle = 2131361801;
  public static final int alert_comment_style = 2131361796;
  public static final int dialog_common = 2131361797;
  public static final int seeting_font_tv = 2131361793;
  public static final int setting_text = 2131361792;
  public static final int setting_title_tv = 2131361794;
}
