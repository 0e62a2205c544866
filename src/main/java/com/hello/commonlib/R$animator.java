/*
 * Maps animator resource names to int IDs for Android's animator-loading calls; every ID shares
 * the 0x7F02 upper half, and all fields are inline compile-time constants, so they can serve as
 * switch case labels.
 */
package com.hello.commonlib;

public final class R$animator {
	/**
	 * The first ID here is 0x7F020002, not 0x7F020000, and entries ascend with their names, so
	 * look an ID up by name rather than by position.
	 */
	public static final int design_appbar_state_list_animator=0x7F020002;
	public static final int design_fab_hide_motion_spec=0x7F020003;
	public static final int design_fab_show_motion_spec=0x7F020004;
	public static final int fragment_close_enter=0x7F020005;
	public static final int fragment_close_exit=0x7F020006;
	public static final int fragment_fade_enter=0x7F020007;
	public static final int fragment_fade_exit=0x7F020008;
	public static final int fragment_open_enter=0x7F020009;
	public static final int fragment_open_exit=0x7F02000A;
	public static final int linear_indeterminate_line1_head_interpolator=0x7F02000B;
	public static final int linear_indeterminate_line1_tail_interpolator=0x7F02000C;
	public static final int linear_indeterminate_line2_head_interpolator=0x7F02000D;
	public static final int linear_indeterminate_line2_tail_interpolator=0x7F02000E;
	public static final int mtrl_btn_state_list_anim=0x7F02000F;
	public static final int mtrl_btn_unelevated_state_list_anim=0x7F020010;
	public static final int mtrl_card_state_list_anim=0x7F020011;
	public static final int mtrl_chip_state_list_anim=0x7F020012;
	public static final int mtrl_extended_fab_change_size_collapse_motion_spec=0x7F020013;
	public static final int mtrl_extended_fab_change_size_expand_motion_spec=0x7F020014;
	public static final int mtrl_extended_fab_hide_motion_spec=0x7F020015;
	public static final int mtrl_extended_fab_show_motion_spec=0x7F020016;
	public static final int mtrl_extended_fab_state_list_animator=0x7F020017;
	public static final int mtrl_fab_hide_motion_spec=0x7F020018;
	public static final int mtrl_fab_show_motion_spec=0x7F020019;
	public static final int mtrl_fab_transformation_sheet_collapse_spec=0x7F02001A;
	/**
	 * The 26 fields run without gaps from 0x7F020002 up to this last value, 0x7F02001B.
	 */
	public static final int mtrl_fab_transformation_sheet_expand_spec=0x7F02001B;
}
