package com.valdetra.air.console;

/**
 * Console commands to the car. Air declares this interface without implementing these methods, so
 * each concrete console supplies them.
 */
public interface IControl {

	public void power(boolean on);

	public void auto(boolean on);

	public void sync(boolean on);

	public void acMax(boolean on);

	public void swithAc(int mode);

	public void setAirCycle(int cycle);

	public void setAirVolume(boolean add, int mode, int vol);
	
	public void remoteStartAir(boolean on);

	public void setFanMode(int type, int area);

	public void setSeatVentilation(boolean on, int area, boolean back);

	public void setAirQualitySensor(int quality, int on);

	public void setSeatHeating(boolean on, int area, int dowm);

	public void setDefogging(boolean on, int area, boolean frontWindow);
	
	public void enableFanMode(int type, int area); 
	
	public void setAreaTemperature(boolean add, int area, int tem);

}
