/*
 * Style that carries the bitmap for an expanded big-picture notification.
 */
package com.mitevex.pushapps.c;

import android.graphics.Bitmap;

public class BigPictureStyle extends Style {
    Bitmap bigPicture;

}
