package tom.tamago.deluxe.hd.deluxe.hd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
