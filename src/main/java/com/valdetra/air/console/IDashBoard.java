package com.valdetra.air.console;

/**
 * 仪表抽象接口
 *
 */
public interface IDashBoard {

	/**
	 * 风扇和风量
	 */
	void updateWindLevel(boolean auto, int area, int level);
	
	/**
	 * 温度
	 */
	void updateTemp(boolean auto, int area, int temp, int format);
	
	/**
	 * 空气循环模式
	 */
	void updateCycle(int cycleMode);

	/**
	 * 风处模式和方向
	 */
	void updateModeBlow(int area, int mode);
	
	/**
	 * 加热
	 */
	void updateDefrost(boolean auto, int area, boolean on);
	
	/**
	 * 冷气
	 */
	void updateAc(int baseValue);
	
	/**
	 * AUTO,SYNC,AC模式
	 */
	void updatePower(boolean bPower);
	
	/**
	 * AUTO,SYNC,AC模式
	 */
	void updateAuto(boolean bAuto);
	
	/**
	 * AUTO,SYNC,AC模式
	 */
	void updateSync(boolean bSync);
	
	/**
	 * ac模式
	 */
	void updateAcMax(boolean bAcMax);
	
	/**
	 * RemoteState
	 */
	void updateRemoteState(boolean bRemoteState);

	/**
	 * 前排MaxFront
	 */
	void updateMaxFront(boolean bMaxFront);
	
	/**
	 * 后排锁定
	 */
	void updateRearLock(boolean bRearLock);
	
	/**
	 * 座椅加热
	 */
	void updateSeatHeat(boolean auto, int area, int level);

	/**
	 * 空气质量数值
	 */
	void updateQualitySensor(int position, int sensitivity);
}
