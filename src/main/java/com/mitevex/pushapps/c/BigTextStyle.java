/*
 * Style holding long text; bigText returns this so calls can be chained.
 */
package com.mitevex.pushapps.c;

public class BigTextStyle extends Style {
    CharSequence bigText;

    public BigTextStyle bigText(CharSequence bigText) {
        this.bigText = bigText;
        return this;
    }

}
