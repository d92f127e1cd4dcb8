package com.solvezo.ui.module;

/**
 * Runs drawOverlay on the wrapped view each time it is posted or executed.
 */
final class VmsSurfaceRunnable implements Runnable {
	private VmsSurfaceView view0;
	
	VmsSurfaceRunnable(VmsSurfaceView view1) {
		this.view0 = view1;
	}

	@Override
	public final void run() {
		this.view0.drawOverlay();
	}
}
