/*
 * Binder that holds a reference to the PushService it was created for.
 */
package com.solvezo.service;

import android.os.Binder;

public final class PushBinder extends Binder
{

	private PushService pushService;
	
	public PushBinder(PushService pushService)
	{
		super();
		this.pushService = pushService;
	}
}
