/*
 * Declares no members, so implementing it adds a type but no behavior.
 */
package com.solvezo.model;

public interface Marker {
}
