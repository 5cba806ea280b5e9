package com.valtatix.tubar.model;

import java.io.Serializable;

/**
 * Concrete BaseModel with no fields of its own beyond the inherited dirty flag.
 */
public class SimpleModel extends BaseModel implements Serializable {
}
