package net.brarador.tuvihangngay.utils;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import net.brarador.tuvihangngay.MyApplication;

/**
 * Loads fonts from res/font through the application context.
 */
public class FontHelper {

    public static Typeface getFontFromResource(int fontRes) {
        return ResourcesCompat.getFont(MyApplication.getInstance(), fontRes);
    }
}
