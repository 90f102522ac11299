/*
 * Exposes the app's package-prefixed C2D_MESSAGE permission name as a string constant.
 */
package tom.tamago.deluxe.hd.deluxe.hd;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "tom.tamago.deluxe.hd.deluxe.hd.permission.C2D_MESSAGE";
    }
}
