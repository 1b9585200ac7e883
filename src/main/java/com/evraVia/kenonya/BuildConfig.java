package com.evraVia.kenonya;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
