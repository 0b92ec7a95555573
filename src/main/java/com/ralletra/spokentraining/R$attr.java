/*
 * Holds the integer ID of each attribute resource as a public static final int, for reading
 * attribute values by ID at runtime. Every value shares the 0x7f01 high half, so only the low 16
 * bits tell entries apart, ranging from 0x0000 (titleTextStyle) to 0x0074 (Inside_Interval). The
 * declarations sort by name, capitalized ones first, while the values follow a different order.
 * Being compile-time constants, the values are copied into each class that reads them, so a
 * changed ID needs those classes rebuilt too.
 */
package com.ralletra.spokentraining;

public final class R$attr {
    /**
     * These three capitalized entries take 0x72 to 0x74 in reverse of their declared order:
     * Paint_Width is 0x72, Paint_Color 0x73, Inside_Interval 0x74; with max at 0x70 and fill at
     * 0x71 they close the range.
     */
    public static final int Inside_Interval=0x7f010074;
    public static final int Paint_Color=0x7f010073;
    public static final int Paint_Width=0x7f010072;
    /**
     * The actionBar group spans 0x06 to 0x0f but not in declared order; actionBarSize is 0x0d,
     * above actionBarSplitStyle at 0x0b even though it is declared first.
     */
    public static final int actionBarDivider=0x7f01000e;
    public static final int actionBarItemBackground=0x7f01000f;
    public static final int actionBarSize=0x7f01000d;
    public static final int actionBarSplitStyle=0x7f01000b;
    public static final int actionBarStyle=0x7f01000a;
    public static final int actionBarTabBarStyle=0x7f010007;
    public static final int actionBarTabStyle=0x7f010006;
    public static final int actionBarTabTextStyle=0x7f010008;
    public static final int actionBarWidgetTheme=0x7f01000c;
    public static final int actionButtonStyle=0x7f01003a;
    public static final int actionDropDownStyle=0x7f010039;
    public static final int actionMenuTextAppearance=0x7f010010;
    public static final int actionMenuTextColor=0x7f010011;
    public static final int actionModeBackground=0x7f010014;
    public static final int actionModeCloseButtonStyle=0x7f010013;
    public static final int actionModeCloseDrawable=0x7f010016;
    /**  PopupWindow style to use for action modes when showing as a window overlay. 
         */
    public static final int actionModePopupWindowStyle=0x7f010018;
    public static final int actionModeShareDrawable=0x7f010017;
    /**  Background drawable to use for action mode UI in separate split bar 
         */
    public static final int actionModeSplitBackground=0x7f010015;
    public static final int actionModeStyle=0x7f010012;
    public static final int actionOverflowButtonStyle=0x7f010009;
    public static final int actionSpinnerItemStyle=0x7f01003f;
    /**
     * listPopupWindowStyle 0x45, activityChooserViewStyle 0x46, this entry 0x47 and
     * dropDownHintAppearance 0x48 form one consecutive run.
     */
    public static final int activatedBackgroundIndicator=0x7f010047;
    public static final int activityChooserViewStyle=0x7f010046;
    /**
     * background 0x02 and backgroundSplit 0x03 sit among the lowest entries, while
     * backgroundStacked just below is 0x4f, inside the navigationMode-to-progressBarPadding run
     * 0x49 to 0x54.
     */
    public static final int background=0x7f010002;
    public static final int backgroundSplit=0x7f010003;
    public static final int backgroundStacked=0x7f01004f;
    /**  SlidingMenu offset
         */
    public static final int behindOffset=0x7f010065;
    /**  SlidingMenu behindScrollScale
         */
    public static final int behindScrollScale=0x7f010067;
    /**
     * Lies at 0x66 between behindOffset 0x65 and behindScrollScale 0x67, inside the unbroken run
     * from mode 0x62 through selectorDrawable 0x6f.
     */
    public static final int behindWidth=0x7f010066;
    public static final int buttonStyleSmall=0x7f010019;
    public static final int customNavigationLayout=0x7f010050;
    public static final int displayOptions=0x7f01004a;
    public static final int divider=0x7f010005;
    public static final int dividerVertical=0x7f010038;
    public static final int dropDownHintAppearance=0x7f010048;
    public static final int dropDownListViewStyle=0x7f01003c;
    public static final int dropdownListPreferredItemHeight=0x7f01003e;
    public static final int expandActivityOverflowButtonDrawable=0x7f01005f;
    /**
     * fadeDegree is 0x6d, one above fadeEnabled 0x6c, though it is declared before it.
     */
    public static final int fadeDegree=0x7f01006d;
    /**  SlidingMenu fadeEnabled
         */
    public static final int fadeEnabled=0x7f01006c;
    public static final int fill=0x7f010071;
    public static final int headerBackground=0x7f010059;
    /**
     * height 0x04 and divider 0x05 follow titleTextStyle 0x00, subtitleTextStyle 0x01 and the two
     * background entries as the first six values.
     */
    public static final int height=0x7f010004;
    public static final int homeAsUpIndicator=0x7f01003b;
    public static final int homeLayout=0x7f010051;
    public static final int horizontalDivider=0x7f010057;
    public static final int icon=0x7f01004d;
    /**  Boolean that controls whether a view container is iconified by default.
         */
    public static final int iconifiedByDefault=0x7f010060;
    public static final int indeterminateProgressStyle=0x7f010053;
    /**
     * initialActivityCount 0x5e, expandActivityOverflowButtonDrawable 0x5f, iconifiedByDefault
     * 0x60 and queryHint 0x61 run consecutively up to mode at 0x62.
     */
    public static final int initialActivityCount=0x7f01005e;
    public static final int itemBackground=0x7f01005a;
    public static final int itemIconDisabledAlpha=0x7f01005c;
    /**
     * itemPadding 0x55 and itemTextAppearance 0x56 start a run through preserveIconSpacing 0x5d
     * that also takes in both divider entries, headerBackground and windowAnimationStyle at 0x5b.
     */
    public static final int itemPadding=0x7f010055;
    public static final int itemTextAppearance=0x7f010056;
    public static final int listPopupWindowStyle=0x7f010045;
    public static final int listPreferredItemHeightSmall=0x7f010032;
    /**  The preferred padding along the start edge of list items. 
         */
    public static final int listPreferredItemPaddingLeft=0x7f010033;
    /**  The preferred padding along the end edge of list items. 
         */
    public static final int listPreferredItemPaddingRight=0x7f010034;
    public static final int logo=0x7f01004e;
    public static final int max=0x7f010070;
    public static final int mode=0x7f010062;
    public static final int navigationMode=0x7f010049;
    public static final int popupMenuStyle=0x7f01003d;
    public static final int preserveIconSpacing=0x7f01005d;
    public static final int progressBarPadding=0x7f010054;
    public static final int progressBarStyle=0x7f010052;
    public static final int queryHint=0x7f010061;
    /**  Default style for auto complete views. 
         */
    public static final int searchAutoCompleteTextView=0x7f010024;
    /**
     * Search entries run from searchAutoCompleteTextView 0x24 through searchViewTextFieldRight
     * 0x2d, then textColorSearchUrl 0x2e, searchResultListItemHeight 0x2f and the two search
     * result text appearances at 0x30 and 0x31.
     */
    public static final int searchDropdownBackground=0x7f010025;
    public static final int searchResultListItemHeight=0x7f01002f;
    public static final int searchViewCloseIcon=0x7f010026;
    public static final int searchViewEditQuery=0x7f01002a;
    /**  Background for the text query section of the search view 
         */
    public static final int searchViewEditQueryBackground=0x7f01002b;
    public static final int searchViewGoIcon=0x7f010027;
    public static final int searchViewSearchIcon=0x7f010028;
    public static final int searchViewTextField=0x7f01002c;
    public static final int searchViewTextFieldRight=0x7f01002d;
    public static final int searchViewVoiceIcon=0x7f010029;
    /**
     * selectableItemBackground 0x1a is followed by windowContentOverlay 0x1b, set apart from the
     * other window entries.
     */
    public static final int selectableItemBackground=0x7f01001a;
    public static final int selectorDrawable=0x7f01006f;
    public static final int selectorEnabled=0x7f01006e;
    public static final int shadowDrawable=0x7f01006a;
    public static final int shadowWidth=0x7f01006b;
    public static final int spinnerDropDownItemStyle=0x7f010023;
    public static final int spinnerItemStyle=0x7f010022;
    public static final int subtitle=0x7f01004c;
    public static final int subtitleTextStyle=0x7f010001;
    /**
     * The text appearances and text colors fill 0x1c to 0x21, and spinnerItemStyle 0x22 and
     * spinnerDropDownItemStyle 0x23 follow directly.
     */
    public static final int textAppearanceLargePopupMenu=0x7f01001c;
    public static final int textAppearanceListItemSmall=0x7f010035;
    public static final int textAppearanceSearchResultSubtitle=0x7f010031;
    public static final int textAppearanceSearchResultTitle=0x7f010030;
    public static final int textAppearanceSmall=0x7f01001e;
    public static final int textAppearanceSmallPopupMenu=0x7f01001d;
    public static final int textColorPrimary=0x7f01001f;
    public static final int textColorPrimaryDisableOnly=0x7f010020;
    public static final int textColorPrimaryInverse=0x7f010021;
    public static final int textColorSearchUrl=0x7f01002e;
    public static final int title=0x7f01004b;
    public static final int titleTextStyle=0x7f010000;
    /**
     * touchModeAbove 0x68 and touchModeBehind 0x69 sit right after behindScrollScale in the same
     * run.
     */
    public static final int touchModeAbove=0x7f010068;
    public static final int touchModeBehind=0x7f010069;
    public static final int verticalDivider=0x7f010058;
    /**
     * viewAbove 0x63 and viewBehind 0x64 come directly after mode 0x62.
     */
    public static final int viewAbove=0x7f010063;
    public static final int viewBehind=0x7f010064;
    /**
     * The window flags form one run: windowNoTitle 0x40, then this entry 0x41,
     * windowActionBarOverlay 0x42, windowActionModeOverlay 0x43 and windowSplitActionBar 0x44.
     */
    public static final int windowActionBar=0x7f010041;
    public static final int windowActionBarOverlay=0x7f010042;
    public static final int windowActionModeOverlay=0x7f010043;
    public static final int windowAnimationStyle=0x7f01005b;
    public static final int windowContentOverlay=0x7f01001b;
    /**  Minimum width for dialog layouts in landscape form factor. 
         */
    public static final int windowMinWidthMajor=0x7f010036;
    /**  Minimum width for dialog layouts in portrait form factor. 
         */
    public static final int windowMinWidthMinor=0x7f010037;
    public static final int windowNoTitle=0x7f010040;
    public static final int windowSplitActionBar=0x7f010044;
}
