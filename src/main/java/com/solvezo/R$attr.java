package com.solvezo;

/**
 * No attribute resources are declared here, so this class has no fields to reference.
 */
public final class R$attr {
}
