/*
 * Maps boolean resource names to int IDs under the 0x7F05 upper half; a field only identifies the
 * resource, and the true or false value itself comes from resolving that ID through Android's
 * resources at run time.
 */
package com.hello.commonlib;

public final class R$bool {
	public static final int abc_action_bar_embed_tabs=0x7F050000;
	public static final int abc_config_actionMenuItemAllCaps=0x7F050001;
	/**
	 * The ID jumps from 0x7F050001 to 0x7F050005, so the 24 fields do not fill their range and
	 * none may be derived from its neighbour.
	 */
	public static final int mtrl_btn_textappearance_all_caps=0x7F050005;
	/**
	 * From here on the IDs are consecutive, 0x7F050006 up to 0x7F05001A for the 21 rc_ entries,
	 * matching their alphabetical order.
	 */
	public static final int rc_enable_automatic_download_voice_msg=0x7F050006;
	public static final int rc_enable_background_location_permission=0x7F050007;
	public static final int rc_enable_mentioned_message=0x7F050008;
	public static final int rc_enable_message_recall=0x7F050009;
	public static final int rc_enable_send_combine_message=0x7F05000A;
	public static final int rc_enable_sync_read_status=0x7F05000B;
	public static final int rc_enable_unread_mention=0x7F05000C;
	public static final int rc_extension_history=0x7F05000D;
	public static final int rc_is_show_warning_notification=0x7F05000E;
	public static final int rc_location_2D=0x7F05000F;
	public static final int rc_media_selector_contain_video=0x7F050010;
	public static final int rc_open_destruct_plugin=0x7F050011;
	public static final int rc_play_audio_continuous=0x7F050012;
	public static final int rc_q_storage_mode_enable=0x7F050013;
	public static final int rc_read_receipt=0x7F050014;
	public static final int rc_secure_shared_preferences=0x7F050015;
	public static final int rc_set_java_script_enabled=0x7F050016;
	public static final int rc_sound_in_foreground=0x7F050017;
	public static final int rc_typing_status=0x7F050018;
	public static final int rc_vibrate_in_foreground=0x7F050019;
	public static final int rc_wipe_out_notification_message=0x7F05001A;
}
