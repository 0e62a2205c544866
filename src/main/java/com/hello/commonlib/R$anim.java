/*
 * Maps each animation resource name to the int ID that Android resource calls take, so code passes
 * a field such as abc_fade_in, 0x7F010000, rather than a literal. Every value shares the 0x7F01
 * upper half; three fields have no inline value and are set by the static initializer at the end,
 * once the class is initialized.
 */
package com.hello.commonlib;

/**
 * Holds only static int fields and a static initializer, so it is used without ever creating an
 * instance.
 */
public final class R$anim {
	/**
	 * IDs ascend with the names in alphabetical order but skip values, as from 0x7F01001C to
	 * 0x7F010027 further down, so always read an ID from its field instead of computing it from a
	 * neighbour.
	 */
	public static final int abc_fade_in=0x7F010000;
	public static final int abc_fade_out=0x7F010001;
	public static final int abc_grow_fade_in_from_bottom=0x7F010002;
	public static final int abc_popup_enter=0x7F010003;
	public static final int abc_popup_exit=0x7F010004;
	public static final int abc_shrink_fade_out_from_bottom=0x7F010005;
	public static final int abc_slide_in_bottom=0x7F010006;
	public static final int abc_slide_in_top=0x7F010007;
	public static final int abc_slide_out_bottom=0x7F010008;
	public static final int abc_slide_out_top=0x7F010009;
	public static final int abc_tooltip_enter=0x7F01000A;
	public static final int abc_tooltip_exit=0x7F01000B;
	public static final int aihelp_bottom_in=0x7F01000C;
	public static final int aihelp_bottom_out=0x7F01000D;
	public static final int aihelp_design_bottom_sheet_slide_in=0x7F01000E;
	public static final int aihelp_design_bottom_sheet_slide_out=0x7F01000F;
	public static final int aihelp_enter_scale=0x7F010010;
	public static final int aihelp_enter_trans=0x7F010011;
	public static final int aihelp_exit_trans=0x7F010012;
	public static final int aihelp_push_up_in=0x7F010013;
	public static final int aihelp_push_up_out=0x7F010014;
	public static final int aihelp_right_in=0x7F010015;
	public static final int aihelp_right_out=0x7F010016;
	public static final int aihelp_slide_in_from_left=0x7F010017;
	public static final int aihelp_slide_in_from_right=0x7F010018;
	public static final int aihelp_slide_out_to_left=0x7F010019;
	public static final int aihelp_slide_out_to_right=0x7F01001A;
	public static final int aihelp_toast_fade_out=0x7F01001B;
	public static final int aihelp_toast_scale_in=0x7F01001C;
	/**
	 * A blank final assigned in the static block, so unlike the inline-valued fields it is not a
	 * compile-time constant: it cannot label a switch case, and callers read the field at run time
	 * rather than having 0x7F010027 embedded when they are compiled.
	 */
	public static final int anima_scale;
	public static final int anima_scale2;
	public static final int btn_checkbox_to_checked_box_inner_merged_animation=0x7F01002C;
	public static final int btn_checkbox_to_checked_box_outer_merged_animation=0x7F01002D;
	public static final int btn_checkbox_to_checked_icon_null_animation=0x7F01002E;
	public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=0x7F01002F;
	public static final int btn_checkbox_to_unchecked_check_path_merged_animation=0x7F010030;
	public static final int btn_checkbox_to_unchecked_icon_null_animation=0x7F010031;
	public static final int btn_radio_to_off_mtrl_dot_group_animation=0x7F010032;
	public static final int btn_radio_to_off_mtrl_ring_outer_animation=0x7F010033;
	public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=0x7F010034;
	public static final int btn_radio_to_on_mtrl_dot_group_animation=0x7F010035;
	public static final int btn_radio_to_on_mtrl_ring_outer_animation=0x7F010036;
	public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=0x7F010037;
	public static final int chat_show_gift_select=0x7F010038;
	public static final int design_bottom_sheet_slide_in=0x7F010039;
	public static final int design_bottom_sheet_slide_out=0x7F01003A;
	public static final int design_snackbar_in=0x7F01003B;
	public static final int design_snackbar_out=0x7F01003C;
	public static final int dialog_close_anim=0x7F01003D;
	public static final int dialog_open_anim=0x7F01003E;
	public static final int dialog_top_close_anim=0x7F01003F;
	public static final int dialog_top_open_anim=0x7F010040;
	public static final int fragment_fast_out_extra_slow_in=0x7F010041;
	public static final int gift_in=0x7F010042;
	public static final int gift_out=0x7F010043;
	public static final int mtrl_bottom_sheet_slide_in=0x7F010046;
	public static final int mtrl_bottom_sheet_slide_out=0x7F010047;
	public static final int mtrl_card_lowers_interpolator=0x7F010048;
	public static final int rc_picture_anim_album_dismiss=0x7F010049;
	public static final int rc_picture_anim_album_show=0x7F01004A;
	public static final int rc_picture_anim_anticipate_interpolator=0x7F01004B;
	public static final int rc_picture_anim_down_out=0x7F01004C;
	public static final int rc_picture_anim_enter=0x7F01004D;
	public static final int rc_picture_anim_exit=0x7F01004E;
	public static final int rc_picture_anim_fade_in=0x7F01004F;
	public static final int rc_picture_anim_fade_out=0x7F010050;
	public static final int rc_picture_anim_modal_in=0x7F010051;
	public static final int rc_picture_anim_modal_out=0x7F010052;
	public static final int rc_picture_anim_overshoot_interpolator=0x7F010053;
	public static final int rc_picture_anim_up_in=0x7F010054;
	/**
	 * Set to 0x7F010055 only in the static block, so the same limits as for anima_scale apply.
	 */
	public static final int rotate_loding_anim;
	/**
	 * Follows 0x7F010055 after a gap of seven unused values.
	 */
	public static final int ucrop_loader_circle_path=0x7F01005D;
	public static final int ucrop_loader_circle_scale=0x7F01005E;

	static {
		// Runs once, on first initialization of the class; each blank final above must be assigned
		// exactly once here or compilation fails, and the values keep the three fields in name
		// order between their neighbours.
		anima_scale=0x7F010027;
		anima_scale2=0x7F010028;
		rotate_loding_anim=0x7F010055;
	}
}
