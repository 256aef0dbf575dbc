package com.app.base.model;

import java.io.Serializable;

/**
 * A service answer wrapping a value of type T, as the international monitor order creation
 * answers. No caller reads its fields yet.
 */
public class Result<T> implements Serializable {
}
