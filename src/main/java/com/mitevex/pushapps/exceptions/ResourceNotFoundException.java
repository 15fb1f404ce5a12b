/*
 * Checked exception whose message names the id of a missing layout object.
 */
package com.mitevex.pushapps.exceptions;

public class ResourceNotFoundException extends Exception {
    public ResourceNotFoundException(String id) {
        super("Did you removed object id: " + id + " from the xml layout?");
    }
}
