package com.valdetra.air.console;

/**
 * 仪表抽象接口
 *
 */
public interface IDashBoard {

	/**
	 * 风扇和风量
	 */
	void updateWindLevel(boolean bAc, int windLevel, int level);
	
	/**
	 * 温度
	 */
	void updateTemp(boolean bEn, int type, int driverTemp, int passTemp);
	
	/**
	 * 空气循环模式
	 */
	void updateCycle(int cycleMode);

	/**
	 * 风处模式和方向
	 */
	void updateModeBlow(int modeBlowCount, int blow);
	
	/**
	 * 加热
	 */
	void updateDefrost(boolean isFront, int defrost, boolean bFrontFogHotEn);
	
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
	void updateSeatHeat(boolean isHost, int level, int level23);

	/**
	 * 空气质量数值
	 */
	void updateQualitySensor(int qualitySensor, int sel);
}
