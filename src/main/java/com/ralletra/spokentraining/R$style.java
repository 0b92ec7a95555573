/*
 * Maps each style and theme resource to an int constant that code passes to Android calls taking a
 * style ID, such as setTheme or a Dialog constructor that accepts a theme. Like the string
 * constants, each value is a compile-time constant that must match the packaged resource table,
 * and the type byte here differs, so no style ID equals any string ID. Most Sherlock-named entries
 * lie between 2131427329 and 2131427416, and the app's themes and its dialog, menu, setting and
 * score styles from 2131427417 upward.
 */
package com.ralletra.spokentraining;

/**
 * Values share the upper 16 bits 0x7F0B; Widget at 2131427328 is 0x7F0B0000, entry index 0 and the
 * lowest in the class, and TestPassDialog at 2131427432 is entry 104 (0x68), the highest.
 */
public final class R$style {
    /**
     * AnimationActivity is 2131427421, 0x7F0B005D, entry index 93; it comes first only by name,
     * since the AppBaseTheme and AppTheme values below it are smaller.
     */
    public static final int AnimationActivity = 2131427421;
    public static final int AppBaseTheme = 2131427417;
    public static final int AppTheme = 2131427418;
    /**
     * The Sherlock___ entries are scattered through the range, from Sherlock___Widget_ActionBar at
     * 2131427329 to Sherlock___Theme_DarkActionBar at 2131427411, so they cannot be treated as one
     * contiguous block.
     */
    public static final int Sherlock___TextAppearance_Small = 2131427398;
    public static final int Sherlock___Theme = 2131427409;
    public static final int Sherlock___Theme_DarkActionBar = 2131427411;
    public static final int Sherlock___Theme_Light = 2131427410;
    public static final int Sherlock___Widget_ActionBar = 2131427329;
    public static final int Sherlock___Widget_ActionMode = 2131427350;
    public static final int Sherlock___Widget_ActivityChooserView = 2131427358;
    public static final int Sherlock___Widget_Holo_DropDownItem = 2131427369;
    public static final int Sherlock___Widget_Holo_ListView = 2131427366;
    public static final int Sherlock___Widget_Holo_Spinner = 2131427363;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131427379;
    public static final int TestPassDialog = 2131427432;
    /**
     * Within each search-result trio the Title value is one below the Subtitle value even though
     * Subtitle is listed first, for example 2131427407 against 2131427408 in the Light variant.
     */
    public static final int TextAppearance_Sherlock = 2131427402;
    public static final int TextAppearance_Sherlock_Light_SearchResult = 2131427406;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131427408;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131427407;
    public static final int TextAppearance_Sherlock_Light_Small = 2131427400;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131427393;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131427395;
    public static final int TextAppearance_Sherlock_SearchResult = 2131427403;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131427405;
    public static final int TextAppearance_Sherlock_SearchResult_Title = 2131427404;
    public static final int TextAppearance_Sherlock_Small = 2131427399;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131427382;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131427385;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131427386;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131427383;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131427384;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131427389;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131427390;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131427387;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131427388;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131427401;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131427397;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131427391;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131427392;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131427394;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131427396;
    /**
     * Theme_NoShadow_NoTitle at 2131427419 falls between AppTheme at 2131427418 and
     * Theme_Sherlock_NoTitle at 2131427420, although it is listed among the Sherlock themes;
     * lookups use only the number.
     */
    public static final int Theme_NoShadow_NoTitle = 2131427419;
    public static final int Theme_Sherlock = 2131427412;
    public static final int Theme_Sherlock_Light = 2131427413;
    public static final int Theme_Sherlock_Light_DarkActionBar = 2131427414;
    public static final int Theme_Sherlock_Light_NoActionBar = 2131427416;
    public static final int Theme_Sherlock_NoActionBar = 2131427415;
    public static final int Theme_Sherlock_NoTitle = 2131427420;
    /**
     * Because each constant is a static final int initialised with a literal, references compile
     * to the number itself; changing a value here without recompiling callers leaves them pointing
     * at the old style.
     */
    public static final int Widget = 2131427328;
    public static final int Widget_Sherlock_ActionBar = 2131427330;
    public static final int Widget_Sherlock_ActionBar_Solid = 2131427331;
    public static final int Widget_Sherlock_ActionBar_TabBar = 2131427338;
    public static final int Widget_Sherlock_ActionBar_TabText = 2131427341;
    public static final int Widget_Sherlock_ActionBar_TabView = 2131427335;
    public static final int Widget_Sherlock_ActionButton = 2131427344;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 2131427346;
    public static final int Widget_Sherlock_ActionButton_Overflow = 2131427348;
    public static final int Widget_Sherlock_ActionMode = 2131427351;
    public static final int Widget_Sherlock_ActivityChooserView = 2131427359;
    public static final int Widget_Sherlock_Button_Small = 2131427361;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 2131427370;
    public static final int Widget_Sherlock_Light_ActionBar = 2131427332;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131427333;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131427334;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131427339;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131427340;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131427342;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131427343;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131427336;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131427337;
    public static final int Widget_Sherlock_Light_ActionButton = 2131427345;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131427347;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131427349;
    public static final int Widget_Sherlock_Light_ActionMode = 2131427352;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131427353;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 2131427360;
    public static final int Widget_Sherlock_Light_Button_Small = 2131427362;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131427371;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 2131427355;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 2131427368;
    public static final int Widget_Sherlock_Light_PopupMenu = 2131427357;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131427373;
    public static final int Widget_Sherlock_Light_ProgressBar = 2131427375;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131427377;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131427381;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131427365;
    public static final int Widget_Sherlock_ListPopupWindow = 2131427354;
    public static final int Widget_Sherlock_ListView_DropDown = 2131427367;
    public static final int Widget_Sherlock_PopupMenu = 2131427356;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131427372;
    public static final int Widget_Sherlock_ProgressBar = 2131427374;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131427376;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131427380;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131427364;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 2131427378;
    /**
     * The four dialog_style constants are consecutive, 2131427422 to 2131427425; code should still
     * name each field rather than add an offset, because that adjacency comes from the resource
     * table and nothing in this class enforces it.
     */
    public static final int dialog_style = 2131427422;
    public static final int dialog_style2 = 2131427423;
    public static final int dialog_style3 = 2131427424;
    public static final int dialog_style4 = 2131427425;
    /**
     * menu_rl_style at 2131427428 is one above setting_rl_style at 2131427427, and
     * slide_menu_btn_style at 2131427426 lies just below both, an order unrelated to field order.
     */
    public static final int menu_rl_style = 2131427428;
    public static final int score_text_line = 2131427431;
    public static final int setting_rl_style = 2131427427;
    public static final int setting_text_style = 2131427429;
    public static final int setting_text_style2 = 2131427430;
    /**
     * This is the last field by name but not the highest value, which belongs to TestPassDialog.
     */
    public static final int slide_menu_btn_style = 2131427426;

    /**
     * As with the string constants, the no-argument constructor has an empty body and the class
     * keeps no instance state, so no object is needed to read a style ID.
     */
    public R$style() {
    }
}
