/*
 * Observable subclass that only adds one shared constant, STATE_DEFAULT, equal to 1.
 */
package com.solvezo.task;

import java.util.Observable;

/**
 * 
 * 被观察者.
 * 
 */
public final class TaskObservable extends Observable {

    public static final Integer STATE_DEFAULT = 1;
}
