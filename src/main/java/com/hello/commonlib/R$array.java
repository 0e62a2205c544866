/*
 * Maps array resource names to int IDs under the shared 0x7F03 upper half, numbered without gaps
 * from 0x7F030000 to 0x7F030015 in name order, for use with Android's array lookups.
 */
package com.hello.commonlib;

public final class R$array {
	public static final int com_google_android_gms_fonts_certs=0x7F030000;
	public static final int com_google_android_gms_fonts_certs_dev=0x7F030001;
	public static final int com_google_android_gms_fonts_certs_prod=0x7F030002;
	/**
	 * Like every field here it is a compile-time constant, so referencing classes get a copy of
	 * 0x7F030003 when compiled, and a changed value here needs them recompiled too.
	 */
	public static final int genderArr=0x7F030003;
	public static final int languageArr=0x7F030004;
	public static final int languageArrTips=0x7F030005;
	public static final int rc_apk_file_suffix=0x7F030006;
	public static final int rc_audio_file_suffix=0x7F030007;
	public static final int rc_emoji_code=0x7F030008;
	public static final int rc_emoji_description=0x7F030009;
	public static final int rc_emoji_res=0x7F03000A;
	public static final int rc_excel_file_suffix=0x7F03000B;
	public static final int rc_file_file_suffix=0x7F03000C;
	public static final int rc_image_file_suffix=0x7F03000D;
	public static final int rc_key_file_suffix=0x7F03000E;
	public static final int rc_numbers_file_suffix=0x7F03000F;
	public static final int rc_other_file_suffix=0x7F030010;
	public static final int rc_pages_file_suffix=0x7F030011;
	public static final int rc_pdf_file_suffix=0x7F030012;
	public static final int rc_ppt_file_suffix=0x7F030013;
	public static final int rc_video_file_suffix=0x7F030014;
	public static final int rc_word_file_suffix=0x7F030015;
}
