/*
 * Holds IDs of six boolean resources under the 0x7f06 prefix; indices 0 to 5 don't follow declared
 * order, so abs__split_action_bar_is_narrow is 1.
 */
package com.ralletra.spokentraining;

public final class R$bool {
    public static final int abs__action_bar_embed_tabs=0x7f060000;
    public static final int abs__action_bar_expanded_action_views_exclusive=0x7f060002;
    public static final int abs__config_actionMenuItemAllCaps=0x7f060004;
    public static final int abs__config_allowActionMenuItemTextWithIcon=0x7f060005;
    public static final int abs__config_showMenuShortcutsWhenKeyboardPresent=0x7f060003;
    public static final int abs__split_action_bar_is_narrow=0x7f060001;
}
