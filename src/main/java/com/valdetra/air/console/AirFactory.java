/*
 * Maps a numeric canbus id to one concrete Air implementation, builds it with the caller's Context
 * and Car, and keeps it in two static fields so later calls with the same id get the same object
 * back. create compares the requested id with the cached one. Only when they differ, or nothing is
 * cached, does it run one large switch in which stacked case labels each lead to a single
 * constructor. Two labelled branches also consult runtime state (AirConsole.isJiuPinAiYing or the
 * ro.fyt.uiid property), and ids with no label fall to a default that reads
 * sys.persist.yunchenissanui before settling on Car_Null. After any build, addAction and then
 * refreshConsole(7) and refreshConsole(0) run on the new object before it is returned.
 */
package com.valdetra.air.console;

import android.content.Context;
import android.os.SystemProperties;

import com.valdetra.air.canbus.Car_0020_XFY_KELUZE;
import com.valdetra.air.canbus.Car_0020_XP_KMR;
import com.valdetra.air.canbus.Car_0021_WC2_MengDiOuZS2013;
import com.valdetra.air.canbus.Car_0025_DJ_XP1_ParkAvenue;
import com.valdetra.air.canbus.Car_0040_CYT_Golf7;
import com.valdetra.air.canbus.Car_0051_RZC_BMW_All;
import com.valdetra.air.canbus.Car_0051_RZC_DaZhong_H_obd;
import com.valdetra.air.canbus.Car_0051_RZC_DaZhong_obd;
import com.valdetra.air.canbus.Car_0061_RZC_GM;
import com.valdetra.air.canbus.Car_0070_BNR_CX70;
import com.valdetra.air.canbus.Car_0079_RZC_Mazda_CX9;
import com.valdetra.air.canbus.Car_0101_WC_QiJun;
import com.valdetra.air.canbus.Car_0112_RZC_Lexus_ES;
import com.valdetra.air.canbus.Car_0117_BNR_ZiYouGuang;
import com.valdetra.air.canbus.Car_0121_WC_Prado;
import com.valdetra.air.canbus.Car_0128_WC_CX70;
import com.valdetra.air.canbus.Car_0131_CYT_HAVAL_H6;
import com.valdetra.air.canbus.Car_0131_XFY_H6;
import com.valdetra.air.canbus.Car_0132_CYT_Haval_H2;
import com.valdetra.air.canbus.Car_0139_RZC_EC7;
import com.valdetra.air.canbus.Car_0143_CYT_QiJun;
import com.valdetra.air.canbus.Car_0143_DJ_QiJun;
import com.valdetra.air.canbus.Car_0143_XP_15QiJun;
import com.valdetra.air.canbus.Car_0151_AnSheng_WeiLong;
import com.valdetra.air.canbus.Car_0151_DJ_BYD_G6;
import com.valdetra.air.canbus.Car_0151_DJ_BYD_S6;
import com.valdetra.air.canbus.Car_0160_RZC_DaZhong_MQB_H_obd;
import com.valdetra.air.canbus.Car_0160_RZC_DaZhong_MQB_obd;
import com.valdetra.air.canbus.Car_0168_CYT_Sonata;
import com.valdetra.air.canbus.Car_0178_HCY_SuRui_Top;
import com.valdetra.air.canbus.Car_0190_RZC_Nissan_Qijun_HW;
import com.valdetra.air.canbus.Car_0214_OUDI_06Prado;
import com.valdetra.air.canbus.Car_0223_CYT_Mengdiou_Zhisheng;
import com.valdetra.air.canbus.Car_0223_WC_Zhisheng;
import com.valdetra.air.canbus.Car_0225_CYT_OuLanDe;
import com.valdetra.air.canbus.Car_0227_RZC_Dongfeng_M7;
import com.valdetra.air.canbus.Car_0231_DJ_MengDiOu2013;
import com.valdetra.air.canbus.Car_0244_CYT_HAVAL_H2;
import com.valdetra.air.canbus.Car_0244_RZC_Haval_H4;
import com.valdetra.air.canbus.Car_0244_RZC_Haval_obd;
import com.valdetra.air.canbus.Car_0252_WC_Biaozhi_All;
import com.valdetra.air.canbus.Car_0255_RZC_Xingyuan_Fengshen_All;
import com.valdetra.air.canbus.Car_0265_BNR_BoYue;
import com.valdetra.air.canbus.Car_0270_WC_Dazhong_Turui;
import com.valdetra.air.canbus.Car_0273_RZC_RongweiRx5;
import com.valdetra.air.canbus.Car_0274_DJ_Accrod7;
import com.valdetra.air.canbus.Car_0276_DJ_BYD_F6;
import com.valdetra.air.canbus.Car_0280_BNR_GS4;
import com.valdetra.air.canbus.Car_0280_CYT_GS4;
import com.valdetra.air.canbus.Car_0280_RZC_GS4;
import com.valdetra.air.canbus.Car_0290_CYT_NZJ_U6;
import com.valdetra.air.canbus.Car_0294_wc_toyota_all;
import com.valdetra.air.canbus.Car_0298_BNR_15Siyu;
import com.valdetra.air.canbus.Car_0300_CYT_Ford_Yema;
import com.valdetra.air.canbus.Car_0300_DJ_MengDiOu;
import com.valdetra.air.canbus.Car_0300_DJ_Yema;
import com.valdetra.air.canbus.Car_0307_RZC_ZhonghuaV6_18;
import com.valdetra.air.canbus.Car_0317_AY9Ping_WC_ATS;
import com.valdetra.air.canbus.Car_0317_WeiChi2_ATS;
import com.valdetra.air.canbus.Car_0320_WC_Haval_H9;
import com.valdetra.air.canbus.Car_0321_WC_CG_Honda_Civic_UI;
import com.valdetra.air.canbus.Car_0321_WC_Honda_Guandao;
import com.valdetra.air.canbus.Car_0321_WC_Honda_SIYU;
import com.valdetra.air.canbus.Car_0324_BNR_Nissan;
import com.valdetra.air.canbus.Car_0326_XFY_ZhongHuaV3;
import com.valdetra.air.canbus.Car_0327_HC_OldTianLai;
import com.valdetra.air.canbus.Car_0332_SiBo_GM;
import com.valdetra.air.canbus.Car_0334_LHT_Ford_F150_Hand;
import com.valdetra.air.canbus.Car_0334_RZC_CYT_Ford_NoAir;
import com.valdetra.air.canbus.Car_0334_Rzc_Focus_2015;
import com.valdetra.air.canbus.Car_0339_RZC_Biaozhi408;
import com.valdetra.air.canbus.Car_0345_WC_GM;
import com.valdetra.air.canbus.Car_0345_WC_GM_OneBox;
import com.valdetra.air.canbus.Car_0348_DJ_ATS;
import com.valdetra.air.canbus.Car_0352_WC_Megane4;
import com.valdetra.air.canbus.Car_0354_TD_Sanlin_Air;
import com.valdetra.air.canbus.Car_0355_BNR_Sonata8;
import com.valdetra.air.canbus.Car_0355_HC_XIANDAI;
import com.valdetra.air.canbus.Car_0362_RZC_XianDai_All;
import com.valdetra.air.canbus.Car_0369_CYT_VW;
import com.valdetra.air.canbus.Car_0371_CYT_DaQieNuoJi;
import com.valdetra.air.canbus.Car_0372_WC_Jeep_Zhinanzhe;
import com.valdetra.air.canbus.Car_0372_WC_ZiYouGuang;
import com.valdetra.air.canbus.Car_0373_RZC_XP1_ZiYouGuang;
import com.valdetra.air.canbus.Car_0374_PA_Jeep_All;
import com.valdetra.air.canbus.Car_0374_PA_Jeep_Wrangler;
import com.valdetra.air.canbus.Car_0374_XP_CYT_RAM_NoAir;
import com.valdetra.air.canbus.Car_0374_XP_KeLeiAo;
import com.valdetra.air.canbus.Car_0379_BNR_GM;
import com.valdetra.air.canbus.Car_0388_HC_09TianLai;
import com.valdetra.air.canbus.Car_0392_CYT_KMR;
import com.valdetra.air.canbus.Car_0394_WC_KX5_AND_CYT_K3;
import com.valdetra.air.canbus.Car_0395_WC__Dongfeng_Qichen;
import com.valdetra.air.canbus.Car_0397_BNR_HighLand;
import com.valdetra.air.canbus.Car_0397_BNR_KMR;
import com.valdetra.air.canbus.Car_0397_PA_Toyota_All;
import com.valdetra.air.canbus.Car_0402_BNR_17KeLeiAoAnd17KeLeiJia;
import com.valdetra.air.canbus.Car_0402_BSD_KeLeiAo;
import com.valdetra.air.canbus.Car_0402_RZC_HY_Renault_UI;
import com.valdetra.air.canbus.Car_0403_Bnr_MengDiOu2013;
import com.valdetra.air.canbus.Car_0404_RZC_Qirui_Xiaomayi;
import com.valdetra.air.canbus.Car_0406_XFY_SR7;
import com.valdetra.air.canbus.Car_0407_DJ_GS4;
import com.valdetra.air.canbus.Car_0408_Reserve_Sha_Bus;
import com.valdetra.air.canbus.Car_0412_XP_GMC_NoAir;
import com.valdetra.air.canbus.Car_0413_RZC_BentengB50_19;
import com.valdetra.air.canbus.Car_0413_RZC_BentengB50_obd;
import com.valdetra.air.canbus.Car_0414_XFY_XP1_TianLai;
import com.valdetra.air.canbus.Car_0416_WC_RWRX5;
import com.valdetra.air.canbus.Car_0417_CYT_ACCORD7_PORTRAIT;
import com.valdetra.air.canbus.Car_0417_CYT_ACCORD8_PORTRAIT;
import com.valdetra.air.canbus.Car_0422_RZC_17HaiMaS7;
import com.valdetra.air.canbus.Car_0423_CYT_K3;
import com.valdetra.air.canbus.Car_0424_XP_23KeLeiAo;
import com.valdetra.air.canbus.Car_0425_XFY_GuanDao;
import com.valdetra.air.canbus.Car_0427_XFY_K3;
import com.valdetra.air.canbus.Car_0429_DJ_12Crown;
import com.valdetra.air.canbus.Car_0433_CYT_SBL;
import com.valdetra.air.canbus.Car_0437_Bnr_GaoErFu;
import com.valdetra.air.canbus.Car_0438_Bnr_DaZhong;
import com.valdetra.air.canbus.Car_0439_BNR_RWRX5;
import com.valdetra.air.canbus.Car_0439_Bnr_Lexus_Es;
import com.valdetra.air.canbus.Car_0439_DJ_08prado;
import com.valdetra.air.canbus.Car_0439_DJ_HuiTeng;
import com.valdetra.air.canbus.Car_0439_DJ_Siyu_Diandong;
import com.valdetra.air.canbus.Car_0439_Daojun_06_09kayan;
import com.valdetra.air.canbus.Car_0439_Daojun_Tianlai_Old;
import com.valdetra.air.canbus.Car_0439_HC_Ford_Ruijie;
import com.valdetra.air.canbus.Car_0439_HC_Nissan_Xiaoke;
import com.valdetra.air.canbus.Car_0439_HC_OuGeTL;
import com.valdetra.air.canbus.Car_0439_HC_Tianlai_GongJue;
import com.valdetra.air.canbus.Car_0439_LUZ_Binli;
import com.valdetra.air.canbus.Car_0439_LUZ_Nissan_GTR;
import com.valdetra.air.canbus.Car_0439_LZ_Infinit;
import com.valdetra.air.canbus.Car_0439_Luz_Lexus_Es;
import com.valdetra.air.canbus.Car_0439_Luz_Toyota_All;
import com.valdetra.air.canbus.Car_0439_OD_Nazhijie_All;
import com.valdetra.air.canbus.Car_0439_OUDI_Haval_H3;
import com.valdetra.air.canbus.Car_0439_RCW_BYDALL;
import com.valdetra.air.canbus.Car_0439_RZC_CHANGAN_KESAI;
import com.valdetra.air.canbus.Car_0439_RZC_CX70;
import com.valdetra.air.canbus.Car_0439_RZC_Haval_H9;
import com.valdetra.air.canbus.Car_0439_RZC_Nissan_Tuda;
import com.valdetra.air.canbus.Car_0439_RZC_YFND_GX50;
import com.valdetra.air.canbus.Car_0439_WC_Tianlai_GongJue;
import com.valdetra.air.canbus.Car_0439_XBS_09Tianlai;
import com.valdetra.air.canbus.Car_0439_XBS_Tule;
import com.valdetra.air.canbus.Car_0439_XC_Ford_Explorer;
import com.valdetra.air.canbus.Car_0439_XFY_Keleiao;
import com.valdetra.air.canbus.Car_0439_XFY_Lagan;
import com.valdetra.air.canbus.Car_0439_XFY_SanLing_all;
import com.valdetra.air.canbus.Car_0439_Zhongtai_SR9;
import com.valdetra.air.canbus.Car_0443_WC2_TOYOTA_09HG;
import com.valdetra.air.canbus.Car_0443_WC_Ford_All;
import com.valdetra.air.canbus.Car_0443_WC_Ford_Lincon;
import com.valdetra.air.canbus.Car_0443_WC_Infiniti_QX60;
import com.valdetra.air.canbus.Car_0443_WC_Nissan_08tianlai;
import com.valdetra.air.canbus.Car_0443_WC_Oulande;
import com.valdetra.air.canbus.Car_0443_WC_Xiandai_07Shengdafei;
import com.valdetra.air.canbus.Car_0444_WC2_Changfeng_CS9;
import com.valdetra.air.canbus.Car_0444_WC2_Yunche_Nissan_S15;
import com.valdetra.air.canbus.Car_0444_WC2_Yunche_UI_Nissan;
import com.valdetra.air.canbus.Car_0444_WC_Suburu_All;
import com.valdetra.air.canbus.Car_0446_WC_Ford_AirBan;
import com.valdetra.air.canbus.Car_0448_6606_Benz_24Vito_UI;
import com.valdetra.air.canbus.Car_0448_ZX_Vinfasr_Lux;
import com.valdetra.air.canbus.Car_0448_ZX_YL_Ford_Ranger;
import com.valdetra.air.canbus.Car_0452_Baogu_Keleiao;
import com.valdetra.air.canbus.Car_0452_CYT_Hyundai_VERACRUZ;
import com.valdetra.air.canbus.Car_0452_CYT_Toyota_Tundra;
import com.valdetra.air.canbus.Car_0452_DJ_Dodge_JCUV;
import com.valdetra.air.canbus.Car_0452_KYC_Sanlin_All;
import com.valdetra.air.canbus.Car_0452_KYC_Toyota_All;
import com.valdetra.air.canbus.Car_0452_KYC_Zhonghua_All;
import com.valdetra.air.canbus.Car_0452_LUZ_Jaguar_XF;
import com.valdetra.air.canbus.Car_0452_LZ_Audi_All;
import com.valdetra.air.canbus.Car_0452_LZ_Audi_Q5_All;
import com.valdetra.air.canbus.Car_0452_LZ_Ford_All;
import com.valdetra.air.canbus.Car_0452_LZ_Jaguar;
import com.valdetra.air.canbus.Car_0452_LZ_LandRover_CYTAir;
import com.valdetra.air.canbus.Car_0452_LZ_Maserati;
import com.valdetra.air.canbus.Car_0452_LZ_Volvo;
import com.valdetra.air.canbus.Car_0452_Mixun_Liebao_CS9;
import com.valdetra.air.canbus.Car_0452_OD_ChangfeiLiebao_CS9;
import com.valdetra.air.canbus.Car_0452_OD_Huachen_SWM;
import com.valdetra.air.canbus.Car_0452_OD_LandRover_FreeLander;
import com.valdetra.air.canbus.Car_0452_OD_Qirui_Xiaomayi;
import com.valdetra.air.canbus.Car_0452_OD_Tule_Low;
import com.valdetra.air.canbus.Car_0452_OD_Zhonghua_V6;
import com.valdetra.air.canbus.Car_0452_OD_Zotye_T700;
import com.valdetra.air.canbus.Car_0452_PA_Ford_F150;
import com.valdetra.air.canbus.Car_0452_PA_Nissan_All;
import com.valdetra.air.canbus.Car_0452_TD_Nissan_Tuda;
import com.valdetra.air.canbus.Car_0452_XBS_Nissan_Cedric;
import com.valdetra.air.canbus.Car_0452_XCBSJ_Dodge_JCUV;
import com.valdetra.air.canbus.Car_0452_XC_GM_All;
import com.valdetra.air.canbus.Car_0452_XC_Honda_Acura;
import com.valdetra.air.canbus.Car_0452_XC_Nissan_Tule;
import com.valdetra.air.canbus.Car_0452_XFY_PSA_3008;
import com.valdetra.air.canbus.Car_0452_XP_Megane4_All;
import com.valdetra.air.canbus.Car_0452_Xincheng_Infiniti_All;
import com.valdetra.air.canbus.Car_0452_ZH_PAJERO;
import com.valdetra.air.canbus.Car_0453_LZ_AstonMartin;
import com.valdetra.air.canbus.Car_0453_LZ_Chrysler_300C;
import com.valdetra.air.canbus.Car_0453_LZ_GM_All;
import com.valdetra.air.canbus.Car_0453_LZ_LandRover_KeepCD;
import com.valdetra.air.canbus.Car_0453_LZ_Nissan_Teana_All;
import com.valdetra.air.canbus.Car_0453_LZ_Nissan_patrol_All;
import com.valdetra.air.canbus.Car_0453_OD_Changhe_Q7;
import com.valdetra.air.canbus.Car_0453_OD_Jianghuai_JiayueA5;
import com.valdetra.air.canbus.Car_0453_RZC_McLaren_All;
import com.valdetra.air.canbus.Car_0453_RZC_SWM_G05;
import com.valdetra.air.canbus.Car_0453_XP_Ford_All;
import com.valdetra.air.canbus.Car_0454_LZ_CG_Toyota_FJ_UI;
import com.valdetra.air.canbus.Car_0454_LZ_GM_Screen_All;
import com.valdetra.air.canbus.Car_0454_LZ_Toyota_Prado_UI;
import com.valdetra.air.canbus.Car_0454_OD_Beiqi_EV160;
import com.valdetra.air.canbus.Car_0454_OD_Qichen_D60;
import com.valdetra.air.canbus.Car_0454_Tangdu_Toyota_All;
import com.valdetra.air.canbus.Car_0455_KYC_YC_Toyota_UI;
import com.valdetra.air.canbus.Car_0455_LZ_RAM1500_Air;
import com.valdetra.air.canbus.Car_0455_LZ_YL_GM_Screen_All;
import com.valdetra.air.canbus.Car_0455_LZ_YL_RAM1500_All;
import com.valdetra.air.canbus.Car_0455_Luz_Benz_GLC_Screen;
import com.valdetra.air.canbus.Car_0455_Luz_Hy_Lexus_Es;
import com.valdetra.air.canbus.Car_0455_OD_Fengxing_T5;
import com.valdetra.air.canbus.Car_0455_RZC__Sanlin_Oulande;
import com.valdetra.air.canbus.Car_0455_Tangdu_AnC_Toyota_alpha_UI;
import com.valdetra.air.canbus.Car_0455_Tangdu_Inifnit_All;
import com.valdetra.air.canbus.Car_0455_Tangdu_YL_Toyota_LexusGX_UI;
import com.valdetra.air.canbus.Car_0455_Tangdu_YL_Toyota_Prado_UI;
import com.valdetra.air.canbus.Car_0455_WC_YL_Toyota_Alpha_UI;
import com.valdetra.air.canbus.Car_0455_XP_CYT_Ford_NoAir;
import com.valdetra.air.canbus.Car_Null;
import com.valdetra.air.AirConsole;
import com.valdetra.air.car.Car;

/**
 * Builds the Air console for a canbus id and caches it. All state here is static, so the whole
 * process shares one Air instance: the one for the id asked for most recently. Both fields are
 * package-private, so any class in com.valdetra.air.console can read or overwrite them.
 */
public class AirFactory {
    /**
     * Id of the most recent build request, starting at -1. The switch has no -1 label, and the
     * first call finds mAir null anyway, so this starting value never lets a call skip
     * construction. It is written before the constructor runs, so after a failed build it can hold
     * an id whose object was never stored.
     */
    static int mCanbusId = -1;
    /**
     * Cached console for mCanbusId. It is null when nothing has been built yet or when the last
     * build threw. create treats null as a miss even when the ids match, which is what lets a
     * failed build be retried with the same id.
     */
    static Air mAir = null;

    /**
     * Returns the console for canbus, building it only on a cache miss. context and car are used
     * only during a build, so a second call with the same id but a different Context or Car gets
     * back the object built from the first pair. Example: create(ctx, 374, car) in a fresh process
     * builds Car_0374_PA_Jeep_All and stores 374; create(ctx, 374, other) then returns that same
     * object; create(ctx, 65910, car) misses and builds a new Car_0374_PA_Jeep_All even though the
     * class is unchanged.
     */
    public static Air create(Context context, int canbus, Car car) {
        // A miss is either a different id or an empty cache. Switching between two ids of one
        // group, such as 20 and 131092, still counts as a miss and replaces the object, because
        // only the id is compared, never the class it maps to.
        if (mCanbusId != canbus || mAir == null) {
            // Clearing first means that if a constructor below throws, the exception leaves the
            // cache empty instead of still holding the object built for the previous id. A later
            // call therefore cannot receive a console that belongs to another id.
            mAir = null;
            // Recorded before construction. If the build throws, mCanbusId already equals canbus
            // while mAir is null, and the null test above then forces a fresh attempt on the next
            // call with that same id instead of treating it as a hit.
            mCanbusId = canbus;
            // Matches the full int value, so two ids that differ only in their upper bits are
            // separate cases. Java rejects duplicate case labels at compile time, so each id
            // selects exactly one branch. Adding an id that is already listed fails to compile
            // instead of silently shadowing the other branch. Some classes are reached from more
            // than one group: Car_0121_WC_Prado, Car_0439_LUZ_Binli, Car_0417_CYT_ACCORD7_PORTRAIT, Car_0402_BNR_17KeLeiAoAnd17KeLeiJia,
            // Car_0402_RZC_HY_Renault_UI, Car_0444_WC2_Yunche_Nissan_S15 and
            // Car_0444_WC2_Yunche_UI_Nissan. Removing one group therefore does not remove that
            // class from use.
            switch (canbus) {
                // Groups appear in ascending order of their first label, but a switch on int picks
                // its branch by equality alone, so moving a group or reordering labels changes
                // nothing about which class an id builds. These eleven labels fall through to one
                // assignment, so 20, 2752532 and 3211284 all build Car_0020_XP_KMR.
                case 20:
                case 131092:
                case 2686996:
                case 2752532:
                case 2818068:
                case 2883604:
                case 2949140:
                case 3014676:
                case 3080212:
                case 3145748:
                case 3211284:
                    mAir = new Car_0020_XP_KMR(context, car);
                    // Each group ends in break. Without it, control would fall into the next
                    // group's labels and run that constructor as well, leaving mAir holding the
                    // later group's object after both had been built.
                    break;
                // Eight labels build Car_0021_WC2_MengDiOuZS2013. Classes with similar names are
                // reached from their own groups: Car_0231_DJ_MengDiOu2013 from 231 and 65767, and
                // Car_0403_Bnr_MengDiOu2013 from 403 through 197011. The class comes from the
                // exact id, never from part of a name.
                case 21:
                case 65557:
                case 131093:
                case 196629:
                case 262165:
                case 327701:
                case 458773:
                case 589845:
                    mAir = new Car_0021_WC2_MengDiOuZS2013(context, car);
                    break;
                // Four labels, 25 through 2162713, build Car_0025_DJ_XP1_ParkAvenue. Labels in a
                // group need not be close together, as the step from 524313 to 2162713 shows.
                case 25:
                case 458777:
                case 524313:
                case 2162713:
                    mAir = new Car_0025_DJ_XP1_ParkAvenue(context, car);
                    break;
                // Labels 38 and 101 both build Car_0101_WC_QiJun, so the number in a class name
                // does not have to appear among its labels. Other QiJun-named classes come from
                // separate groups: Car_0143_CYT_QiJun from 80 onward, Car_0143_DJ_QiJun from
                // 393359 and 589967, and Car_0143_XP_15QiJun from 721039 alone.
                case 38:
                case 101:
                case 131110:
                case 131173:
                case 393317:
                case 458853:
                case 524389:
                case 589925:
                case 655461:
                case 720997:
                case 786533:
                case 852069:
                    mAir = new Car_0101_WC_QiJun(context, car);
                    break;
                // Four labels, 40 through 196648, build Car_0040_CYT_Golf7. No other branch
                // constructs this class, so removing these labels would leave create with no way
                // to produce it.
                case 40:
                case 65576:
                case 131112:
                case 196648:
                    mAir = new Car_0040_CYT_Golf7(context, car);
                    break;
                // Label 80 starts a group for Car_0143_CYT_QiJun. An id close to a listed one is
                // not covered by it: every value must appear as its own label somewhere, or it
                // falls to default.
                case 80:
                case 131152:
                case 196751:
                case 262287:
                case 327823:
                case 458895:
                case 524431:
                    mAir = new Car_0143_CYT_QiJun(context, car);
                    break;
                // 139 is the only label for Car_0139_RZC_EC7. Any further id meant to produce this
                // class needs its own label here, because nothing maps ranges or neighbouring
                // values.
                case 139:
                    mAir = new Car_0139_RZC_EC7(context, car);
                    break;
                // Three labels build Car_0151_DJ_BYD_S6. Other BYD-named classes are chosen by
                // other ids: 196759 and 262295 build Car_0151_DJ_BYD_G6, 276 builds
                // Car_0276_DJ_BYD_F6, and the 4325831 group builds Car_0439_RCW_BYDALL.
                case 151:
                case 524439:
                case 589975:
                    mAir = new Car_0151_DJ_BYD_S6(context, car);
                    break;
                case 231:
                case 65767:
                    mAir = new Car_0231_DJ_MengDiOu2013(context, car);
                    break;
                // Labels 274 and 65810 build Car_0274_DJ_Accrod7. Other Accord-named classes have
                // their own labels: 65953, 524705, 328097 and 393633 build
                // Car_0417_CYT_ACCORD7_PORTRAIT, and 197025 builds Car_0417_CYT_ACCORD8_PORTRAIT.
                case 274:
                case 65810:
                    mAir = new Car_0274_DJ_Accrod7(context, car);
                    break;
                case 276:
                    mAir = new Car_0276_DJ_BYD_F6(context, car);
                    break;
                // Three labels build Car_0280_RZC_GS4. Four imported classes carry GS4 in their
                // name, and each has its own labels: this one, Car_0280_CYT_GS4 from 65816,
                // Car_0280_BNR_GS4 from 327960 and 393496, and Car_0407_DJ_GS4 from 407 and 65943.
                case 280:
                case 262424:
                case 524568:
                    mAir = new Car_0280_RZC_GS4(context, car);
                    break;
                // Nine labels, 317 through 524605, end in the same branch. The 363 group builds
                // another ATS-named class, Car_0348_DJ_ATS, so the two ATS branches are told apart
                // only by id.
                case 317:
                case 65853:
                case 131389:
                case 196925:
                case 262461:
                case 327997:
                case 393533:
                case 459069:
                case 524605:
                    // AirConsole.isJiuPinAiYing is read at the moment this branch runs: true
                    // builds Car_0317_AY9Ping_WC_ATS and false builds Car_0317_WeiChi2_ATS. The
                    // chosen object stays cached, so flipping the flag afterwards does not change
                    // what create returns until a rebuild happens.
                    mAir = AirConsole.isJiuPinAiYing ? new Car_0317_AY9Ping_WC_ATS(context, car) : new Car_0317_WeiChi2_ATS(context, car);
                    break;
                // Five labels build Car_0327_HC_OldTianLai. Other TianLai-named classes are
                // reached from different ids, such as 388 and 65924 for Car_0388_HC_09TianLai and
                // 414 for Car_0414_XFY_XP1_TianLai, so adding a label here never affects those
                // branches.
                case 327:
                case 65863:
                case 131399:
                case 196935:
                case 262471:
                    mAir = new Car_0327_HC_OldTianLai(context, car);
                    break;
                // 33 labels, spread from 334 up to 7405902, build Car_0334_Rzc_Focus_2015. The
                // other classes whose names begin with Car_0334 come from their own groups:
                // 2687310 through 2883918 build Car_0334_RZC_CYT_Ford_NoAir, and 3342670 through
                // 3539278 build Car_0334_LHT_Ford_F150_Hand.
                case 334:
                case 196942:
                case 262478:
                case 393550:
                case 459086:
                case 590158:
                case 1179982:
                case 1245518:
                case 1376590:
                case 1442126:
                case 1507662:
                case 1573198:
                case 1638734:
                case 1704270:
                case 1900878:
                case 2294094:
                case 2359630:
                case 2425166:
                case 2490702:
                case 2621774:
                case 3014990:
                case 3080526:
                case 3277134:
                case 3604814:
                case 6881614:
                case 6947150:
                case 7012686:
                case 7078222:
                case 7143758:
                case 7209294:
                case 7274830:
                case 7340366:
                case 7405902:
                    mAir = new Car_0334_Rzc_Focus_2015(context, car);
                    break;
                // Eight labels build Car_0345_WC_GM, while 459097 alone builds
                // Car_0345_WC_GM_OneBox. The two classes share a name prefix but no label.
                case 345:
                case 65881:
                case 131417:
                case 196953:
                case 262489:
                case 328025:
                case 524633:
                case 590169:
                    mAir = new Car_0345_WC_GM(context, car);
                    break;
                // Twelve labels, starting at 363 and including 65884 and 65899, build
                // Car_0348_DJ_ATS. The first label of a group need not match the number in its
                // class name.
                case 363:
                case 65884:
                case 65899:
                case 328028:
                case 655708:
                case 721244:
                case 786780:
                case 852316:
                case 917852:
                case 983388:
                case 1048924:
                case 1114460:
                    mAir = new Car_0348_DJ_ATS(context, car);
                    break;
                // Five labels build Car_0369_CYT_VW, and no other branch constructs it.
                case 369:
                case 65905:
                case 131441:
                case 196977:
                case 262513:
                    mAir = new Car_0369_CYT_VW(context, car);
                    break;
                // Four labels build Car_0372_WC_ZiYouGuang. ZiYouGuang-named classes are split
                // over three groups: this one, 65653 through 196725 for Car_0117_BNR_ZiYouGuang,
                // and the 18 labels from 373 for Car_0373_RZC_XP1_ZiYouGuang.
                case 372:
                case 65908:
                case 131444:
                case 1114484:
                    mAir = new Car_0372_WC_ZiYouGuang(context, car);
                    break;
                case 373:
                case 65909:
                case 196981:
                case 262517:
                case 328053:
                case 393589:
                case 459125:
                case 524661:
                case 852341:
                case 917877:
                case 1114485:
                case 1311093:
                case 1376629:
                case 1835381:
                case 1900917:
                case 1966453:
                case 2031989:
                case 2359669:
                    mAir = new Car_0373_RZC_XP1_ZiYouGuang(context, car);
                    break;
                // Eight labels build Car_0374_PA_Jeep_All. The 58 labels from 1376630 build
                // Car_0374_PA_Jeep_Wrangler, and 262516 onward builds Car_0372_WC_Jeep_Zhinanzhe,
                // so each Jeep-named branch is reached only by its exact values.
                case 374:
                case 65910:
                case 786806:
                case 852342:
                case 4194678:
                case 5702006:
                case 5767542:
                case 6029686:
                    mAir = new Car_0374_PA_Jeep_All(context, car);
                    break;
                case 388:
                case 65924:
                    mAir = new Car_0388_HC_09TianLai(context, car);
                    break;
                case 392:
                case 65928:
                    mAir = new Car_0392_CYT_KMR(context, car);
                    break;
                // 18 labels build Car_0397_BNR_KMR. The KMR-named classes are reached from
                // separate groups: 20 onward for Car_0020_XP_KMR, 392 and 65928 for
                // Car_0392_CYT_KMR, and this one.
                case 397:
                case 524685:
                case 590221:
                case 786829:
                case 1180045:
                case 1245581:
                case 1376653:
                case 1442189:
                case 2097549:
                case 2752909:
                case 2818445:
                case 3015053:
                case 3408269:
                case 3473805:
                case 3604877:
                case 3670413:
                case 4981133:
                case 5046669:
                    mAir = new Car_0397_BNR_KMR(context, car);
                    break;
                case 403:
                case 65939:
                case 131475:
                case 197011:
                    mAir = new Car_0403_Bnr_MengDiOu2013(context, car);
                    break;
                case 406:
                case 65942:
                case 131478:
                    mAir = new Car_0406_XFY_SR7(context, car);
                    break;
                case 407:
                case 65943:
                    mAir = new Car_0407_DJ_GS4(context, car);
                    break;
                case 414:
                    mAir = new Car_0414_XFY_XP1_TianLai(context, car);
                    break;
                // Eleven labels build Car_0416_WC_RWRX5. Car_0273_RZC_RongweiRx5 from 262417
                // onward and Car_0439_BNR_RWRX5 from 7995831 are separate branches, so a change
                // here leaves them as they are.
                case 416:
                case 131488:
                case 197024:
                case 262560:
                case 328096:
                case 459168:
                case 655776:
                case 917920:
                case 1507744:
                case 1573280:
                case 1638816:
                    mAir = new Car_0416_WC_RWRX5(context, car);
                    break;
                case 422:
                case 65958:
                case 328102:
                    mAir = new Car_0422_RZC_17HaiMaS7(context, car);
                    break;
                case 423:
                case 65959:
                    mAir = new Car_0423_CYT_K3(context, car);
                    break;
                case 425:
                case 65961:
                case 262569:
                    mAir = new Car_0425_XFY_GuanDao(context, car);
                    break;
                // Eleven labels build Car_0427_XFY_K3. Car_0423_CYT_K3, from 423 and 65959, and
                // Car_0394_WC_KX5_AND_CYT_K3, from 262538, are chosen by their own ids.
                case 427:
                case 65963:
                case 131499:
                case 197035:
                case 262571:
                case 328107:
                case 393643:
                case 459179:
                case 524715:
                case 590251:
                case 655787:
                    mAir = new Car_0427_XFY_K3(context, car);
                    break;
                case 433:
                    mAir = new Car_0433_CYT_SBL(context, car);
                    break;
                case 437:
                    mAir = new Car_0437_Bnr_GaoErFu(context, car);
                    break;
                case 438:
                case 65974:
                    mAir = new Car_0438_Bnr_DaZhong(context, car);
                    break;
                // 443 and 7012795 both build Car_0443_WC_Oulande. 196833 and 262369 build
                // Car_0225_CYT_OuLanDe, which is a different class.
                case 443:
                case 7012795:
                    mAir = new Car_0443_WC_Oulande(context, car);
                    break;
                // The lowest label of this group is 65653. From here on every group starts with a
                // label higher than the first label of the group before it, which makes a given id
                // easy to find by scanning.
                case 65653:
                case 131189:
                case 196725:
                    mAir = new Car_0117_BNR_ZiYouGuang(context, car);
                    break;
                case 65664:
                case 262272:
                case 327808:
                    mAir = new Car_0128_WC_CX70(context, car);
                    break;
                case 65759:
                    mAir = new Car_0223_CYT_Mengdiou_Zhisheng(context, car);
                    break;
                case 65816:
                    mAir = new Car_0280_CYT_GS4(context, car);
                    break;
                case 65826:
                case 524578:
                    mAir = new Car_0290_CYT_NZJ_U6(context, car);
                    break;
                case 65836:
                    mAir = new Car_0300_DJ_MengDiOu(context, car);
                    break;
                case 65868:
                    mAir = new Car_0332_SiBo_GM(context, car);
                    break;
                // 65938 and 131474 build Car_0402_BSD_KeLeiAo. Several other KeLeiAo-named classes
                // exist, each with disjoint ids: 328054 onward for Car_0374_XP_KeLeiAo, 1442216
                // onward for Car_0424_XP_23KeLeiAo, 13631927 onward for Car_0439_XFY_Keleiao, and
                // 131524 onward for Car_0452_Baogu_Keleiao.
                case 65938:
                case 131474:
                    mAir = new Car_0402_BSD_KeLeiAo(context, car);
                    break;
                case 65944:
                case 131480:
                    mAir = new Car_0408_Reserve_Sha_Bus(context, car);
                    break;
                // 65953 and 524705 build Car_0417_CYT_ACCORD7_PORTRAIT. A later group, 328097 and
                // 393633, builds the same class again, and the two label sets are disjoint.
                case 65953:
                case 524705:
                    mAir = new Car_0417_CYT_ACCORD7_PORTRAIT(context, car);
                    break;
                // Five labels build Car_0439_HC_Tianlai_GongJue. 1900987 alone builds
                // Car_0439_WC_Tianlai_GongJue, so the two classes share a name ending but not a
                // branch.
                case 65988:
                case 1442245:
                case 6095287:
                case 6488503:
                case 7012791:
                    mAir = new Car_0439_HC_Tianlai_GongJue(context, car);
                    break;
                // 23 labels, from 65991 to 16187846, build Car_0454_LZ_CG_Toyota_FJ_UI.
                // Consecutive values land in different branches: 15598020 builds
                // Car_0452_PA_Ford_F150, 15598021 builds Car_0453_LZ_Nissan_Teana_All, 15598022
                // builds this class, and 15598023 builds Car_0455_Tangdu_AnC_Toyota_alpha_UI. Each
                // id is matched exactly.
                case 65991:
                case 1114567:
                case 1180103:
                case 3015111:
                case 3080647:
                case 3342791:
                case 3408327:
                case 3604935:
                case 3670471:
                case 3736007:
                case 4194759:
                case 4587975:
                case 4784583:
                case 5243335:
                case 5308871:
                case 5505479:
                case 15008198:
                case 15073734:
                case 15139270:
                case 15204806:
                case 15532486:
                case 15598022:
                case 16187846:
                    mAir = new Car_0454_LZ_CG_Toyota_FJ_UI(context, car);
                    break;
                case 131203:
                    mAir = new Car_0131_XFY_H6(context, car);
                    break;
                case 131295:
                    mAir = new Car_0223_WC_Zhisheng(context, car);
                    break;
                case 131316:
                case 196852:
                    mAir = new Car_0244_CYT_HAVAL_H2(context, car);
                    break;
                case 131342:
                case 262414:
                    mAir = new Car_0270_WC_Dazhong_Turui(context, car);
                    break;
                case 131372:
                case 196908:
                    mAir = new Car_0300_CYT_Ford_Yema(context, car);
                    break;
                case 131379:
                case 196915:
                    mAir = new Car_0307_RZC_ZhonghuaV6_18(context, car);
                    break;
                case 131524:
                case 197060:
                case 2818500:
                case 2884036:
                case 3015108:
                case 3080644:
                    mAir = new Car_0452_Baogu_Keleiao(context, car);
                    break;
                // Three labels build Car_0020_XFY_KELUZE. Label 20 itself belongs to the
                // Car_0020_XP_KMR group, so a shared prefix does not mean shared labels.
                case 196628:
                case 262164:
                case 2555924:
                    mAir = new Car_0020_XFY_KELUZE(context, car);
                    break;
                case 196659:
                    mAir = new Car_0051_RZC_DaZhong_obd(context, car);
                    break;
                // Six labels build Car_0121_WC_Prado, and 327801, 458873 and 524409 build it again
                // from a later group. Other Prado-named classes come from 196822
                // (Car_0214_OUDI_06Prado), 1442231 (Car_0439_DJ_08prado), 983495 onward
                // (Car_0454_LZ_Toyota_Prado_UI) and 9044423 onward
                // (Car_0455_Tangdu_YL_Toyota_Prado_UI).
                case 196729:
                case 262265:
                case 393337:
                case 589945:
                case 655481:
                case 721017:
                    mAir = new Car_0121_WC_Prado(context, car);
                    break;
                case 196739:
                    mAir = new Car_0131_CYT_HAVAL_H6(context, car);
                    break;
                case 196759:
                case 262295:
                    mAir = new Car_0151_DJ_BYD_G6(context, car);
                    break;
                case 196776:
                case 262312:
                case 327848:
                    mAir = new Car_0168_CYT_Sonata(context, car);
                    break;
                case 196786:
                    mAir = new Car_0178_HCY_SuRui_Top(context, car);
                    break;
                case 196822:
                    mAir = new Car_0214_OUDI_06Prado(context, car);
                    break;
                case 196833:
                case 262369:
                    mAir = new Car_0225_CYT_OuLanDe(context, car);
                    break;
                case 196934:
                case 262470:
                    mAir = new Car_0326_XFY_ZhongHuaV3(context, car);
                    break;
                case 196962:
                    mAir = new Car_0354_TD_Sanlin_Air(context, car);
                    break;
                case 197025:
                    mAir = new Car_0417_CYT_ACCORD8_PORTRAIT(context, car);
                    break;
                // Twelve labels build Car_0444_WC2_Yunche_Nissan_S15. The default branch also
                // produces this class for unlisted ids when sys.persist.yunchenissanui is 1, so an
                // object of this class may be cached under an id that appears nowhere in this
                // switch.
                case 197052:
                case 262588:
                case 721340:
                case 852412:
                case 917948:
                case 983484:
                case 1049020:
                case 1114556:
                case 1180092:
                case 1900988:
                case 3080636:
                case 3277244:
                    mAir = new Car_0444_WC2_Yunche_Nissan_S15(context, car);
                    break;
                // 262195 and 458803 build Car_0051_RZC_DaZhong_H_obd. The related obd classes each
                // have separate ids: 196659 for Car_0051_RZC_DaZhong_obd, 458912 for
                // Car_0160_RZC_DaZhong_MQB_obd, and 524448 for Car_0160_RZC_DaZhong_MQB_H_obd.
                case 262195:
                case 458803:
                    mAir = new Car_0051_RZC_DaZhong_H_obd(context, car);
                    break;
                // Twelve labels build Car_0070_BNR_CX70. Car_0128_WC_CX70 comes from 65664, 262272
                // and 327808, and Car_0439_RZC_CX70 comes from 4391351 alone.
                case 262214:
                case 393286:
                case 458822:
                case 524358:
                case 589894:
                case 655430:
                case 917574:
                case 983110:
                case 1048646:
                case 1114182:
                case 1310790:
                case 1835078:
                    mAir = new Car_0070_BNR_CX70(context, car);
                    break;
                case 262276:
                case 327812:
                    mAir = new Car_0132_CYT_Haval_H2(context, car);
                    break;
                case 262417:
                case 852241:
                case 1048849:
                case 1573137:
                case 2359569:
                    mAir = new Car_0273_RZC_RongweiRx5(context, car);
                    break;
                case 262444:
                    mAir = new Car_0300_DJ_Yema(context, car);
                    break;
                // 15 labels build Car_0321_WC_Honda_SIYU. Separate Honda-named branches are 917825
                // for Car_0321_WC_Honda_Guandao, and 5505345 with 5570881 for
                // Car_0321_WC_CG_Honda_Civic_UI.
                case 262465:
                case 459073:
                case 524609:
                case 786753:
                case 852289:
                case 4653377:
                case 4718913:
                case 4784449:
                case 4849985:
                case 5636417:
                case 5701953:
                case 5767489:
                case 5833025:
                case 5898561:
                case 5964097:
                    mAir = new Car_0321_WC_Honda_SIYU(context, car);
                    break;
                case 262515:
                    mAir = new Car_0371_CYT_DaQieNuoJi(context, car);
                    break;
                case 262516:
                case 328052:
                case 1180020:
                case 1573236:
                case 1769844:
                    mAir = new Car_0372_WC_Jeep_Zhinanzhe(context, car);
                    break;
                case 262538:
                    mAir = new Car_0394_WC_KX5_AND_CYT_K3(context, car);
                    break;
                // Six labels build Car_0402_BNR_17KeLeiAoAnd17KeLeiJia directly, with no property
                // check. The 37-label group from 655762 can build the same class, but only when
                // ro.fyt.uiid is not 234.
                case 262546:
                case 328082:
                case 393618:
                case 459154:
                case 524690:
                case 590226:
                    mAir = new Car_0402_BNR_17KeLeiAoAnd17KeLeiJia(context, car);
                    break;
                // 13 labels build Car_0429_DJ_12Crown, and no other branch constructs it.
                case 262573:
                case 328109:
                case 393645:
                case 459181:
                case 524717:
                case 590253:
                case 655789:
                case 721325:
                case 786861:
                case 852397:
                case 1114541:
                case 1180077:
                case 1245613:
                    mAir = new Car_0429_DJ_12Crown(context, car);
                    break;
                // 18 labels build Car_0439_RZC_Nissan_Tuda. Car_0452_TD_Nissan_Tuda is a different
                // class, built only from 7668164 and 7733700.
                case 262599:
                case 328135:
                case 4915639:
                case 5374391:
                case 5439927:
                case 5505463:
                case 5570999:
                case 5636535:
                case 5702071:
                case 5767607:
                case 5833143:
                case 5898679:
                case 5964215:
                case 9241030:
                case 9306566:
                case 9372102:
                case 9437638:
                case 11207095:
                    mAir = new Car_0439_RZC_Nissan_Tuda(context, car);
                    break;
                // 62 labels, from 327741 to 10158141, build Car_0061_RZC_GM, more than any other
                // group. GM-named classes elsewhere keep their own labels, among them
                // Car_0345_WC_GM from 345, Car_0332_SiBo_GM from 65868, Car_0379_BNR_GM from
                // 459131, and Car_0453_LZ_GM_All from 2163141.
                case 327741:
                case 393277:
                case 458813:
                case 524349:
                case 589885:
                case 655421:
                case 720957:
                case 786493:
                case 852029:
                case 917565:
                case 983101:
                case 1048637:
                case 1114173:
                case 1179709:
                case 1245245:
                case 1310781:
                case 1376317:
                case 1441853:
                case 1507389:
                case 1572925:
                case 1638461:
                case 1703997:
                case 1769533:
                case 1835069:
                case 1900605:
                case 1966141:
                case 2031677:
                case 2097213:
                case 2162749:
                case 2228285:
                case 2293821:
                case 3670077:
                case 4980797:
                case 5374013:
                case 5636157:
                case 6619197:
                case 6684733:
                case 6750269:
                case 6815805:
                case 6881341:
                case 6946877:
                case 7012413:
                case 7077949:
                case 7143485:
                case 7209021:
                case 7405629:
                case 7471165:
                case 7536701:
                case 7602237:
                case 7667773:
                case 7733309:
                case 7798845:
                case 7864381:
                case 7929917:
                case 7995453:
                case 8060989:
                case 8126525:
                case 8192061:
                case 8257597:
                case 8323133:
                case 8388669:
                case 10158141:
                    mAir = new Car_0061_RZC_GM(context, car);
                    break;
                // The second group for Car_0121_WC_Prado. Ids from this group and from the 196729
                // group yield objects of the same class, but each id still causes its own build
                // when it differs from the cached id.
                case 327801:
                case 458873:
                case 524409:
                    mAir = new Car_0121_WC_Prado(context, car);
                    break;
                // Five labels build Car_0244_RZC_Haval_obd. 1245428 alone builds
                // Car_0244_RZC_Haval_H4, and 131316 with 196852 build Car_0244_CYT_HAVAL_H2, so
                // three classes with a shared prefix are reached by disjoint ids.
                case 327924:
                case 458996:
                case 917748:
                case 1114356:
                case 2294004:
                    mAir = new Car_0244_RZC_Haval_obd(context, car);
                    break;
                case 327960:
                case 393496:
                    mAir = new Car_0280_BNR_GS4(context, car);
                    break;
                // Six labels build Car_0320_WC_Haval_H9. Car_0439_RZC_Haval_H9 comes from the
                // 1376695 group, so the two H9-named classes are never built for the same id.
                case 328000:
                case 393536:
                case 459072:
                case 1573184:
                case 1638720:
                case 1704256:
                    mAir = new Car_0320_WC_Haval_H9(context, car);
                    break;
                case 328054:
                case 393590:
                case 1245558:
                case 1311094:
                case 1769846:
                    mAir = new Car_0374_XP_KeLeiAo(context, car);
                    break;
                // Second entry point for Car_0417_CYT_ACCORD7_PORTRAIT, matching the class built
                // by 65953 and 524705.
                case 328097:
                case 393633:
                    mAir = new Car_0417_CYT_ACCORD7_PORTRAIT(context, car);
                    break;
                case 393359:
                case 589967:
                    mAir = new Car_0143_DJ_QiJun(context, car);
                    break;
                case 393367:
                    mAir = new Car_0151_AnSheng_WeiLong(context, car);
                    break;
                case 393571:
                case 459107:
                    mAir = new Car_0355_BNR_Sonata8(context, car);
                    break;
                case 393655:
                case 459191:
                    mAir = new Car_0439_DJ_HuiTeng(context, car);
                    break;
                case 458912:
                    mAir = new Car_0160_RZC_DaZhong_MQB_obd(context, car);
                    break;
                case 459017:
                case 524553:
                    mAir = new Car_0265_BNR_BoYue(context, car);
                    break;
                // 16 labels build Car_0298_BNR_15Siyu. 14549431 builds Car_0439_DJ_Siyu_Diandong,
                // and 262465 onward builds Car_0321_WC_Honda_SIYU.
                case 459050:
                case 655658:
                case 721194:
                case 786730:
                case 917802:
                case 983338:
                case 1048874:
                case 1114410:
                case 2228522:
                case 4915498:
                case 5439786:
                case 6422826:
                case 6488362:
                case 6553898:
                case 6619434:
                case 6684970:
                    mAir = new Car_0298_BNR_15Siyu(context, car);
                    break;
                case 459097:
                    mAir = new Car_0345_WC_GM_OneBox(context, car);
                    break;
                // 32 labels build Car_0352_WC_Megane4. Car_0452_XP_Megane4_All comes only from
                // 2228676, 2294212 and 2359748.
                case 459104:
                case 983392:
                case 1442144:
                case 1704288:
                case 1769824:
                case 1835360:
                case 1900896:
                case 1966432:
                case 2031968:
                case 2621792:
                case 2687328:
                case 2752864:
                case 2949472:
                case 3015008:
                case 3080544:
                case 3473760:
                case 3539296:
                case 3604832:
                case 3998048:
                case 4063584:
                case 4129120:
                case 5898592:
                case 5964128:
                case 6029664:
                case 6095200:
                case 6160736:
                case 6226272:
                case 6291808:
                case 6357344:
                case 6422880:
                case 6750560:
                case 6816096:
                    mAir = new Car_0352_WC_Megane4(context, car);
                    break;
                // 29 labels build Car_0379_BNR_GM, and no other branch constructs this class.
                case 459131:
                case 524667:
                case 590203:
                case 655739:
                case 721275:
                case 786811:
                case 852347:
                case 917883:
                case 983419:
                case 1048955:
                case 1114491:
                case 1180027:
                case 1245563:
                case 1311099:
                case 1376635:
                case 1442171:
                case 1507707:
                case 1573243:
                case 1638779:
                case 1704315:
                case 1769851:
                case 1835387:
                case 1900923:
                case 1966459:
                case 2031995:
                case 2097531:
                case 2359675:
                case 2425211:
                case 2490747:
                    mAir = new Car_0379_BNR_GM(context, car);
                    break;
                case 459164:
                    mAir = new Car_0412_XP_GMC_NoAir(context, car);
                    break;
                case 524448:
                    mAir = new Car_0160_RZC_DaZhong_MQB_H_obd(context, car);
                    break;
                // 14 labels build Car_0190_RZC_Nissan_Qijun_HW. The QiJun-named classes reached
                // from 38, 80, 393359 and 721039 are separate branches.
                case 590014:
                case 1900734:
                case 2162878:
                case 2425022:
                case 2490558:
                case 2556094:
                case 2621630:
                case 2818238:
                case 2883774:
                case 2949310:
                case 3014846:
                case 3080382:
                case 3145918:
                case 3211454:
                    mAir = new Car_0190_RZC_Nissan_Qijun_HW(context, car);
                    break;
                // 17 labels build Car_0294_wc_toyota_all. Other Toyota-named classes have their
                // own ids, for instance Car_0397_PA_Toyota_All from 5177741 onward,
                // Car_0439_Luz_Toyota_All from 3473863 onward, and Car_0452_KYC_Toyota_All from
                // 14221764 onward.
                case 590118:
                case 655654:
                case 721190:
                case 786726:
                case 852262:
                case 917798:
                case 983334:
                case 1048870:
                case 1114406:
                case 1179942:
                case 1245478:
                case 1311014:
                case 1376550:
                case 1442086:
                case 1507622:
                case 1573158:
                case 1638694:
                    mAir = new Car_0294_wc_toyota_all(context, car);
                    break;
                case 590163:
                case 655699:
                case 1638739:
                case 2031955:
                case 2097491:
                case 2163027:
                case 2425171:
                case 2490707:
                case 2556243:
                case 2621779:
                    mAir = new Car_0339_RZC_Biaozhi408(context, car);
                    break;
                case 590179:
                case 655715:
                    mAir = new Car_0355_HC_XIANDAI(context, car);
                    break;
                case 590279:
                case 655815:
                    mAir = new Car_0455_KYC_YC_Toyota_UI(context, car);
                    break;
                case 655439:
                    mAir = new Car_0079_RZC_Mazda_CX9(context, car);
                    break;
                case 655612:
                case 1245436:
                    mAir = new Car_0252_WC_Biaozhi_All(context, car);
                    break;
                // Five labels build Car_0374_XP_CYT_RAM_NoAir. RAM1500-named classes come from
                // 10813895 (Car_0455_LZ_RAM1500_Air) and from 6357447 onward
                // (Car_0455_LZ_YL_RAM1500_All).
                case 655734:
                case 4063606:
                case 4129142:
                case 10682823:
                case 10748359:
                    mAir = new Car_0374_XP_CYT_RAM_NoAir(context, car);
                    break;
                // 52 labels build Car_0397_BNR_HighLand, the largest group after the GM and Jeep
                // Wrangler ones. No other branch constructs this class.
                case 655757:
                case 721293:
                case 852365:
                case 917901:
                case 983437:
                case 1048973:
                case 1114509:
                case 1507725:
                case 1573261:
                case 1638797:
                case 1704333:
                case 1769869:
                case 1835405:
                case 1900941:
                case 1966477:
                case 2032013:
                case 2163085:
                case 2228621:
                case 2294157:
                case 2359693:
                case 2425229:
                case 2490765:
                case 2556301:
                case 2621837:
                case 2687373:
                case 2883981:
                case 2949517:
                case 3080589:
                case 3146125:
                case 3211661:
                case 3277197:
                case 3342733:
                case 3735949:
                case 3801485:
                case 3867021:
                case 3932557:
                case 3998093:
                case 4063629:
                case 4129165:
                case 4194701:
                case 4260237:
                case 4391309:
                case 4456845:
                case 4522381:
                case 4587917:
                case 4653453:
                case 4718989:
                case 4784525:
                case 4850061:
                case 4915597:
                case 5702029:
                case 5767565:
                    mAir = new Car_0397_BNR_HighLand(context, car);
                    break;
                // 37 labels, from 655762 to 8716690, reach this branch. Both classes it can build
                // are also reached without any property: Car_0402_RZC_HY_Renault_UI from 8847762
                // onward, and Car_0402_BNR_17KeLeiAoAnd17KeLeiJia from 262546 onward.
                case 655762:
                case 721298:
                case 786834:
                case 852370:
                case 917906:
                case 983442:
                case 1048978:
                case 1114514:
                case 1180050:
                case 1311122:
                case 1376658:
                case 1638802:
                case 1704338:
                case 1769874:
                case 2097554:
                case 2163090:
                case 2228626:
                case 3801490:
                case 3867026:
                case 3932562:
                case 5964178:
                case 6029714:
                case 6095250:
                case 6226322:
                case 6357394:
                case 6488466:
                case 6881682:
                case 6947218:
                case 7012754:
                case 7078290:
                case 7143826:
                case 8389010:
                case 8454546:
                case 8520082:
                case 8585618:
                case 8651154:
                case 8716690:
                    // Like 317's group, its class depends on something other than the id. The
                    // property is read once per build, not per call; getInt returns the default 0
                    // when the property is unset, so unset selects the BNR class below. Because
                    // the result is cached, a changed property takes effect only after a different
                    // id is requested.
                    if (SystemProperties.getInt("ro.fyt.uiid", 0) == 234) {
                        // Only the exact value 234 leads here. Values such as 233 or 235 take the
                        // else branch.
                        mAir = new Car_0402_RZC_HY_Renault_UI(context, car);
                    }else {
                        mAir = new Car_0402_BNR_17KeLeiAoAnd17KeLeiJia(context, car);
                    }
                    break;
                case 655773:
                case 721309:
                    mAir = new Car_0413_RZC_BentengB50_19(context, car);
                    break;
                case 721039:
                    mAir = new Car_0143_XP_15QiJun(context, car);
                    break;
                // Twelve labels build Car_0324_BNR_Nissan. Other Nissan-named classes reached
                // elsewhere include Car_0452_PA_Nissan_All from 11731396 onward, and
                // Car_0453_LZ_Nissan_patrol_All from 4653511 and 5308869.
                case 721220:
                case 786756:
                case 852292:
                case 917828:
                case 983364:
                case 1048900:
                case 1114436:
                case 1179972:
                case 1245508:
                case 1311044:
                case 1376580:
                case 1442116:
                    mAir = new Car_0324_BNR_Nissan(context, car);
                    break;
                // Four labels build Car_0452_PA_Ford_F150, including 15598020. The 3342670 group
                // builds Car_0334_LHT_Ford_F150_Hand, which is a different class.
                case 721349:
                case 5702085:
                case 5767621:
                case 15598020:
                    mAir = new Car_0452_PA_Ford_F150(context, car);
                    break;
                case 721351:
                case 4915653:
                case 4981189:
                    mAir = new Car_0453_RZC_McLaren_All(context, car);
                    break;
                case 786845:
                    mAir = new Car_0413_RZC_BentengB50_obd(context, car);
                    break;
                case 852416:
                case 917952:
                    mAir = new Car_0448_6606_Benz_24Vito_UI(context, car);
                    break;
                case 917825:
                    mAir = new Car_0321_WC_Honda_Guandao(context, car);
                    break;
                // 15 labels build Car_0439_Luz_Lexus_Es. Lexus-named classes come from four
                // separate groups: this one, 983152 onward for Car_0112_RZC_Lexus_ES, 1835447
                // onward for Car_0439_Bnr_Lexus_Es, and 11928007 onward for
                // Car_0455_Luz_Hy_Lexus_Es.
                case 917956:
                case 983492:
                case 2687431:
                case 2752967:
                case 2818503:
                case 3080631:
                case 3146167:
                case 3211703:
                case 3277239:
                case 5308868:
                case 5374404:
                case 5439940:
                case 5505476:
                case 8913349:
                case 8978885:
                    mAir = new Car_0439_Luz_Lexus_Es(context, car);
                    break;
                case 983152:
                case 1572976:
                case 1704048:
                case 1835120:
                case 7078000:
                case 7536752:
                case 8126576:
                case 8192112:
                case 8257648:
                case 8323184:
                case 8388720:
                case 8454256:
                case 8519792:
                case 8585328:
                case 8650864:
                    mAir = new Car_0112_RZC_Lexus_ES(context, car);
                    break;
                // 13 labels build Car_0454_LZ_Toyota_Prado_UI. 16318918 sits between 16318916,
                // which builds Car_0439_RZC_Haval_H9, and 16318919, which builds
                // Car_0455_Tangdu_YL_Toyota_LexusGX_UI.
                case 983495:
                case 1049031:
                case 3211719:
                case 10092999:
                case 10158535:
                case 10420679:
                case 10486215:
                case 10551751:
                case 14877126:
                case 14942662:
                case 16253382:
                case 16318918:
                case 16384454:
                    mAir = new Car_0454_LZ_Toyota_Prado_UI(context, car);
                    break;
                case 1114339:
                    mAir = new Car_0227_RZC_Dongfeng_M7(context, car);
                    break;
                case 1114560:
                case 1573312:
                    mAir = new Car_0448_ZX_Vinfasr_Lux(context, car);
                    break;
                case 1114564:
                case 1180100:
                    mAir = new Car_0452_XFY_PSA_3008(context, car);
                    break;
                case 1245428:
                    mAir = new Car_0244_RZC_Haval_H4(context, car);
                    break;
                // Eight labels build Car_0455_XP_CYT_Ford_NoAir, which is distinct from
                // Car_0334_RZC_CYT_Ford_NoAir reached from 2687310 onward.
                case 1245639:
                case 1311175:
                case 1376711:
                case 1442247:
                case 3801543:
                case 3867079:
                case 3932615:
                case 3998151:
                    mAir = new Car_0455_XP_CYT_Ford_NoAir(context, car);
                    break;
                // Ten labels build Car_0452_LZ_Ford_All. Car_0443_WC_Ford_All, from 4391355
                // onward, and Car_0453_XP_Ford_All, from 4260293 onward, are different classes
                // with their own ids.
                case 1311174:
                case 1376710:
                case 1442246:
                case 1507782:
                case 1573318:
                case 1638854:
                case 1704390:
                case 1769926:
                case 11403716:
                case 14090692:
                    mAir = new Car_0452_LZ_Ford_All(context, car);
                    break;
                // 58 labels build Car_0374_PA_Jeep_Wrangler, second only to the GM group in size.
                // No other branch constructs it.
                case 1376630:
                case 1442166:
                case 1507702:
                case 1573238:
                case 1638774:
                case 1704310:
                case 1835382:
                case 1900918:
                case 1966454:
                case 2031990:
                case 2097526:
                case 2163062:
                case 2294134:
                case 2359670:
                case 2425206:
                case 2490742:
                case 2556278:
                case 2621814:
                case 2687350:
                case 2752886:
                case 2818422:
                case 2883958:
                case 2949494:
                case 3015030:
                case 3080566:
                case 3146102:
                case 3211638:
                case 3277174:
                case 3342710:
                case 3408246:
                case 3473782:
                case 3539318:
                case 3604854:
                case 3670390:
                case 3735926:
                case 3801462:
                case 3866998:
                case 3932534:
                case 3998070:
                case 4260214:
                case 4325750:
                case 4391286:
                case 4456822:
                case 4522358:
                case 4587894:
                case 4653430:
                case 4718966:
                case 4784502:
                case 4850038:
                case 4915574:
                case 4981110:
                case 5046646:
                case 5112182:
                case 5177718:
                case 5243254:
                case 5308790:
                case 5374326:
                case 5439862:
                    mAir = new Car_0374_PA_Jeep_Wrangler(context, car);
                    break;
                case 1376651:
                case 1507723:
                case 2425227:
                    mAir = new Car_0395_WC__Dongfeng_Qichen(context, car);
                    break;
                // Twelve labels build Car_0439_RZC_Haval_H9, including 15598007 and the run of
                // values from 16122308 upward that end at 16449988.
                case 1376695:
                case 1769911:
                case 2490807:
                case 2556343:
                case 15598007:
                case 15663543:
                case 16122308:
                case 16187844:
                case 16253380:
                case 16318916:
                case 16384452:
                case 16449988:
                    mAir = new Car_0439_RZC_Haval_H9(context, car);
                    break;
                case 1376699:
                case 1442235:
                case 1573307:
                    mAir = new Car_0443_WC2_TOYOTA_09HG(context, car);
                    break;
                case 1376709:
                    mAir = new Car_0453_LZ_AstonMartin(context, car);
                    break;
                case 1442216:
                case 1507752:
                case 1573288:
                    mAir = new Car_0424_XP_23KeLeiAo(context, car);
                    break;
                case 1442231:
                    mAir = new Car_0439_DJ_08prado(context, car);
                    break;
                case 1442240:
                case 1835456:
                case 1900992:
                case 1966528:
                case 2032064:
                case 2097600:
                case 2163136:
                    mAir = new Car_0448_ZX_YL_Ford_Ranger(context, car);
                    break;
                // 1442244 and 9241015 build Car_0439_LUZ_Binli. The later group of 2621893 and
                // 6291895 builds the same class.
                case 1442244:
                case 9241015:
                    mAir = new Car_0439_LUZ_Binli(context, car);
                    break;
                case 1507771:
                case 4194748:
                case 4260283:
                case 4587963:
                case 5308859:
                case 6095291:
                case 8651195:
                case 15204795:
                    mAir = new Car_0443_WC_Infiniti_QX60(context, car);
                    break;
                case 1507783:
                case 1573319:
                case 11928006:
                case 11993542:
                    mAir = new Car_0454_LZ_GM_Screen_All(context, car);
                    break;
                // 17 labels build Car_0452_Xincheng_Infiniti_All. Other Infiniti-named classes
                // come from 1507771 onward (Car_0443_WC_Infiniti_QX60), 1704391 onward
                // (Car_0455_Tangdu_Inifnit_All) and 12714423 (Car_0439_LZ_Infinit).
                case 1573316:
                case 1638852:
                case 1704388:
                case 1769924:
                case 1835460:
                case 1900996:
                case 1966532:
                case 2032068:
                case 3998148:
                case 4063684:
                case 4129220:
                case 6816199:
                case 6881735:
                case 6947271:
                case 7012807:
                case 10355143:
                case 11731399:
                    mAir = new Car_0452_Xincheng_Infiniti_All(context, car);
                    break;
                case 1638804:
                    mAir = new Car_0404_RZC_Qirui_Xiaomayi(context, car);
                    break;
                case 1704375:
                    mAir = new Car_0439_OUDI_Haval_H3(context, car);
                    break;
                case 1704391:
                case 1769927:
                case 1835463:
                case 1900999:
                case 1966535:
                case 2032071:
                case 2097607:
                    mAir = new Car_0455_Tangdu_Inifnit_All(context, car);
                    break;
                case 1769916:
                    mAir = new Car_0444_WC2_Changfeng_CS9(context, car);
                    break;
                case 1835370:
                case 1900906:
                    mAir = new Car_0362_RZC_XianDai_All(context, car);
                    break;
                case 1835447:
                case 1900983:
                case 7668151:
                case 7733687:
                    mAir = new Car_0439_Bnr_Lexus_Es(context, car);
                    break;
                case 1835462:
                    mAir = new Car_0454_Tangdu_Toyota_All(context, car);
                    break;
                case 1900987:
                    mAir = new Car_0439_WC_Tianlai_GongJue(context, car);
                    break;
                case 2031871:
                case 2097407:
                    mAir = new Car_0255_RZC_Xingyuan_Fengshen_All(context, car);
                    break;
                case 2032055:
                case 3932599:
                case 11534788:
                    mAir = new Car_0439_OD_Nazhijie_All(context, car);
                    break;
                case 2163141:
                case 2228677:
                case 2294213:
                case 6947270:
                case 7012806:
                    mAir = new Car_0453_LZ_GM_All(context, car);
                    break;
                case 2228676:
                case 2294212:
                case 2359748:
                    mAir = new Car_0452_XP_Megane4_All(context, car);
                    break;
                case 2294199:
                case 2359735:
                case 7537079:
                    mAir = new Car_0439_Zhongtai_SR9(context, car);
                    break;
                case 2425271:
                case 3342775:
                    mAir = new Car_0439_XBS_Tule(context, car);
                    break;
                case 2490822:
                case 2818501:
                case 2884037:
                case 3015109:
                case 3080645:
                    mAir = new Car_0453_OD_Jianghuai_JiayueA5(context, car);
                    break;
                // Second group for Car_0439_LUZ_Binli. It builds the same class as the 1442244
                // group.
                case 2621893:
                case 6291895:
                    mAir = new Car_0439_LUZ_Binli(context, car);
                    break;
                case 2621895:
                case 13566391:
                    mAir = new Car_0439_LUZ_Nissan_GTR(context, car);
                    break;
                case 2687310:
                case 2752846:
                case 2818382:
                case 2883918:
                    mAir = new Car_0334_RZC_CYT_Ford_NoAir(context, car);
                    break;
                case 2687428:
                    mAir = new Car_0452_Mixun_Liebao_CS9(context, car);
                    break;
                case 2752956:
                    mAir = new Car_0444_WC2_Yunche_UI_Nissan(context, car);
                    break;
                case 2884030:
                case 2949566:
                case 3015102:
                    mAir = new Car_0446_WC_Ford_AirBan(context, car);
                    break;
                case 3342670:
                case 3408206:
                case 3473742:
                case 3539278:
                    mAir = new Car_0334_LHT_Ford_F150_Hand(context, car);
                    break;
                // Twelve labels build Car_0439_Luz_Toyota_All. 8126903 and 8126917, and likewise
                // 8192439 and 8192453, are close in value, yet all four land here.
                case 3473863:
                case 3539399:
                case 5177797:
                case 5243333:
                case 7274935:
                case 7340471:
                case 8126903:
                case 8126917:
                case 8192439:
                case 8192453:
                case 14221767:
                case 14287303:
                    mAir = new Car_0439_Luz_Toyota_All(context, car);
                    break;
                case 3670067:
                case 3735603:
                case 3801139:
                case 3866675:
                case 4128819:
                    mAir = new Car_0051_RZC_BMW_All(context, car);
                    break;
                case 3670455:
                    mAir = new Car_0439_XFY_Lagan(context, car);
                    break;
                case 3670468:
                case 6881732:
                case 7012804:
                case 12779972:
                case 13238724:
                case 16122311:
                case 16187847:
                    mAir = new Car_0452_LZ_Jaguar(context, car);
                    break;
                case 3998135:
                    mAir = new Car_0439_HC_OuGeTL(context, car);
                    break;
                case 4063671:
                    mAir = new Car_0439_XBS_09Tianlai(context, car);
                    break;
                // Six labels build Car_0455_WC_YL_Toyota_Alpha_UI. 15532487 onward builds
                // Car_0455_Tangdu_AnC_Toyota_alpha_UI, which is a separate class.
                case 4063687:
                case 4129223:
                case 4719047:
                case 8323366:
                case 8781936:
                case 8847654:
                    mAir = new Car_0455_WC_YL_Toyota_Alpha_UI(context, car);
                    break;
                case 4260293:
                case 4325829:
                case 4391365:
                case 4456901:
                case 4522437:
                case 4587973:
                case 4653509:
                case 13107653:
                case 13173189:
                case 13238725:
                case 13304261:
                    mAir = new Car_0453_XP_Ford_All(context, car);
                    break;
                case 4325831:
                case 4391367:
                case 4456903:
                case 8520133:
                case 9699767:
                case 9765303:
                case 9830839:
                case 9896375:
                case 9961911:
                case 10027447:
                case 10092983:
                case 13042117:
                    mAir = new Car_0439_RCW_BYDALL(context, car);
                    break;
                case 4391351:
                    mAir = new Car_0439_RZC_CX70(context, car);
                    break;
                case 4391355:
                case 4456891:
                case 4522427:
                case 5898683:
                case 5964219:
                case 6160827:
                case 6226363:
                case 6291899:
                case 6357435:
                case 14156219:
                case 15139259:
                case 15532475:
                    mAir = new Car_0443_WC_Ford_All(context, car);
                    break;
                case 4653511:
                case 5308869:
                    mAir = new Car_0453_LZ_Nissan_patrol_All(context, car);
                    break;
                case 4719035:
                case 4915643:
                    mAir = new Car_0443_WC_Nissan_08tianlai(context, car);
                    break;
                case 4915652:
                case 6029764:
                    mAir = new Car_0452_LUZ_Jaguar_XF(context, car);
                    break;
                case 4981175:
                case 5046711:
                case 5112247:
                case 5177783:
                case 5243319:
                case 5308855:
                    mAir = new Car_0439_XFY_SanLing_all(context, car);
                    break;
                case 4981179:
                case 5046715:
                case 5112251:
                case 5177787:
                case 5571003:
                case 6685115:
                case 6750651:
                case 8913340:
                    mAir = new Car_0443_WC_Ford_Lincon(context, car);
                    break;
                case 4981188:
                    mAir = new Car_0452_DJ_Dodge_JCUV(context, car);
                    break;
                case 4981191:
                case 5046727:
                case 16318919:
                case 16384455:
                    mAir = new Car_0455_Tangdu_YL_Toyota_LexusGX_UI(context, car);
                    break;
                // 24 labels build Car_0397_PA_Toyota_All, and no other branch constructs it.
                case 5177741:
                case 5243277:
                case 5308813:
                case 5374349:
                case 5439885:
                case 5505421:
                case 5570957:
                case 5636493:
                case 5833101:
                case 5898637:
                case 5964173:
                case 6029709:
                case 6095245:
                case 6160781:
                case 6226317:
                case 6291853:
                case 6357389:
                case 6422925:
                case 6488461:
                case 6553997:
                case 6619533:
                case 6685069:
                case 6750605:
                case 6816141:
                    mAir = new Car_0397_PA_Toyota_All(context, car);
                    break;
                case 5505345:
                case 5570881:
                    mAir = new Car_0321_WC_CG_Honda_Civic_UI(context, car);
                    break;
                case 5571013:
                    mAir = new Car_0453_LZ_Chrysler_300C(context, car);
                    break;
                case 5702084:
                case 5833156:
                case 10355140:
                    mAir = new Car_0452_OD_ChangfeiLiebao_CS9(context, car);
                    break;
                case 5767620:
                    mAir = new Car_0452_CYT_Hyundai_VERACRUZ(context, car);
                    break;
                case 5833148:
                    mAir = new Car_0444_WC_Suburu_All(context, car);
                    break;
                case 5833159:
                case 5898695:
                case 9372087:
                case 9568695:
                case 10420678:
                case 10486214:
                case 15991238:
                case 16056774:
                    mAir = new Car_0455_RZC__Sanlin_Oulande(context, car);
                    break;
                case 5964228:
                    mAir = new Car_0452_ZH_PAJERO(context, car);
                    break;
                case 5964229:
                    mAir = new Car_0453_RZC_SWM_G05(context, car);
                    break;
                case 6029751:
                    mAir = new Car_0439_RZC_YFND_GX50(context, car);
                    break;
                case 6095300:
                    mAir = new Car_0452_OD_Tule_Low(context, car);
                    break;
                case 6160836:
                    mAir = new Car_0452_OD_Zhonghua_V6(context, car);
                    break;
                case 6226372:
                case 15532471:
                    mAir = new Car_0452_XCBSJ_Dodge_JCUV(context, car);
                    break;
                case 6357447:
                case 6422983:
                case 14877127:
                case 14942663:
                    mAir = new Car_0455_LZ_YL_RAM1500_All(context, car);
                    break;
                case 6422971:
                case 6488507:
                    mAir = new Car_0443_WC_Xiandai_07Shengdafei(context, car);
                    break;
                case 6685111:
                    mAir = new Car_0439_HC_Nissan_Xiaoke(context, car);
                    break;
                case 6816183:
                case 6881719:
                    mAir = new Car_0439_HC_Ford_Ruijie(context, car);
                    break;
                case 6816196:
                case 8847815:
                    mAir = new Car_0452_OD_Zotye_T700(context, car);
                    break;
                case 7143876:
                    mAir = new Car_0452_XBS_Nissan_Cedric(context, car);
                    break;
                case 7471543:
                case 11010500:
                    mAir = new Car_0439_RZC_CHANGAN_KESAI(context, car);
                    break;
                case 7471556:
                case 7537092:
                    mAir = new Car_0452_XC_GM_All(context, car);
                    break;
                case 7668164:
                case 7733700:
                    mAir = new Car_0452_TD_Nissan_Tuda(context, car);
                    break;
                case 7799236:
                case 7930308:
                case 10027069:
                    mAir = new Car_0452_OD_LandRover_FreeLander(context, car);
                    break;
                case 7799239:
                case 8913351:
                case 9961926:
                    mAir = new Car_0454_OD_Qichen_D60(context, car);
                    break;
                case 7995831:
                    mAir = new Car_0439_BNR_RWRX5(context, car);
                    break;
                case 7995844:
                case 13631940:
                case 16515524:
                    mAir = new Car_0452_LZ_Volvo(context, car);
                    break;
                case 8323524:
                case 8389060:
                case 15335876:
                case 15401412:
                    mAir = new Car_0452_OD_Huachen_SWM(context, car);
                    break;
                case 8716740:
                    mAir = new Car_0452_XC_Nissan_Tule(context, car);
                    break;
                // Six labels build Car_0402_RZC_HY_Renault_UI unconditionally. The ro.fyt.uiid
                // check applies only to the 655762 group, so that property never alters what these
                // ids build.
                case 8847762:
                case 8913298:
                case 8978834:
                case 9044370:
                case 9109906:
                case 9175442:
                    mAir = new Car_0402_RZC_HY_Renault_UI(context, car);
                    break;
                case 9044423:
                case 9109959:
                case 9175495:
                case 9241031:
                case 9306567:
                case 9372103:
                    mAir = new Car_0455_Tangdu_YL_Toyota_Prado_UI(context, car);
                    break;
                // Four labels build Car_0453_LZ_LandRover_KeepCD. Car_0452_OD_LandRover_FreeLander
                // comes from 7799236 onward, and Car_0452_LZ_LandRover_CYTAir from 15729092.
                case 9175493:
                case 9241029:
                case 9306565:
                case 13894086:
                    mAir = new Car_0453_LZ_LandRover_KeepCD(context, car);
                    break;
                case 9306564:
                case 9372100:
                case 9437636:
                case 11076036:
                case 11141572:
                case 11207108:
                    mAir = new Car_0452_LZ_Audi_All(context, car);
                    break;
                // Eight labels build Car_0455_LZ_YL_GM_Screen_All. Car_0454_LZ_GM_Screen_All comes
                // from 1507783 onward.
                case 9437639:
                case 9503175:
                case 9568711:
                case 9634247:
                case 15729095:
                case 15794631:
                case 15860167:
                case 15925703:
                    mAir = new Car_0455_LZ_YL_GM_Screen_All(context, car);
                    break;
                case 9634244:
                case 9699780:
                case 9765316:
                case 9830852:
                case 9896388:
                case 9961924:
                case 10027460:
                case 10092996:
                case 10158532:
                case 10224068:
                    mAir = new Car_0452_KYC_Sanlin_All(context, car);
                    break;
                case 10027463:
                    mAir = new Car_0455_Luz_Benz_GLC_Screen(context, car);
                    break;
                case 10617284:
                case 10682820:
                case 10748356:
                case 10813892:
                    mAir = new Car_0452_KYC_Zhonghua_All(context, car);
                    break;
                case 10813895:
                    mAir = new Car_0455_LZ_RAM1500_Air(context, car);
                    break;
                case 10879430:
                    mAir = new Car_0454_OD_Beiqi_EV160(context, car);
                    break;
                case 11534791:
                    mAir = new Car_0455_OD_Fengxing_T5(context, car);
                    break;
                case 11731396:
                case 11796932:
                case 11862468:
                case 11928004:
                case 13894084:
                    mAir = new Car_0452_PA_Nissan_All(context, car);
                    break;
                case 11928007:
                case 11993543:
                case 12255687:
                case 12321223:
                case 12386759:
                case 12452295:
                    mAir = new Car_0455_Luz_Hy_Lexus_Es(context, car);
                    break;
                case 12255684:
                    mAir = new Car_0452_LZ_Maserati(context, car);
                    break;
                case 12452293:
                case 12911044:
                case 12976580:
                case 13042116:
                    mAir = new Car_0452_XC_Honda_Acura(context, car);
                    break;
                case 12517828:
                    mAir = new Car_0452_OD_Qirui_Xiaomayi(context, car);
                    break;
                case 12714423:
                    mAir = new Car_0439_LZ_Infinit(context, car);
                    break;
                case 12779959:
                case 12845495:
                    mAir = new Car_0439_Daojun_Tianlai_Old(context, car);
                    break;
                case 12911031:
                    mAir = new Car_0439_Daojun_06_09kayan(context, car);
                    break;
                case 13631927:
                case 13697463:
                case 13762999:
                case 13828535:
                    mAir = new Car_0439_XFY_Keleiao(context, car);
                    break;
                case 13959620:
                case 14025156:
                    mAir = new Car_0452_CYT_Toyota_Tundra(context, car);
                    break;
                case 14221764:
                case 14287300:
                case 14352836:
                    mAir = new Car_0452_KYC_Toyota_All(context, car);
                    break;
                case 14549431:
                    mAir = new Car_0439_DJ_Siyu_Diandong(context, car);
                    break;
                // Nine labels build Car_0453_LZ_Nissan_Teana_All, including 15598021, one above
                // the 15598020 that builds Car_0452_PA_Ford_F150.
                case 14680518:
                case 14811590:
                case 15532485:
                case 15598021:
                case 15663557:
                case 15729094:
                case 15794630:
                case 15860166:
                case 15925702:
                    mAir = new Car_0453_LZ_Nissan_Teana_All(context, car);
                    break;
                // Eight labels build Car_0452_LZ_Audi_Q5_All. Car_0452_LZ_Audi_All comes from
                // 9306564 onward, so the two Audi-named classes never share an id.
                case 14811588:
                case 14877124:
                case 14942660:
                case 15008196:
                case 15073732:
                case 15139268:
                case 15204804:
                case 15270340:
                    mAir = new Car_0452_LZ_Audi_Q5_All(context, car);
                    break;
                case 15335863:
                    mAir = new Car_0439_XC_Ford_Explorer(context, car);
                    break;
                case 15532487:
                case 15598023:
                case 15663559:
                    mAir = new Car_0455_Tangdu_AnC_Toyota_alpha_UI(context, car);
                    break;
                case 15729092:
                    mAir = new Car_0452_LZ_LandRover_CYTAir(context, car);
                    break;
                // 15925701 is the highest first label of any group. Values above every label, and
                // values between labels that appear nowhere in the switch, go to default.
                case 15925701:
                    mAir = new Car_0453_OD_Changhe_Q7(context, car);
                    break;
                // Reached for every id without a label, including -1, 0 and negative values. Here
                // the class comes only from sys.persist.yunchenissanui: 1 builds
                // Car_0444_WC2_Yunche_Nissan_S15, 2 builds Car_0444_WC2_Yunche_UI_Nissan, and any
                // other value, including the default used when the property is unset, builds
                // Car_Null.
                default:
                   // The property is read once for the test against 1 and again for the test
                   // against 2. A value of 2 fails the first comparison and matches the second.
                   if (SystemProperties.getInt("sys.persist.yunchenissanui", 0) == 1) {
                        mAir = new Car_0444_WC2_Yunche_Nissan_S15(context, car);
                    }else if (SystemProperties.getInt("sys.persist.yunchenissanui", 0) == 2){
                        mAir = new Car_0444_WC2_Yunche_UI_Nissan(context, car);
                    }else{
                        // Car_Null is built and cached like any other class, and goes through the
                        // same addAction and refresh steps. A repeat call with the same unlisted
                        // id returns it without reading the property again, so setting the
                        // property to 1 later has no effect until a different id is requested.
                        mAir = new Car_Null(context, car);
                    }
                    
                    break;
            }

            // These steps run only on a build, never on a cache hit, so create gives each new
            // object addAction and the two refreshes exactly once.
            if (mAir != null) {
                // init modle
                mAir.addAction();

                // updates modle
                mAir.mCar.refreshConsole(7);
                // Both refreshes go through the new object's own mCar field rather than the car
                // argument. 7 is sent before 0, and create returns only after both, so a caller
                // never receives the object before they have run.
                mAir.mCar.refreshConsole(0);
            }
        }
        // Never null on a normal return. A hit requires mAir to be non-null, and on a miss every
        // branch, default included, assigns a newly constructed object. Two calls with the same id
        // return the identical reference.
        return mAir;
        }
    
}
