/*
 * Style holding text lines, each cast to CharSequence when it is built.
 */
package com.mitevex.pushapps.c;

import java.util.ArrayList;

public class InboxStyle extends Style {
    ArrayList lines = new ArrayList();
}
