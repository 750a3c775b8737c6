package com.galtalix.spintowin;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
