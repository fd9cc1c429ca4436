package jmc.tennaviBrowser;

/**
 * ビルド設定 (Logger がビルドタイプを参照する)
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
