/*
 * Dashboard open, close and refresh hooks that Air implements and forwards to.
 */
package com.valdetra.air.console;

public interface DashBoardSwith {
	
	public void openDashBoard();

	public void closeDashBoard();

	public void refreshShowDashBoard();

}
