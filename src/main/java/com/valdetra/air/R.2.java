package com.valdetra.air;

/**
 * Resource identifier constants.
 */
public final class R {
 
 public static final class drawable	{

		public static final int d_ay9p_cycle_out = 0x7f02006c;

		public static final int d_ay9p_front = 0x7f02006d;

		public static final int d_ay9p_head_ac = 0x7f02006e;

		public static final int d_ay9p_head_auto = 0x7f02006f;

		public static final int d_ay9p_head_back = 0x7f020070;

		public static final int d_ay9p_head_close = 0x7f020071;

		public static final int d_ay9p_head_cycle_in = 0x7f020072;

		public static final int d_ay9p_head_cycle_out = 0x7f020073;

		public static final int d_ay9p_head_front = 0x7f020074;

		public static final int d_ay9p_head_home = 0x7f020075;

		public static final int d_ay9p_head_leftseat_list = 0x7f020076;

		public static final int d_ay9p_head_mode_list_3in1 = 0x7f020077;

		public static final int d_ay9p_head_open = 0x7f020078;

		public static final int d_ay9p_head_power = 0x7f020079;

		public static final int d_ay9p_head_rear = 0x7f02007a;

		public static final int d_ay9p_head_rightseat_list = 0x7f02007b;

		public static final int d_ay9p_head_sync = 0x7f02007c;

		public static final int d_ay9p_head_vol_down = 0x7f02007d;

		public static final int d_ay9p_head_vol_up = 0x7f02007e;

		public static final int d_ay9p_head_wind_down = 0x7f02007f;

		public static final int d_ay9p_head_wind_up = 0x7f020080;

		public static final int d_ay9p_heat_leftseat_list = 0x7f020081;

		public static final int d_ay9p_heat_rightseat_list = 0x7f020082;

		public static final int d_ay9p_mode_list_3in1 = 0x7f020083;

		public static final int d_ay9p_mode_minus = 0x7f020084;

		public static final int d_ay9p_mode_plus = 0x7f020085;

		public static final int d_ay9p_off = 0x7f020086;

		public static final int d_ay9p_on = 0x7f020087;

		public static final int d_ay9p_rear = 0x7f020088;

		public static final int d_ay9p_sync = 0x7f020089;

		public static final int d_ay9p_temp_minus = 0x7f02008a;

		public static final int d_ay9p_temp_plus = 0x7f02008b;

		public static final int d_blow_body_left = 0x7f02008c;

		public static final int d_blow_body_right = 0x7f02008d;

		public static final int d_blow_foot_left = 0x7f02008e;

		public static final int d_blow_foot_right = 0x7f02008f;

		public static final int d_blow_win_left = 0x7f020090;

		public static final int d_blow_win_right = 0x7f020091;

		public static final int d_blowface_92 = 0x7f020092;

		public static final int d_blue_down_48 = 0x7f020093;

		public static final int d_blue_up_48 = 0x7f020094;

		public static final int d_btn_cycle_auto = 0x7f020095;

		public static final int d_car_vol_bar = 0x7f020096;

		public static final int d_car_vol_bar2 = 0x7f020097;

		public static final int d_car_vol_bar_6606_vinfat_lux = 0x7f020098;

		public static final int d_car_vol_bar_7870 = 0x7f020099;

		public static final int d_car_vol_bar_null = 0x7f02009a;

		public static final int d_car_vol_bar_null2_7870 = 0x7f02009b;

		public static final int d_car_vol_bar_null_7870 = 0x7f02009c;

		public static final int d_car_vol_bar_rzc_hy_renault = 0x7f02009d;

		public static final int d_car_vol_down = 0x7f02009e;

		public static final int d_car_vol_down_6606_vinfast_lux = 0x7f02009f;

		public static final int d_car_vol_down_7870 = 0x7f0200a0;

		public static final int d_car_vol_down_lz_gmday = 0x7f0200a1;

		public static final int d_car_vol_down_lz_gmnight = 0x7f0200a2;

		public static final int d_car_vol_up = 0x7f0200a3;

		public static final int d_car_vol_up_6606_vinfast_lux = 0x7f0200a4;

		public static final int d_car_vol_up_7870 = 0x7f0200a5;

		public static final int d_car_vol_up_lz_gmday = 0x7f0200a6;

		public static final int d_car_vol_up_lz_gmnight = 0x7f0200a7;

		public static final int d_clean_bottom = 0x7f0200a8;

		public static final int d_clear_pollen = 0x7f0200a9;

		public static final int d_cold_rightseat_list = 0x7f0200aa;

		public static final int d_content_08prado_ac_439 = 0x7f0200ab;

		public static final int d_content_08prado_auto_439 = 0x7f0200ac;

		public static final int d_content_08prado_body_439 = 0x7f0200ad;

		public static final int d_content_08prado_cycle_439 = 0x7f0200ae;

		public static final int d_content_08prado_dual_439 = 0x7f0200af;

		public static final int d_content_08prado_fan1_439 = 0x7f0200b0;

		public static final int d_content_08prado_fan2_439 = 0x7f0200b1;

		public static final int d_content_08prado_fan3_439 = 0x7f0200b2;

		public static final int d_content_08prado_fan4_439 = 0x7f0200b3;

		public static final int d_content_08prado_fan5_439 = 0x7f0200b4;

		public static final int d_content_08prado_foot_439 = 0x7f0200b5;

		public static final int d_content_08prado_footbody_439 = 0x7f0200b6;

		public static final int d_content_08prado_footwin_439 = 0x7f0200b7;

		public static final int d_content_08prado_frontdef_439 = 0x7f0200b8;

		public static final int d_content_08prado_power_439 = 0x7f0200b9;

		public static final int d_content_08prado_reardef_439 = 0x7f0200ba;

		public static final int d_content_aqs = 0x7f0200bb;

		public static final int d_content_aqs_top = 0x7f0200bc;

		public static final int d_content_power_off = 0x7f0200bd;

		public static final int d_content_power_on = 0x7f0200be;

		public static final int d_content_prado_ac = 0x7f0200bf;

		public static final int d_content_prado_ac_192 = 0x7f0200c0;

		public static final int d_content_prado_ac_96 = 0x7f0200c1;

		public static final int d_content_prado_auto = 0x7f0200c2;

		public static final int d_content_prado_auto_96 = 0x7f0200c3;

		public static final int d_content_prado_backdefrog = 0x7f0200c4;

		public static final int d_content_prado_backdefrog_192 = 0x7f0200c5;

		public static final int d_content_prado_backdefrog_96 = 0x7f0200c6;

		public static final int d_content_prado_blow_mode = 0x7f0200c7;

		public static final int d_content_prado_blow_mode_62 = 0x7f0200c8;

		public static final int d_content_prado_blowface = 0x7f0200c9;

		public static final int d_content_prado_blowface_96 = 0x7f0200ca;

		public static final int d_content_prado_cycle = 0x7f0200cb;

		public static final int d_content_prado_cycle_192 = 0x7f0200cc;

		public static final int d_content_prado_cycle_96 = 0x7f0200cd;

		public static final int d_content_prado_down = 0x7f0200ce;

		public static final int d_content_prado_down_54 = 0x7f0200cf;

		public static final int d_content_prado_down_70 = 0x7f0200d0;

		public static final int d_content_prado_dual = 0x7f0200d1;

		public static final int d_content_prado_dual_96 = 0x7f0200d2;

		public static final int d_content_prado_frontdefrog = 0x7f0200d3;

		public static final int d_content_prado_frontdefrog_192 = 0x7f0200d4;

		public static final int d_content_prado_frontdefrog_96 = 0x7f0200d5;

		public static final int d_content_prado_luxun_down_86 = 0x7f0200d6;

		public static final int d_content_prado_luxun_enter_86 = 0x7f0200d7;

		public static final int d_content_prado_luxun_up_86 = 0x7f0200d8;

		public static final int d_content_prado_power = 0x7f0200d9;

		public static final int d_content_prado_power_96 = 0x7f0200da;

		public static final int d_content_prado_rear_power = 0x7f0200db;

		public static final int d_content_prado_rear_power_96 = 0x7f0200dc;

		public static final int d_content_prado_up = 0x7f0200dd;

		public static final int d_content_prado_up_54 = 0x7f0200de;

		public static final int d_content_prado_up_70 = 0x7f0200df;

		public static final int d_content_rear = 0x7f0200e0;

		public static final int d_content_temp_down = 0x7f0200e1;

		public static final int d_cycle_0439 = 0x7f0200e2;

		public static final int d_cycle_auto_0439 = 0x7f0200e3;

		public static final int d_cycle_auto_92 = 0x7f0200e4;

		public static final int d_cycle_bottom_7870 = 0x7f0200e5;

		public static final int d_cycle_in_92 = 0x7f0200e6;

		public static final int d_cycle_inter_103 = 0x7f0200e7;

		public static final int d_cycle_inter_103_p = 0x7f0200e8;

		public static final int d_cycle_list = 0x7f0200e9;

		public static final int d_cycle_mode_in = 0x7f0200ea;

		public static final int d_cycle_mode_in_bottom = 0x7f0200eb;

		public static final int d_cycle_mode_in_bottom2 = 0x7f0200ec;

		public static final int d_cycle_mode_out = 0x7f0200ed;

		public static final int d_cycle_new_103 = 0x7f0200ee;

		public static final int d_cycle_new_103_p = 0x7f0200ef;

		public static final int d_cycle_out = 0x7f0200f0;

		public static final int d_cycle_out_92 = 0x7f0200f1;

		public static final int d_cycle_out_bottom = 0x7f0200f2;

		public static final int d_cycle_outer_103 = 0x7f0200f3;

		public static final int d_cycle_outer_103_p = 0x7f0200f4;

		public static final int d_down = 0x7f0200f5;

		public static final int d_dsr = 0x7f0200f6;

		public static final int d_dual = 0x7f0200f7;

		public static final int d_dual_0439 = 0x7f0200f8;

		public static final int d_dual_bottom = 0x7f0200f9;

		public static final int d_eco = 0x7f0200fa;

		public static final int d_eco_bottom = 0x7f0200fb;

		public static final int d_esp = 0x7f0200fc;

		public static final int d_ev = 0x7f0200fd;

		public static final int d_fan_mode_down = 0x7f0200fe;

		public static final int d_fan_mode_up = 0x7f0200ff;

		public static final int d_fast_top = 0x7f020100;

		public static final int d_front_bottom_7870 = 0x7f020101;

		public static final int d_front_defog = 0x7f020102;

		public static final int d_front_defrog_bottom = 0x7f020103;

		public static final int d_front_hot_92 = 0x7f020104;

		public static final int d_head_gs4_auto = 0x7f020105;

		public static final int d_head_leftseat_list = 0x7f020106;

		public static final int d_head_rightseat_list = 0x7f020107;

		public static final int d_head_temp_down = 0x7f020108;

		public static final int d_head_temp_down_6606_vinfat_lux = 0x7f020109;

		public static final int d_head_temp_down_7870 = 0x7f02010a;

		public static final int d_head_temp_down_lz_gmday = 0x7f02010b;

		public static final int d_head_temp_down_lz_gmnight = 0x7f02010c;

		public static final int d_head_temp_down_xingyuan = 0x7f02010d;

		public static final int d_head_temp_up = 0x7f02010e;

		public static final int d_head_temp_up_6606_vinfat_lux = 0x7f02010f;

		public static final int d_head_temp_up_7870 = 0x7f020110;

		public static final int d_head_temp_up_lz_gmday = 0x7f020111;

		public static final int d_head_temp_up_lz_gmnight = 0x7f020112;

		public static final int d_head_temp_up_xingyuan = 0x7f020113;

		public static final int d_header_6606_benz_24vito_360view = 0x7f020114;

		public static final int d_header_6606_benz_24vito_android = 0x7f020115;

		public static final int d_header_6606_benz_24vito_auto = 0x7f020116;

		public static final int d_header_6606_benz_24vito_back = 0x7f020117;

		public static final int d_header_6606_benz_24vito_car = 0x7f020118;

		public static final int d_header_6606_benz_24vito_carui = 0x7f020119;

		public static final int d_header_6606_benz_24vito_frontwin = 0x7f02011a;

		public static final int d_header_6606_benz_24vito_home = 0x7f02011b;

		public static final int d_header_6606_benz_24vito_media = 0x7f02011c;

		public static final int d_header_6606_benz_24vito_navi = 0x7f02011d;

		public static final int d_header_6606_benz_24vito_phone = 0x7f02011e;

		public static final int d_header_6606_benz_24vito_power = 0x7f02011f;

		public static final int d_header_6606_benz_24vito_rearwin = 0x7f020120;

		public static final int d_header_6606_benz_24vito_voldown = 0x7f020121;

		public static final int d_header_6606_benz_24vito_volplus = 0x7f020122;

		public static final int d_header_6606_benz_24vito_winlev = 0x7f020123;

		public static final int d_header_air_443 = 0x7f020124;

		public static final int d_header_back = 0x7f020125;

		public static final int d_header_back_443 = 0x7f020126;

		public static final int d_header_back_6606_vinfast_lux = 0x7f020127;

		public static final int d_header_back_7870 = 0x7f020128;

		public static final int d_header_back_lz_gmday = 0x7f020129;

		public static final int d_header_back_lz_gmnight = 0x7f02012a;

		public static final int d_header_close = 0x7f02012b;

		public static final int d_header_home = 0x7f02012c;

		public static final int d_header_home_443 = 0x7f02012d;

		public static final int d_header_home_6606_vinfast_lux = 0x7f02012e;

		public static final int d_header_home_7870 = 0x7f02012f;

		public static final int d_header_home_lz_gmday = 0x7f020130;

		public static final int d_header_home_lz_gmnight = 0x7f020131;

		public static final int d_header_lz_hy_lexus_ac = 0x7f020132;

		public static final int d_header_lz_hy_lexus_auto = 0x7f020133;

		public static final int d_header_lz_hy_lexus_cycle = 0x7f020134;

		public static final int d_header_lz_hy_lexus_dual = 0x7f020135;

		public static final int d_header_lz_hy_lexus_front = 0x7f020136;

		public static final int d_header_lz_hy_lexus_mode = 0x7f020137;

		public static final int d_header_lz_hy_lexus_power = 0x7f020138;

		public static final int d_header_lz_hy_lexus_rear = 0x7f020139;

		public static final int d_header_lz_hy_lexus_vol_m = 0x7f02013a;

		public static final int d_header_lz_hy_lexus_vol_p = 0x7f02013b;

		public static final int d_header_lz_hy_lexus_winlev = 0x7f02013c;

		public static final int d_header_lz_toyota_alpha_cycle = 0x7f02013d;

		public static final int d_header_lz_toyota_fj_4winlev = 0x7f02013e;

		public static final int d_header_lz_toyota_fj_ac = 0x7f02013f;

		public static final int d_header_lz_toyota_fj_auto = 0x7f020140;

		public static final int d_header_lz_toyota_fj_button1 = 0x7f020141;

		public static final int d_header_lz_toyota_fj_button2 = 0x7f020142;

		public static final int d_header_lz_toyota_fj_close = 0x7f020143;

		public static final int d_header_lz_toyota_fj_cycle = 0x7f020144;

		public static final int d_header_lz_toyota_fj_dual = 0x7f020145;

		public static final int d_header_lz_toyota_fj_front = 0x7f020146;

		public static final int d_header_lz_toyota_fj_frontonly = 0x7f020147;

		public static final int d_header_lz_toyota_fj_frontrear = 0x7f020148;

		public static final int d_header_lz_toyota_fj_mode_lev = 0x7f020149;

		public static final int d_header_lz_toyota_fj_open = 0x7f02014a;

		public static final int d_header_lz_toyota_fj_power = 0x7f02014b;

		public static final int d_header_lz_toyota_fj_rear = 0x7f02014c;

		public static final int d_header_lz_toyota_fj_rearlight = 0x7f02014d;

		public static final int d_header_lz_toyota_fj_seat_leftlev = 0x7f02014e;

		public static final int d_header_lz_toyota_fj_seat_rightlev = 0x7f02014f;

		public static final int d_header_lz_toyota_fj_steer = 0x7f020150;

		public static final int d_header_lz_toyota_fj_sync = 0x7f020151;

		public static final int d_header_lz_toyota_fj_vol_m = 0x7f020152;

		public static final int d_header_lz_toyota_fj_vol_p = 0x7f020153;

		public static final int d_header_lz_toyota_fj_winlev = 0x7f020154;

		public static final int d_header_lz_toyota_rx300_front = 0x7f020155;

		public static final int d_header_lz_toyota_rx300_winlev = 0x7f020156;

		public static final int d_header_open = 0x7f020157;

		public static final int d_header_open2_7870 = 0x7f020158;

		public static final int d_header_open_6606_vinfast_lux = 0x7f020159;

		public static final int d_header_open_7870 = 0x7f02015a;

		public static final int d_header_open_lz_gmday = 0x7f02015b;

		public static final int d_header_open_lz_gmnight = 0x7f02015c;

		public static final int d_header_pa_jeep_3zone = 0x7f02015d;

		public static final int d_header_pa_jeep_4zone = 0x7f02015e;

		public static final int d_header_pa_jeep_ac = 0x7f02015f;

		public static final int d_header_pa_jeep_airvol_m = 0x7f020160;

		public static final int d_header_pa_jeep_airvol_p = 0x7f020161;

		public static final int d_header_pa_jeep_auto = 0x7f020162;

		public static final int d_header_pa_jeep_back = 0x7f020163;

		public static final int d_header_pa_jeep_cycle = 0x7f020164;

		public static final int d_header_pa_jeep_dual = 0x7f020165;

		public static final int d_header_pa_jeep_flower = 0x7f020166;

		public static final int d_header_pa_jeep_front = 0x7f020167;

		public static final int d_header_pa_jeep_home = 0x7f020168;

		public static final int d_header_pa_jeep_mode = 0x7f020169;

		public static final int d_header_pa_jeep_open = 0x7f02016a;

		public static final int d_header_pa_jeep_power = 0x7f02016b;

		public static final int d_header_pa_jeep_rear = 0x7f02016c;

		public static final int d_header_pa_jeep_seat_blow_left = 0x7f02016d;

		public static final int d_header_pa_jeep_seat_blow_right = 0x7f02016e;

		public static final int d_header_pa_jeep_seat_heat_left = 0x7f02016f;

		public static final int d_header_pa_jeep_seat_heat_right = 0x7f020170;

		public static final int d_header_pa_jeep_steer = 0x7f020171;

		public static final int d_header_pa_jeep_temp_m = 0x7f020172;

		public static final int d_header_pa_jeep_temp_p = 0x7f020173;

		public static final int d_header_pa_jeep_voldown = 0x7f020174;

		public static final int d_header_pa_jeep_volmute = 0x7f020175;

		public static final int d_header_pa_jeep_volup = 0x7f020176;

		public static final int d_header_pa_jeep_winlev = 0x7f020177;

		public static final int d_header_pa_jeep_winlev_win4 = 0x7f020178;

		public static final int d_header_pa_jeep_zone = 0x7f020179;

		public static final int d_header_rzc_hy_renault_vol_m = 0x7f02017a;

		public static final int d_header_rzc_hy_renault_vol_p = 0x7f02017b;

		public static final int d_header_vol_m_7870 = 0x7f02017c;

		public static final int d_header_vol_p_7870 = 0x7f02017d;

		public static final int d_header_wc_yunche_nissan_ac = 0x7f02017e;

		public static final int d_header_wc_yunche_nissan_auto = 0x7f02017f;

		public static final int d_header_wc_yunche_nissan_back = 0x7f020180;

		public static final int d_header_wc_yunche_nissan_cycle = 0x7f020181;

		public static final int d_header_wc_yunche_nissan_home = 0x7f020182;

		public static final int d_header_wc_yunche_nissan_mode = 0x7f020183;

		public static final int d_header_wc_yunche_nissan_power = 0x7f020184;

		public static final int d_header_wc_yunche_nissan_temp_m = 0x7f020185;

		public static final int d_header_wc_yunche_nissan_temp_p = 0x7f020186;

		public static final int d_header_wc_yunche_nissan_winlev = 0x7f020187;

		public static final int d_header_yunche_back = 0x7f020188;

		public static final int d_header_yunche_cycle = 0x7f020189;

		public static final int d_header_yunche_front = 0x7f02018a;

		public static final int d_header_yunche_home = 0x7f02018b;

		public static final int d_header_yunche_menu = 0x7f02018c;

		public static final int d_header_yunche_mode = 0x7f02018d;

		public static final int d_header_yunche_mute = 0x7f02018e;

		public static final int d_header_yunche_power = 0x7f02018f;

		public static final int d_header_yunche_setting = 0x7f020190;

		public static final int d_header_yunche_temp_m = 0x7f020191;

		public static final int d_header_yunche_temp_p = 0x7f020192;

		public static final int d_header_yunche_winlev = 0x7f020193;

		public static final int d_heat_blow_left_seat_list = 0x7f020194;

		public static final int d_heat_blow_right_seat_list = 0x7f020195;

		public static final int d_heat_leftseat_list = 0x7f020196;

		public static final int d_heat_leftseat_list_2 = 0x7f020197;

		public static final int d_heat_leftseat_red_list = 0x7f020198;

		public static final int d_heat_rightseat_list = 0x7f020199;

		public static final int d_heat_rightseat_list_2 = 0x7f02019a;

		public static final int d_heat_rightseat_red_list = 0x7f02019b;

		public static final int d_heat_wire = 0x7f02019c;

		public static final int d_heat_wire_bottom = 0x7f02019d;

		public static final int d_icon_ac = 0x7f02019e;

		public static final int d_left_seat2_0 = 0x7f02019f;

		public static final int d_left_seat2_1 = 0x7f0201a0;

		public static final int d_left_seat2_2 = 0x7f0201a1;

		public static final int d_left_seat_0 = 0x7f0201a2;

		public static final int d_left_seat_1 = 0x7f0201a3;

		public static final int d_left_seat_2 = 0x7f0201a4;

		public static final int d_left_seat_3 = 0x7f0201a5;

		public static final int d_left_seat_cold_list_92 = 0x7f0201a6;

		public static final int d_left_seat_cold_list_bottom = 0x7f0201a7;

		public static final int d_left_seat_colding_0 = 0x7f0201a8;

		public static final int d_left_seat_colding_1 = 0x7f0201a9;

		public static final int d_left_seat_colding_2 = 0x7f0201aa;

		public static final int d_left_seat_colding_3 = 0x7f0201ab;

		public static final int d_leftbelt_40 = 0x7f0201ac;

		public static final int d_max_defog_0439 = 0x7f0201ad;

		public static final int d_max_front_defrost = 0x7f0201ae;

		public static final int d_max_front_defrost_bottom = 0x7f0201af;

		public static final int d_mode2_list_3in = 0x7f0201b0;

		public static final int d_mode_auto = 0x7f0201b1;

		public static final int d_mode_body = 0x7f0201b2;

		public static final int d_mode_body_foot = 0x7f0201b3;

		public static final int d_mode_body_win = 0x7f0201b4;

		public static final int d_mode_down = 0x7f0201b5;

		public static final int d_mode_down_bottom = 0x7f0201b6;

		public static final int d_mode_foot = 0x7f0201b7;

		public static final int d_mode_front_foot = 0x7f0201b8;

		public static final int d_mode_head = 0x7f0201b9;

		public static final int d_mode_list = 0x7f0201ba;

		public static final int d_mode_list_3in1 = 0x7f0201bb;

		public static final int d_mode_list_3in1_top = 0x7f0201bc;

		public static final int d_mode_lzram500_body = 0x7f0201bd;

		public static final int d_mode_lzram500_foot = 0x7f0201be;

		public static final int d_mode_lzram500_footbody = 0x7f0201bf;

		public static final int d_mode_lzram500_footwin = 0x7f0201c0;

		public static final int d_mode_lzram500_win = 0x7f0201c1;

		public static final int d_mode_up = 0x7f0201c2;

		public static final int d_mode_up_bottom = 0x7f0201c3;

		public static final int d_mode_win_body_foot = 0x7f0201c4;

		public static final int d_mode_winlev2_7870 = 0x7f0201c5;

		public static final int d_mode_winlev2_7870_8lev = 0x7f0201c6;

		public static final int d_mode_winlev_7870 = 0x7f0201c7;

		public static final int d_mode_winlev_xingyuan = 0x7f0201c8;

		public static final int d_normal_top = 0x7f0201c9;
}
}
