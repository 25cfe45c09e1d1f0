/*
 * Constants shared by the console and its controls: on and off values, cycle modes, climate areas,
 * fan position flags and temperature markers.
 */
package com.valdetra.air.console;

public class AirFinal {
	public static final int AC_OFF = 0;
	public static final int AC_ON = 1;
	
	public static final int AC_HYBRID = 2;
	/**空调外内循环：OFF*/
	public static final int AIR_CYCLE_OFF = 0;
	/**空调外内循环：内循环*/
	public static final int AIR_CYCLE_INNER = 1;
	/**空调外内循环：外循环*/
	public static final int AIR_CYCLE_OUTER = 2;
	/**空调外内循环：AUTO*/
	public static final int AIR_CYCLE_AUTO = 3;
	// AC风量大小
	public static final int AIR_VOL_DOWN = 0;
	public static final int AIR_VOL_UP = 1;
	// 空调的area.
	public static final int AREA_All = 0;
	/**
	 * Areas count up from AREA_All at 0 to AREA_REAR_RIGHT at 6, so AREA_COUNT is 7; it sizes
	 * Air's per-area arrays, and changFanMode ignores areas at or above it.
	 */
	public static final int AREA_FRONT = AREA_All + 1;
	public static final int AREA_FRONT_LEFT = AREA_FRONT + 1;
	public static final int AREA_FRONT_RIGHT = AREA_FRONT_LEFT + 1;
	public static final int AREA_REAR = AREA_FRONT_RIGHT + 1;
	public static final int AREA_REAR_LEFT = AREA_REAR + 1;
	public static final int AREA_REAR_RIGHT = AREA_REAR_LEFT + 1;
	public static final int AREA_COUNT = AREA_REAR_RIGHT + 1;
	// 风量位置控制模式：OFF
	public static final int FAN_MODE_TYPE_OFF = 0;
	// ON
	public static final int FAN_MODE_TYPE_ON = 1;
	// AUTO
	public static final int FAN_MODE_TYPE_AUTO = 2;
	// 风量位置
	public static final int FAN_MODE_BLOW_OFF = 0;
	/**
	 * Each position flag is a separate bit, so a mode can combine several, as changFanMode does;
	 * FAN_MODE_BLOW_OFF is 0 and sets no bit.
	 */
	public static final int FAN_MODE_BLOW_FEET = 0x01;
	public static final int FAN_MODE_BLOW_BODY = 0x02;
	public static final int FAN_MODE_BLOW_HEAD = 0x04;
	public static final int FAN_MODE_BLOW_AUTO = 0x08;
	public static final int FAN_MODE_BLOW_FRONTWINDOW = 0x10;
	public static final int FAN_MODE_BLOW_REARWINDOW = 0x20;
	/**
	 * Equals 0x3F, the union of all six positions, and serves as a mask that keeps only position
	 * bits.
	 */
	public static final int FAN_MODE_BLOW_ON = FAN_MODE_BLOW_FEET
			| FAN_MODE_BLOW_BODY | FAN_MODE_BLOW_HEAD | FAN_MODE_BLOW_AUTO
			| FAN_MODE_BLOW_FRONTWINDOW | FAN_MODE_BLOW_REARWINDOW;

	public static final int AIR_NULL = 0x01234567;

	public static final int TEMP_VALUE_HIGH = -3;
	public static final int TEMP_VALUE_LOW = -2;
	public static final int TEMP_VALUE_NONE = -1;

	public static final int TEMP_FORMAT_C = 0;
	public static final int TEMP_FORMAT_F = 1;
}
