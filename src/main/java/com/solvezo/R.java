package com.solvezo;

public final class R {
}
