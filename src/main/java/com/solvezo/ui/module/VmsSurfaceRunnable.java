/*
 * A Runnable that calls drawOverlay on its VmsSurfaceView every time it runs.
 */
package com.solvezo.ui.module;

final class VmsSurfaceRunnable implements Runnable {
	private VmsSurfaceView view;
	
	VmsSurfaceRunnable(VmsSurfaceView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		this.view.drawOverlay();
	}
}
