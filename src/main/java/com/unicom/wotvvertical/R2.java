package com.unicom.wotvvertical;

/**
 * Resource ids under the names the TV module's code uses: each field is the id aapt gives the
 * resource of that name in R (Id, id -> R.id; Layout, layout -> R.layout; StringRes, string ->
 * R.string; Drawable, Drawable2, drawable, drawable2 -> R.drawable; Dimension2, dimen -> R.dimen;
 * Color, color -> R.color; Style, style -> R.style; Styleable -> R.styleable).
 * One field per line; each part adds the fields its files use.
 */
public final class R2 {

    public static final class Id {
    }

    public static final class id {
    }

    public static final class Layout {
    }

    public static final class layout {
    }

    public static final class StringRes {
    }

    public static final class string {
    }

    public static final class Drawable {
    }

    public static final class Drawable2 {
    }

    public static final class drawable {
    }

    public static final class drawable2 {
    }

    public static final class Dimension2 {
    }

    public static final class dimen {
    }

    public static final class Color {
    }

    public static final class color {
    }

    public static final class Style {
    }

    public static final class style {
    }

    public static final class Styleable {
    }
}
