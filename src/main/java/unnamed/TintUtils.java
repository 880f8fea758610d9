/*
 * Tints a drawable through DrawableCompat, which also works on platforms without native tinting.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class TintUtils {
    /**
     * A tinted copy: the given drawable's other users keep their colour.
     */
    public static Drawable tint(Drawable drawable, int color) {
        // Use the returned drawable rather than the argument, since on older platforms only the
        // wrapper applies the tint.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
