/*
 * Holds integer IDs for animation resources under the 0x7f04 prefix, one public static final int
 * per animation, to pass to platform calls that load an animation by ID.
 */
package com.ralletra.spokentraining;

public final class R$anim {
    public static final int push_down_in=0x7f040000;
    public static final int push_down_out=0x7f040001;
    public static final int push_left_in=0x7f040002;
    public static final int push_left_out=0x7f040003;
    public static final int push_right_in=0x7f040004;
    public static final int push_right_out=0x7f040005;
    /**
     * These four entries continue the same run, taking indices 6 through 9.
     */
    public static final int umeng_fb_slide_in_from_left=0x7f040006;
    public static final int umeng_fb_slide_in_from_right=0x7f040007;
    public static final int umeng_fb_slide_out_from_left=0x7f040008;
    public static final int umeng_fb_slide_out_from_right=0x7f040009;
}
