/*
 * Abstract base for serializable models, adding a dirty flag that starts false.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {
    public boolean dirty = false;
}
