/*
 * Shared fields of expanded notification styles. setBuilder and NotificationBuilder.setStyle call
 * each other, and each stops once its field already matches, which ends the recursion.
 */
package com.mitevex.pushapps.c;

public abstract class Style {
    CharSequence bigContentTitle;
    CharSequence summaryText;
    boolean hasSummary = false;
    NotificationBuilder builder;

    public void setBuilder(NotificationBuilder builder) {
        if (this.builder != builder) {
            this.builder = builder;
            if (this.builder != null) {
                this.builder.setStyle(this);
            }
        }
    }
}
