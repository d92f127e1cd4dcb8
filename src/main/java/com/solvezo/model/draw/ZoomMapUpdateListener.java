/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.solvezo.model.draw;

public interface ZoomMapUpdateListener 
{
}
