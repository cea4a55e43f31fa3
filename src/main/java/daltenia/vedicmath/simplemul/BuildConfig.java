package daltenia.vedicmath.simplemul;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
