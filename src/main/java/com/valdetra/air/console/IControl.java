/*
 * Climate commands a console issues, each taking on/off flags or integer modes, areas, directions,
 * levels or positions; Air declares this interface but implements none of its methods, leaving
 * them to its concrete subclasses.
 */
package com.valdetra.air.console;

public interface IControl {

	public void power(boolean on);

	public void auto(boolean on);

	public void sync(boolean on);

	public void acMax(boolean on);

	public void swithAc(int mode);

	public void setAirCycle(int cycle);

	public void setAirVolume(boolean auto, int area, int direction);
	
	public void remoteStartAir(boolean on);

	public void setFanMode(int area, int mode);

	public void setSeatVentilation(boolean auto, int area, boolean on);

	public void setAirQualitySensor(int position, int sensitivity);

	public void setSeatHeating(boolean auto, int area, int level);

	public void setDefogging(boolean auto, int area, boolean on);
	
	public void enableFanMode(int area, int type); 
	
	public void setAreaTemperature(boolean auto, int area, int direction);

}
